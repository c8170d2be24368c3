package app.dialog;

import java.util.Map;

/**
 * Finishes an update to an existing network. Its name is looked up by orgKey and ssid when the
 * results arrive.
 */
public class UpdateNetworkCallback implements NetworkSelectorDialog.AssignTask.AssignCallback {
    public final NetworkSelectorDialog presenter;

    public UpdateNetworkCallback(NetworkSelectorDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAssignResults(Map<String, NetworkSelectorDialog.AssignTask.AssignStatus> statuses,
                                String orgKey, String ssid) {
        presenter.setProgressVisible(false);
        NetworkSelectorDialog.finishAssign(presenter,
                statuses, orgKey, ssid,
                presenter.orgComponent.getNetwork(orgKey, ssid).getName());
    }

    @Override
    public void onComplete() {

    }
}
