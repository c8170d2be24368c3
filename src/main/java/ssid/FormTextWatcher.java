package ssid;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.util.Supplier;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;

/**
 * Watches the title, message and button fields of the local splash page. Each change restarts the
 * one-second wait before the preview is rebuilt, as the terms switch does. The handler and the
 * runnable are read at each change, as the activity sets them after the watcher is made.
 */
public class FormTextWatcher implements TextWatcher {
    private final Supplier<Handler> handler;
    private final Supplier<Runnable> runnable;

    public FormTextWatcher(LocalSplashSettingActivity activity) {
        this(() -> activity.handler, () -> activity.splashRunnable);
    }

    protected FormTextWatcher(Supplier<Handler> handler, Supplier<Runnable> runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        handler.get().removeCallbacks(runnable.get());
        handler.get().postDelayed(runnable.get(), 1000L);
    }
}
