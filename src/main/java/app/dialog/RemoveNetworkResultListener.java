package app.dialog;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.Objects;

import my.util.EzmAsyncTask;

/**
 * Handles the reply to removing a network for one device within an AssignTask run.
 */
public class RemoveNetworkResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final NetworkSelectorDialog.AssignTask manager;
    public final String deviceId;

    public RemoveNetworkResultListener(NetworkSelectorDialog.AssignTask manager, String deviceId) {

        this.manager = manager;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {

        boolean finished;
        // Read under the same lock that guards the task map, so the snapshot matches what other
        // tasks see.
        synchronized (manager.tasks) {
            finished = manager.tasks.isEmpty();
        }

        // The failure is recorded for this device only, whatever other tasks are doing. When none
        // are pending, the remaining devices still go on to assignment.
        manager.results.put(deviceId, NetworkSelectorDialog.AssignTask.AssignStatus.RemoveNetworkFailed);

        /* Handle errors */
        Exception e = error.exception;
        if (e instanceof ApiClientException) {
            Objects.requireNonNull((ApiClientException) e);
        }

        if (finished) manager.startRemaining();
    }

    @Override
    public void onSuccess(Object result) {

        StatusCode statusCode = (StatusCode) result;

        boolean finished;
        synchronized (manager.tasks) {
            finished = manager.tasks.isEmpty();
        }

        /* Handle response */
        if (statusCode.code == null || statusCode.code != 200) {
            manager.results.put(deviceId, NetworkSelectorDialog.AssignTask.AssignStatus.RemoveNetworkFailed);
        }

        if (finished) manager.startRemaining();
    }
}
