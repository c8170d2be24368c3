package app.callbacks;

import app.ui.NetworkOverviewAdapter;
import app.ui.NetworkSelectorAdapter;
import app.ui.TeamPermissionAdapter;

/**
 * Hands an adapter the object its rows act on; the row listeners read target back. kind tells
 * which: 5 a TeamPermissionAdapter, 6 the org summary's item listener, 7 a NetworkSelectorDialog.
 */
public final class ListenerHolder implements TeamPermissionAdapter.SelectionListener,
        NetworkOverviewAdapter.OrgCallback, NetworkSelectorAdapter.OnNetworkActionListener {
    public final Object target;
    public final int kind;

    public ListenerHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Only kind 6 reaches here: the org summary leaves its item callbacks as no-ops. */
    @Override
    public void onOrgSelected(String orgId) {
    }
}
