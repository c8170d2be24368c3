package app.dialog;

import android.view.View;

import app.dashboard.handlers.DashboardActionHandler;

/**
 * Rows of the network-wide settings menu: kind 0 opens the VLAN settings, kind 1 the gateway settings.
 */
public final class VlanGatewayClickListener implements View.OnClickListener {
    public final NetworkWideSettingDialog owner;
    public final int kind;

    public VlanGatewayClickListener(NetworkWideSettingDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            ((DashboardActionHandler) owner.listener).openSection(2);
        } else {
            ((DashboardActionHandler) owner.listener).openSection(6);
        }
        owner.dialog.dismiss();
    }
}
