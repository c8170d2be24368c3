/*
 * Click handler for the local splash settings screen: kind 0 finishes the activity, and any other
 * kind scrolls its scroll view back to the top and then dismisses its dialog.
 */
package app.ssid;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;

public final class SplashDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final LocalSplashSettingActivity activity;

    public SplashDialogClickListener(LocalSplashSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                // smoothScrollTo is absolute, so the view returns to the top from any position
                // before the dialog closes.
                this.activity.scrollView.smoothScrollTo(0, 0);
                this.activity.dialog.dialog.dismiss();
                return;
        }
    }
}
