package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import app.dashboard.handlers.VlanEditDialog;

/**
 * Passes VLAN checks and renames through to owner.listener. Deletion is a no-op here.
 */
public class SsidDetailCallback implements VlanEditDialog.VlanEditListener {
    public final WirelessSsidFragment owner;

    public SsidDetailCallback(WirelessSsidFragment owner) {
        this.owner = owner;
    }

    /**
     * A VLAN counts as in use only when its ID is a key in getVlanNames().
     */
    @Override
    public boolean isVlanInUse(int vlanID) {
        return owner.listener.getVlanNames().containsKey(vlanID);
    }

    /**
     * Does nothing, so delete requests leave the VLAN list unchanged.
     */
    @Override
    public void deleteVlan(int vlanID) {

    }

    @Override
    public void saveVlan(int oldvlanID, String vlanName) {
        owner.listener.setVlanName(oldvlanID, vlanName);
    }
}
