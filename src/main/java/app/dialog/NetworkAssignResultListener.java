/*
 * Turns the outcome of a batch network assignment into one status per requested device. Each
 * status is written into the owning AssignTask's results map, and then onTaskDone signals that the
 * task has finished. A device counts as done only when the response lists it with code 200.
 */
package app.dialog;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.lorsara.util.pelvato.model.UserStatus;

import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmResultList;

public class NetworkAssignResultListener implements EzmAsyncTask.PelvaToTaskResultListener
{
    public final NetworkSelectorDialog.AssignTask owner;
    /**
     * Raw list whose elements must be Strings, because both callbacks cast each one.
     */
    public final List deviceIds;

    public NetworkAssignResultListener(NetworkSelectorDialog.AssignTask owner, List deviceIds)
    {
        this.owner = owner;
        this.deviceIds = deviceIds;
    }

    @Override
    public void onSuccess(Object result)
    {
        NetworkSelectorDialog.AssignTask.AssignStatus status;
        EzmResultList res1 = (EzmResultList) result;
        if (res1.list != null) {
            for (Object o : deviceIds) {
                Integer code = null;
                String id = (String) o;
                // Takes the first entry whose id matches. A device missing from the response keeps
                // a null code and is marked failed. Example: ids [a, b] with response
                // [{a,200},{b,403}] give a Done and b AssignNetworkFailed.
                for (Object item : res1.list) {
                    UserStatus s = (UserStatus) item;
                    if (s.id != null && s.id.equals(id)) {
                        code = s.code;
                        break;
                    }
                }
                if (code!=null && code == 200)
                    status = NetworkSelectorDialog.AssignTask.AssignStatus.Done;
                else
                    status = NetworkSelectorDialog.AssignTask.AssignStatus.AssignNetworkFailed;
                owner.results.put(id, status);
            }
        } else {
            // A response without a list marks every requested device failed.
            status = NetworkSelectorDialog.AssignTask.AssignStatus.AssignNetworkFailed;
            for (Object d : deviceIds)
                owner.results.put((String) d, status); // record failed
        }

        NetworkSelectorDialog.AssignTask.onTaskDone(owner, NetworkSelectorDialog.AssignTask.AssignStatus.AssignNetworkFailed);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error)
    {
        // A failed request marks every requested device failed, the same as a response without a
        // list.
        NetworkSelectorDialog.AssignTask.AssignStatus status = NetworkSelectorDialog.AssignTask.AssignStatus.AssignNetworkFailed;
        for (Object d : deviceIds)
            owner.results.put((String) d, status); // record failed

        Exception e = error.exception;
        if (e instanceof ApiClientException) {
            ApiClientException e2 = (ApiClientException) e;
        }

        NetworkSelectorDialog.AssignTask.onTaskDone(owner, NetworkSelectorDialog.AssignTask.AssignStatus.AssignNetworkFailed);
    }
}
