package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import dashboard.VlanEditor;

/**
 * Passes VLAN checks and renames through to owner.listener. Deletion is a no-op here.
 */
public class SsidDetailCallback implements VlanEditor.Listener {
    public final WirelessSsidFragment owner;

    public SsidDetailCallback(WirelessSsidFragment owner) {
        this.owner = owner;
    }

    /**
     * A VLAN counts as in use only when its ID is a key in getVlans().
     */
    @Override
    public boolean isVlanInUse(int vlanID) {
        return owner.listener.getVlans().containsKey(vlanID);
    }

    /**
     * Does nothing, so delete requests leave the VLAN list unchanged.
     */
    @Override
    public void deleteVlan(int vlanID) {

    }

    @Override
    public void saveVlan(int oldvlanID, String vlanName) {
        owner.listener.renameVlan(oldvlanID, vlanName);
    }
}
