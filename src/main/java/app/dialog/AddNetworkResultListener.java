/*
 * Handles the reply to an add-network request for one NetworkSelectorDialog.AssignTask session. A
 * code of 200 with a non-null id stores that id as the session target and starts the remaining
 * work. Any other reply, or a task error, ends the session with AddNetworkFailed.
 */
package app.dialog;

import com.lorsara.util.pelvato.model.NetworkHierarchyId;

import my.util.EzmAsyncTask;

public class AddNetworkResultListener implements EzmAsyncTask.PelvaToTaskResultListener{

    public final NetworkSelectorDialog.AssignTask session;

    public AddNetworkResultListener(NetworkSelectorDialog.AssignTask session) {

        this.session = session;
    }

    @Override
    public void onSuccess(Object result) {
        NetworkHierarchyId networkId = (NetworkHierarchyId) result;
        // The null check on code runs first, so the comparison with 200 never unboxes a null.
        if (networkId.code == null || networkId.code != 200 || networkId.id == null) {
            NetworkSelectorDialog.AssignTask.onTaskDone(session, NetworkSelectorDialog.AssignTask.AssignStatus.AddNetworkFailed);
            return;
        }
        session.targetId = networkId.id;
        session.startRemaining();
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        NetworkSelectorDialog.AssignTask.onTaskDone(session, NetworkSelectorDialog.AssignTask.AssignStatus.AddNetworkFailed);
    }
}
