/*
 * Deferred action for the web proxy form: whatever kind holds, run() calls validateForm on the
 * stored activity.
 */
package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;

public final class WebProxyRunnable implements Runnable {
    public final int kind;

    public final LocalWebProxySettingActivity activity;

    public WebProxyRunnable(LocalWebProxySettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The switch has only a default branch, so every kind value, 0 included, leads to
        // validateForm.
        switch (this.kind) {
            default:
                Handler handler = LocalWebProxySettingActivity.mainHandler;
                this.activity.validateForm();
                return;
        }
    }
}
