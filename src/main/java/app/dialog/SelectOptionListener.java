/*
 * Click handler for a NetworkWideSettingDialog. Variant 0 asks the owner's listener, cast to
 * DashboardActionHandler, to open section 1, and any other variant opens section 5. In both cases
 * the dialog is dismissed afterwards.
 */
package app.dialog;

import android.view.View;

import app.dashboard.handlers.DashboardActionHandler;

public final class SelectOptionListener implements View.OnClickListener {
    public final int variant;
    public final NetworkWideSettingDialog owner;

    public SelectOptionListener(NetworkWideSettingDialog networkWideSettingDialog, int i) {
        this.variant = i;
        this.owner = networkWideSettingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any variant other than 0 takes the default branch, so an unexpected value still opens
        // section 5 rather than doing nothing.
        int i = this.variant;
        switch (i) {
            case 0:
                ((DashboardActionHandler) owner.listener).openSection(1);
                owner.dialog.dismiss();
                return;
            default:
                ((DashboardActionHandler) owner.listener).openSection(5);
                owner.dialog.dismiss();
                return;
        }
    }
}
