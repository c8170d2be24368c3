package app.access;

import com.melberel.melberelCloud.QuariVia.Dashboard.block.AccessOptionDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;

/**
 * Takes the access mode picked in the AccessOptionDialog of the client access screen: for the
 * whole network, or for one SSID of the list.
 */
public final class BlockListener implements AccessOptionDialog.AccessOptionListener {
    public final ClientAccessControlActivity activity;
    public final boolean wholeNetwork;
    public final String ssidId;

    public BlockListener(ClientAccessControlActivity activity, boolean wholeNetwork, String ssidId) {
        this.activity = activity;
        this.wholeNetwork = wholeNetwork;
        this.ssidId = ssidId;
    }

    public void onAccessModeSelected(ClientAccessControlActivity.AccessMode mode) {
        if (wholeNetwork) {
            activity.applyAccessMode(mode);
        } else {
            activity.accessAdapter.accessMap.put(ssidId, mode);
            activity.accessAdapter.notifyDataSetChanged();
            activity.updateNoteVisibility();
        }
        activity.refreshSaveControl();
    }
}
