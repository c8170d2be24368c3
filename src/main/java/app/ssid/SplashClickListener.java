/*
 * Click handler for the local splash settings screen, chosen by kind: kind 0 shows the activity's
 * image presenter, and any other kind dismisses the activity's dialog.
 */
package app.ssid;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;

public final class SplashClickListener implements View.OnClickListener {
    public final int kind;
    public final LocalSplashSettingActivity activity;

    public SplashClickListener(LocalSplashSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.imagePresenter.show();
                return;
            default:
                // Only the dialog is dismissed; the activity itself stays open.
                this.activity.dialog.dialog.dismiss();
                return;
        }
    }
}
