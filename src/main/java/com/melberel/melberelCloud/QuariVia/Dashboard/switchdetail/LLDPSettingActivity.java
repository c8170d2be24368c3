/*
 * Edits one switch's LLDP override against the network-wide LLDP setting. The intent supplies the
 * network setting and device detail as JSON, and the device's LLDP config is used or else built
 * from the network isEnable. The listeners update the shared deviceLldp and call updateViews,
 * which redraws the checkbox and switch from it with a network fallback. Saving returns
 * deviceLldp, or a non-overriding replacement, as JSON_RESULT.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkSwitchSetting;
import com.lorsara.util.pelvato.model.SwitchSetting;

import app.base.FragmentHostActivity;

public class LLDPSettingActivity extends FragmentHostActivity {
    public boolean editable = false;
    /**
     * Set on the first real override change; finishWithResult returns RESULT_OK only while it is
     * true.
     */
    public boolean modified = false;
    public SwitchSetting.LLDP networkLldp;
    public NetworkDeviceSwitch.DeviceLLDP deviceLldp;

    public AppCompatCheckBox overrideCheckBox;
    public SwitchCompat lldpSwitch;
    public TextView saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lldp_setting);

        View toolbar = findViewById(R.id.toolbar);
        applyStatusBarPadding(toolbar, true);

        overrideCheckBox = findViewById(R.id.cb_override);
        lldpSwitch = findViewById(R.id.sw_lldp);
        saveButton = findViewById(R.id.tv_save);

        findViewById(R.id.cl_back)
                .setOnClickListener(clickListener -> finishWithResult(false));
        overrideCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            // A change that only mirrors the stored override value is not a user edit.
            boolean changed = !Boolean.valueOf(checked).equals(deviceLldp.is_override);
            deviceLldp.is_override = checked;
            lldpSwitch.setEnabled(editable && checked);
            if (changed && !modified) {
                modified = true;
                saveButton.setVisibility(View.VISIBLE);
            }
            updateViews();

        });
        lldpSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            // Switching LLDP alone does not set modified; updateViews' setChecked with an
            // unchanged value does not re-fire this listener.
            deviceLldp.isEnable = checked;
            updateViews();
        });
        saveButton.setOnClickListener(clickListener -> finishWithResult(true));

        //get intent params
        Intent data = getIntent();
        // Defaults to false, leaving the screen read-only.
        editable = data.getBooleanExtra("EDITABLE", false);

        SwitchSetting setting = new Gson().fromJson(data.getStringExtra("PARAMS_NETWORK_SETTING"), NetworkSwitchSetting.class);
        NetworkDeviceSwitch deviceSwitch = new Gson().fromJson(data.getStringExtra("PARAMS_DEVICE_DETAIL"), NetworkDeviceSwitch.class);

        networkLldp = setting.lldp;
        // With no device config or no lldp entry, a new DeviceLLDP is built from false and the
        // network isEnable.
        deviceLldp = (deviceSwitch.config != null && deviceSwitch.config.lldp != null) ?
                deviceSwitch.config.lldp : new NetworkDeviceSwitch.DeviceLLDP(false, networkLldp.isEnable);

        overrideCheckBox.setEnabled(editable);
        // The override listener enables the switch while the override is checked.
        lldpSwitch.setEnabled(editable && overrideCheckBox.isChecked());

        updateViews();

        FirebaseAnalytics.getInstance(this).logEvent("Switch_LLDP", null);
    }

    @Override
    public void onBackPressed() {
        // Back always discards, even after edits.
        finishWithResult(false);
    }

    public final void finishWithResult(boolean doApply) {
        // The launching intent is reused as the result, carrying JSON_RESULT back with the input
        // extras.
        final Intent data = getIntent();
        if (doApply && editable && modified) {
            Gson gson = new Gson();
            // Without the override, a fresh DeviceLLDP built from false is sent instead of the
            // edited object.
            data.putExtra("JSON_RESULT", overrideCheckBox.isChecked() ?
                    gson.toJson(deviceLldp) :
                    gson.toJson(new NetworkDeviceSwitch.DeviceLLDP(false)));

            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }

    public final void updateViews() {
        // A null is_override counts as not overriding.
        final Boolean is_override = deviceLldp.is_override == null ? false : deviceLldp.is_override;
        overrideCheckBox.setChecked(is_override);

        if (overrideCheckBox.isChecked()) {
            lldpSwitch.setChecked(deviceLldp.isEnable == null ?
                    networkLldp.isEnable : deviceLldp.isEnable);
        } else {
            // This setChecked can fire the switch listener, copying the network value into
            // deviceLldp.isEnable.
            lldpSwitch.setChecked(networkLldp.isEnable);
        }
    }
}
