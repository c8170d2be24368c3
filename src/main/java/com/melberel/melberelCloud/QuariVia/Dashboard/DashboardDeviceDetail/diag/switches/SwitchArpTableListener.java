/*
 * Handles a confirm from the ARP option dialog. It copies the MAC, IP and VLAN into the ARP table
 * view model's filter fields, then calls subscribe so the next results use them.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches;

import app.solvoto.SwitchArpViewModel;

import pelmenix.ArpOptionDialog;

public final class SwitchArpTableListener implements ArpOptionDialog.ArpConfirmListener {
    public final SwitchArpTableFragment arpTableFragment;

    public SwitchArpTableListener(SwitchArpTableFragment fragment) {
        this.arpTableFragment = fragment;
    }

    @Override
    public void onConfirm(String mac, String ip, Integer vlan) {
        SwitchArpViewModel viewModel = this.arpTableFragment.getViewModel();
        viewModel.macFilter = mac;
        viewModel.ipFilter = ip;
        viewModel.vlanFilter = vlan;
        // All three fields are overwritten on every confirm, nulls included, before subscribe
        // runs.
        viewModel.subscribe();
    }
}
