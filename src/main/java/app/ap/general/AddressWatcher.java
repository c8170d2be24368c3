/*
 * Debounces edits to the host's block message field. Each change made while that field has focus
 * calls listener.reload() and cancels any pending previewRefreshTask. It then schedules the task
 * again one second later. Changes made without focus do nothing.
 */
package app.ap.general;

import general.NetworkSettingsFragment;

import android.text.Editable;
import android.text.TextWatcher;

public class AddressWatcher implements TextWatcher {
    public final NetworkSettingsFragment host;

    @Override
    public void afterTextChanged(Editable editable) {

        // Text set from code while the field is unfocused skips both the reload and the refresh.
        if (host.blockMessage.isFocused()) {
            host.listener.reload();
            // Removing the pending callback first means a burst of keystrokes ends in one preview
            // refresh, one second after the last key.
            host.handler.removeCallbacks(host.previewRefreshTask); // 防抖动
            host.handler.postDelayed(host.previewRefreshTask, 1000);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public AddressWatcher(NetworkSettingsFragment host) {
        this.host = host;
    }
}
