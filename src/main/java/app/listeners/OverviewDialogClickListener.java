/*
 * Click handler for TFAOverviewActivity's confirm dialog. Action 0 starts authenticator setup with
 * true, where AuthenticatorMarketClickListener passes false. Any other action only dismisses the
 * confirm dialog.
 */
package app.listeners;

import android.view.View;

import com.melberel.melberelCloud.TFAOverviewActivity;

public final class OverviewDialogClickListener implements View.OnClickListener {
    public final int action;
    public final TFAOverviewActivity activity;

    public OverviewDialogClickListener(TFAOverviewActivity tFAOverviewActivity, int i) {
        this.action = i;
        this.activity = tFAOverviewActivity;
    }

    @Override public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TFAOverviewActivity activity = this.activity;
                activity.startAuthenticatorSetup(true);
                return;
            default:
                this.activity.confirmDialog.dialog.dismiss();
                return;
        }
    }
}
