/*
 * Watches the IPv4 setting fields and reschedules the activity's validation run after each edit
 * made while one of its five inputs has focus. Only afterTextChanged does any work.
 */
package app.dashboard;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.LocalConnection.LocalIpv4SettingActivity;

public class FocusedFieldTextWatcher implements TextWatcher {
    public final LocalIpv4SettingActivity activity;

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public FocusedFieldTextWatcher(LocalIpv4SettingActivity localIpv4SettingActivity) {
        this.activity = localIpv4SettingActivity;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Debounce validation while the user is editing one of the fields
        if (this.activity.ipAddressEdit.isFocused() || this.activity.subnetMaskEdit.isFocused() || this.activity.gatewayEdit.isFocused() || this.activity.primaryDnsEdit.isFocused() || this.activity.secondaryDnsEdit.isFocused()) {
            // Removing the pending run restarts the 500 ms wait, so validation runs once, 500 ms
            // after the last edit: edits at 0 and 300 ms give one run at 800 ms. Text changed
            // while none of the five fields has focus schedules nothing.
            activity.handler.removeCallbacks(activity.validateRunnable);
            activity.handler.postDelayed(activity.validateRunnable, 500L);
        }
    }
}
