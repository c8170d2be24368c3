/*
 * Debounces edits to the host's blockRandomClientMessage field. Each change made while it has
 * focus calls listener.reload() and cancels any pending deferredTask. It then schedules the task
 * again one second later. Changes made without focus are ignored.
 */
package app.ap.general;

import general.NetworkSettingsFragment;

import android.text.Editable;
import android.text.TextWatcher;

public class PortWatcher implements TextWatcher {
    public final NetworkSettingsFragment host;

    public PortWatcher(NetworkSettingsFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (host.blockRandomClientMessage.isFocused()) {
            host.listener.reload();
            host.handler.removeCallbacks(host.deferredTask); // 防抖动
            // Only the last edit in a one-second burst ends up running deferredTask.
            host.handler.postDelayed(host.deferredTask, 1000);
        }
    }
}
