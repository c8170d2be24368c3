/*
 * Listener for a dashboard request that changes nothing on success. On failure it puts the device
 * name field back to the activity's originalDeviceName and raises the activity's apiFailed flag.
 * Any exception detail is read but does not change that outcome.
 */
package app.dashboard;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class DashboardErrorDisplayListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final LocalDashboardActivity activity;

    public DashboardErrorDisplayListener(LocalDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        SimpleRestApi.SimpleResult simpleResult = (SimpleRestApi.SimpleResult) result;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        if (error.exception instanceof ApiClientException) {
            ApiClientException e1 = (ApiClientException) error.exception;
        } else if (error.exception != null) {
            String msg = error.exception.getMessage();
        }
        // Undoes what the user typed, so the field again shows originalDeviceName after the
        // request failed.
        activity.deviceNameEdit.setText(activity.originalDeviceName);
        activity.apiFailed = true;
    }

}
