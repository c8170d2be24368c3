/*
 * Click handler for a NetworkWideSettingDialog. Variant 0 asks the owner's listener, cast to
 * DashboardActionHandler, to open section 2, and any other variant opens section 6. In both cases
 * the dialog is dismissed afterwards.
 */
package app.dialog;

import android.view.View;

import app.dashboard.handlers.DashboardActionHandler;

public final class SelectAltOptionListener implements View.OnClickListener {
    public final int variant;
    public final NetworkWideSettingDialog owner;

    public SelectAltOptionListener(NetworkWideSettingDialog networkWideSettingDialog, int i) {
        this.variant = i;
        this.owner = networkWideSettingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The section is opened before the dismiss, so if openSection throws, the dialog stays on
        // screen.
        switch (this.variant) {
            case 0:
                ((DashboardActionHandler) owner.listener).openSection(2);
                owner.dialog.dismiss();
                return;
            default:
                ((DashboardActionHandler) owner.listener).openSection(6);
                owner.dialog.dismiss();
                return;
        }
    }
}
