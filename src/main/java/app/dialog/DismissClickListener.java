/*
 * Click handler for a NetworkWideSettingDialog whose behaviour is fixed by variant. Variant 0 only
 * dismisses the dialog. Any other value first calls openSection(4) on the owner's listener, cast
 * to DashboardActionHandler, and then dismisses. A listener of another type makes that cast throw
 * ClassCastException before the dismiss.
 */
package app.dialog;

import android.view.View;

import app.dashboard.handlers.DashboardActionHandler;

public final class DismissClickListener implements View.OnClickListener {
    public final int variant;
    public final NetworkWideSettingDialog owner;

    public DismissClickListener(NetworkWideSettingDialog networkWideSettingDialog, int i) {
        this.variant = i;
        this.owner = networkWideSettingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.owner.dialog.dismiss();
                return;
            default:
                ((DashboardActionHandler) owner.listener).openSection(4);
                owner.dialog.dismiss();
                return;
        }
    }
}
