package ssid;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;

/**
 * Watches the title, message and button fields of the local splash page. Each change restarts the
 * one-second wait before the preview is rebuilt, as the terms switch does.
 */
public final class FormTextWatcher implements TextWatcher {
    public final LocalSplashSettingActivity activity;

    public FormTextWatcher(LocalSplashSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        activity.handler.removeCallbacks(activity.splashRunnable);
        activity.handler.postDelayed(activity.splashRunnable, 1000L);
    }
}
