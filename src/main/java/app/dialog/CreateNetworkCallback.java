/*
 * Receives the results of a network-creating assign task and forwards them to
 * NetworkSelectorDialog.finishAssign.
 */
package app.dialog;

import java.util.Map;

public class CreateNetworkCallback implements NetworkSelectorDialog.AssignTask.AssignCallback {
    public final NetworkSelectorDialog presenter;
    public CreateNetworkCallback(NetworkSelectorDialog presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onAssignResults(Map<String, NetworkSelectorDialog.AssignTask.AssignStatus> statuses,
                                String hvId, String networkId) {
        // Progress is hidden first, and the name passed on is pendingName, which
        // SiteSettingDialog.save sets once the task has started.
        presenter.setProgressVisible(false);
        NetworkSelectorDialog.finishAssign(presenter,
                statuses, hvId, networkId, presenter.pendingName);
    }

    @Override
    public void onComplete() {

    }
}
