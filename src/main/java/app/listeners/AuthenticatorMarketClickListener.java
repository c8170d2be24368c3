/*
 * One click handler serves two buttons of TFAOverviewActivity, and the action code given at
 * construction picks the behaviour. Action 0 starts authenticator setup with false. Any other
 * value opens a store page through an ACTION_VIEW intent on the market URI, then dismisses the
 * activity's confirm dialog.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melberel.melberelCloud.TFAOverviewActivity;

import java.util.Objects;

public final class AuthenticatorMarketClickListener implements View.OnClickListener {
    public final int action;
    public final TFAOverviewActivity activity;

    public AuthenticatorMarketClickListener(TFAOverviewActivity tFAOverviewActivity, int i) {
        this.action = i;
        this.activity = tFAOverviewActivity;
    }

    @Override public final void onClick(View view) {
        // Every code other than 0 lands in the default branch, so 1, 2 or -1 all open the store
        // page.
        switch (this.action) {
            case 0:
                TFAOverviewActivity activity = this.activity;
                activity.startAuthenticatorSetup(false);
                return;
            default:
                TFAOverviewActivity activity2 = this.activity;
                Objects.requireNonNull(activity2);
                // Open the authenticator app's store page
                activity2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.authenticator2")));
                // The dismissal runs only after startActivity returns; if startActivity throws
                // because no app handles the market URI, the dialog stays open.
                this.activity.confirmDialog.dialog.dismiss();
                return;
        }
    }
}
