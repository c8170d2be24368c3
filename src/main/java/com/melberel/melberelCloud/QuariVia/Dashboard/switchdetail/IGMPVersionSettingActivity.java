package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.SwitchSetting;

import app.base.FragmentHostActivity;

/**
 * Picks the IGMP snooping version (V2 or V3) of one switch. The device IGMP comes in as
 * PARAMS_DEVICE_DETAIL and goes back, with the picked version, as JSON_RESULT.
 */
public class IGMPVersionSettingActivity extends FragmentHostActivity {
    public boolean editable = false;
    public boolean modified = false;
    public SwitchSetting.IGMP networkIgmp;
    public NetworkDeviceSwitch.DeviceIGMP deviceIgmp;

    public RadioButton v2Button;
    public RadioButton v3Button;
    public TextView saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_igmp_version_setting);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        v2Button = findViewById(R.id.rb_v2);
        v3Button = findViewById(R.id.rb_v3);
        saveButton = findViewById(R.id.tv_save);

        Intent data = getIntent();
        editable = data.getBooleanExtra("EDITABLE", false);
        networkIgmp = new Gson().fromJson(data.getStringExtra("PARAMS_NETWORK_SETTING"), SwitchSetting.IGMP.class);
        deviceIgmp = new Gson().fromJson(data.getStringExtra("PARAMS_DEVICE_DETAIL"), NetworkDeviceSwitch.DeviceIGMP.class);

        // A device without its own version shows the network's.
        String version = deviceIgmp.version == null ? networkIgmp.version : deviceIgmp.version;
        v2Button.setChecked("v2".equalsIgnoreCase(version));
        v3Button.setChecked("v3".equalsIgnoreCase(version));
        v2Button.setEnabled(editable);
        v3Button.setEnabled(editable);

        v2Button.setOnClickListener(v -> selectVersion("v2"));
        v3Button.setOnClickListener(v -> selectVersion("v3"));
        findViewById(R.id.cl_back).setOnClickListener(v -> finishWithResult(false));
        saveButton.setOnClickListener(v -> finishWithResult(true));
    }

    public final void selectVersion(String version) {
        if (!editable || version.equals(deviceIgmp.version)) return;
        deviceIgmp.version = version;
        modified = true;
        saveButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    public final void finishWithResult(boolean doApply) {
        final Intent data = getIntent();
        if (doApply && editable && modified) {
            data.putExtra("JSON_RESULT", new Gson().toJson(deviceIgmp));
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }
}
