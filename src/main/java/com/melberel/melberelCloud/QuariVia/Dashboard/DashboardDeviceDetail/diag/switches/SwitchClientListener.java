/*
 * Handles a confirm from the client option dialog for a switch. It writes the MAC, IP and VLAN
 * filters into the client view model, then calls subscribe again with them.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches;

import app.solvoto.SwitchClientViewModel;

import pelmenix.ClientOptionDialog;

public final class SwitchClientListener implements ClientOptionDialog.ClientConfirmListener {
    public final SwitchClientFragment switchClientFragment;

    public SwitchClientListener(SwitchClientFragment switchClientFragment) {
        this.switchClientFragment = switchClientFragment;
    }

    @Override
    public final void onConfirm(String mac, String ip, Integer vlan) {
        SwitchClientViewModel viewModel;
        viewModel = this.switchClientFragment.getViewModel();
        viewModel.macFilter = mac;
        viewModel.ipFilter = ip;
        viewModel.vlanFilter = vlan;
        // Subscribing only after all three filters are assigned means no call sees a mix of old
        // and new values.
        viewModel.subscribe();
    }
}
