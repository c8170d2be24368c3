/*
 * Deferred action for the local splash settings screen: kind 0 shows the image presenter, kind 1
 * applies the settings, and any other kind finishes the activity.
 */
package app.ssid;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;

public final class SplashRunnable implements Runnable {
    public final int kind;
    public final LocalSplashSettingActivity activity;

    public SplashRunnable(LocalSplashSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // This has the same effect as SplashClickListener kind 0, but it runs as posted
                // work instead of on a click.
                this.activity.imagePresenter.show();
                return;
            case 1:
                this.activity.applySettings();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
