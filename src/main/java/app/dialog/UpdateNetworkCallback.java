package app.dialog;

import java.util.Map;

/**
 * Finishes an update to an existing network. Its name is looked up by hvId and networkId when the
 * results arrive.
 */
public class UpdateNetworkCallback implements NetworkSelectorDialog.AssignTask.AssignCallback {
    public final NetworkSelectorDialog presenter;

    public UpdateNetworkCallback(NetworkSelectorDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAssignResults(Map<String, NetworkSelectorDialog.AssignTask.AssignStatus> statuses,
                                String hvId, String networkId) {
        presenter.setProgressVisible(false);
        NetworkSelectorDialog.finishAssign(presenter,
                statuses, hvId, networkId,
                presenter.orgComponent.getNetwork(hvId, networkId).getName());
    }

    @Override
    public void onComplete() {

    }
}
