package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.LocalConnection.LocalVlanSettingActivity;

/**
 * Schedules the activity's updateRunnable after edits to the VLAN ID field, as
 * FocusedFieldTextWatcher does for the IPv4 fields: only while the field has focus, and once,
 * 500 ms after the last edit.
 */
public class VlanInputWatcher implements TextWatcher {
    public final LocalVlanSettingActivity activity;

    public VlanInputWatcher(LocalVlanSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.vlanIdInput.isFocused()) {
            activity.handler.removeCallbacks(activity.updateRunnable);
            activity.handler.postDelayed(activity.updateRunnable, 500L);
        }
    }
}
