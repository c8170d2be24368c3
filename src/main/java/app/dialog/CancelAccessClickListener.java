package app.dialog;

import android.view.View;

import app.dashboard.handlers.DashboardActionHandler;

/**
 * Row of the network-wide settings menu: kind 0 cancels the menu, kind 1 opens the access control screen.
 */
public final class CancelAccessClickListener implements View.OnClickListener {
    public final NetworkWideSettingDialog owner;
    public final int kind;

    public CancelAccessClickListener(NetworkWideSettingDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            ((DashboardActionHandler) owner.listener).openSection(4);
        }
        owner.dialog.dismiss();
    }
}
