package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;

/**
 * Takes the MTU typed on the network-wide switch settings screen into the jumbo frame setting and
 * shows the apply bar. Text set by the screen itself, while the field has no focus, changes
 * nothing.
 */
public class MtuTextWatcher implements TextWatcher {
    public final NetworkSwitchSettingActivity activity;

    public MtuTextWatcher(NetworkSwitchSettingActivity activity) {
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
        if (!activity.mtuEdit.hasFocus() || activity.switchSetting == null)
            return;
        try {
            activity.switchSetting.jumbo.mtuSize = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            return;
        }
        activity.applyLayout.setVisibility(View.VISIBLE);
    }
}
