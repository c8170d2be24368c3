package app.dialog;

import android.view.View;

import app.dashboard.handlers.DashboardActionHandler;

/**
 * Rows of the network-wide settings menu: kind 0 opens the radio settings, kind 1 the general settings.
 */
public final class RadioGeneralClickListener implements View.OnClickListener {
    public final NetworkWideSettingDialog owner;
    public final int kind;

    public RadioGeneralClickListener(NetworkWideSettingDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            ((DashboardActionHandler) owner.listener).openSection(1);
        } else {
            ((DashboardActionHandler) owner.listener).openSection(5);
        }
        owner.dialog.dismiss();
    }
}
