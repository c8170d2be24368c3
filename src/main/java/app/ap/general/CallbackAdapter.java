/*
 * Adapts VLAN edit dialog events onto the host fragment. The adapter checks whether a VLAN id is
 * in use and forwards saves to the host listener as onServerChanged.
 */
package app.ap.general;

import general.NetworkSettingsFragment;

import app.dashboard.handlers.VlanEditDialog;

public class CallbackAdapter implements VlanEditDialog.VlanEditListener {
    public final NetworkSettingsFragment host;

    @Override
    public boolean isVlanInUse(int vid) {
        // A VLAN id counts as in use only when it is a key of host.vlanNames.
        if (host.vlanNames.containsKey(vid)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void saveVlan(int vid, String mode) {
        host.listener.onServerChanged(vid, mode);
    }

    @Override
    public void deleteVlan(int vid) {

    }

    public CallbackAdapter(NetworkSettingsFragment host) {
        this.host = host;
    }
}
