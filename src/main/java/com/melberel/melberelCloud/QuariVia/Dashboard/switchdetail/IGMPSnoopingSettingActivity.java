/*
 * Edits one switch's IGMP snooping override against the network-wide IGMP setting. The intent
 * supplies the network setting and device detail as JSON, and the device's IGMP config is used
 * when present or else built from the network values. updateViews redraws the checkbox, switch and
 * version from deviceIgmp, falling back to networkIgmp. The listeners, the VLAN dialog and the
 * version screen (request 100) all edit that shared deviceIgmp. Saving returns it as JSON under
 * JSON_RESULT.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.VlanSelectDialog;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkSwitchSetting;
import com.lorsara.util.pelvato.model.SwitchSetting;

import app.base.FragmentHostActivity;
import app.ssid.SsidUtils;

import java.util.List;

/**
 * Implementing VlanSelectListener lets the VLAN dialog report back through onVlansConfirmed.
 */
public class IGMPSnoopingSettingActivity extends FragmentHostActivity implements VlanSelectDialog.VlanSelectListener {
    /**
     * Read from the EDITABLE extra; when false every control stays disabled and finishWithResult
     * always cancels.
     */
    public boolean editable = false;
    /**
     * Set once by showSaveButton; finishWithResult returns RESULT_OK only while it is true.
     */
    public boolean modified = false;
    public SwitchSetting.IGMP networkIgmp;
    /**
     * Per-device copy that the listeners mutate and that the version screen's result replaces;
     * networkIgmp is only read.
     */
    public NetworkDeviceSwitch.DeviceIGMP deviceIgmp;

    public AppCompatCheckBox overrideCheckBox;
    public SwitchCompat igmpSwitch;
    public TextView versionDetail;
    public TextView saveButton;
    public ImageView nextIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_igmp_snooping_setting);

        View toolbar = findViewById(R.id.toolbar);
        applyStatusBarPadding(toolbar, true);

        overrideCheckBox = findViewById(R.id.cb_override);
        igmpSwitch = findViewById(R.id.sw_igmp);
        versionDetail = findViewById(R.id.tv_version_detail);
        saveButton = findViewById(R.id.tv_save);
        nextIcon = findViewById(R.id.iv_next1);

        findViewById(R.id.cl_back)
                .setOnClickListener(clickListener -> finishWithResult(false));
        findViewById(R.id.cl_version)
                .setOnClickListener(clickListener -> {
                    Intent intent = new Intent(this, IGMPVersionSettingActivity.class);
                    // The version screen is editable only when the override is on and IGMP is
                    // enabled, the same rule used for the VLAN dialog and the dimming in
                    // updateViews.
                    intent.putExtra("EDITABLE", editable && overrideCheckBox.isChecked() && igmpSwitch.isChecked());
                    intent.putExtra("PARAMS_NETWORK_SETTING", new Gson().toJson(networkIgmp));
                    intent.putExtra("PARAMS_DEVICE_DETAIL", new Gson().toJson(deviceIgmp));
                    // Request code 100 is matched in onActivityResult.
                    startActivityForResult(intent, 100);
                });
        findViewById(R.id.cl_vlan).setOnClickListener(numberSelectorByVlanOption -> {
            VlanSelectDialog dialog = new VlanSelectDialog(this, IGMPSnoopingSettingActivity.this, editable && overrideCheckBox.isChecked() && igmpSwitch.isChecked(), deviceIgmp.vlanList);
            dialog.dialog.show();
        });
        overrideCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            // A change that only mirrors the stored override value is not a user edit.
            boolean changed = !Boolean.valueOf(checked).equals(deviceIgmp.is_override);
            deviceIgmp.is_override = checked;
            igmpSwitch.setEnabled(editable && checked);
            // Example: with a stored is_override of true, updateViews calls setChecked(true), this
            // listener sees checked equal to the stored value, and no save button appears.
            if (changed)
                showSaveButton();
            updateViews();

        });
        igmpSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            // isEnable is stored before redrawing so updateViews keeps the new state; its own
            // setChecked with an unchanged value does not fire this listener again, so the
            // recursion ends.
            deviceIgmp.isEnable = checked;
            updateViews();
        });
        saveButton.setOnClickListener(clickListener -> finishWithResult(true));

        //get intent params
        Intent data = getIntent();
        // Defaults to false, leaving the screen read-only.
        editable = data.getBooleanExtra("EDITABLE", false);

        SwitchSetting setting = new Gson().fromJson(data.getStringExtra("PARAMS_NETWORK_SETTING"), NetworkSwitchSetting.class);
        NetworkDeviceSwitch deviceSwitch = new Gson().fromJson(data.getStringExtra("PARAMS_DEVICE_DETAIL"), NetworkDeviceSwitch.class);

        networkIgmp = setting.igmp;
        // With no device config or no igmp_snooping entry, a new DeviceIGMP is built from false
        // and the network IGMP.
        deviceIgmp = (deviceSwitch.config != null && deviceSwitch.config.igmp_snooping != null) ?
                deviceSwitch.config.igmp_snooping : new NetworkDeviceSwitch.DeviceIGMP(false, networkIgmp);


        overrideCheckBox.setEnabled(editable);
        // The override listener enables the switch while the override is checked.
        igmpSwitch.setEnabled(editable && overrideCheckBox.isChecked());

        // If the stored override is true, this first render checks the box and fires the override
        // listener.
        updateViews();

        FirebaseAnalytics.getInstance(this).logEvent("Switch_IGMPSnooping", null);
    }

    public final void updateViews() {
        // A null is_override counts as not overriding.
        final Boolean is_override = deviceIgmp.is_override == null ? false : deviceIgmp.is_override;
        overrideCheckBox.setChecked(is_override);

        if (overrideCheckBox.isChecked()) {
            // Each field falls back on its own: a device isEnable of true with a null version
            // shows the network version.
            igmpSwitch.setChecked(deviceIgmp.isEnable == null ?
                    networkIgmp.isEnable : deviceIgmp.isEnable);
            String version = deviceIgmp.version == null ? networkIgmp.version : deviceIgmp.version;
            versionDetail.setText(version.toUpperCase());
        } else {
            // This setChecked can fire the switch listener, copying the network isEnable into
            // deviceIgmp.isEnable.
            igmpSwitch.setChecked(networkIgmp.isEnable);
            versionDetail.setText(networkIgmp.version.toUpperCase());
        }

        // Example: editable, override checked, IGMP off gives false, so the arrow shows but both
        // views drop to half opacity.
        boolean childComponentEnable = editable && overrideCheckBox.isChecked() && igmpSwitch.isChecked();
        if (editable && overrideCheckBox.isChecked())
            nextIcon.setVisibility(View.VISIBLE);
        else
            nextIcon.setVisibility(View.GONE);

        nextIcon.setAlpha(childComponentEnable ? 1f : 0.5f);
        versionDetail.setAlpha(childComponentEnable ? 1f : 0.5f);
    }

    @Override
    public void onVlansConfirmed(List<SwitchSetting.VlanItem> vlanList) {
        // The same condition the dialog was opened with; otherwise the confirmed list is ignored.
        if (editable && overrideCheckBox.isChecked() && igmpSwitch.isChecked()) {
            showSaveButton();

            // Clearing and refilling keeps the list object already held by deviceIgmp.
            deviceIgmp.vlanList.clear();
            SsidUtils.addAllTo(vlanList, deviceIgmp.vlanList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The version screen hands back the device IGMP with its new version.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // deviceIgmp is replaced wholesale, so later edits and redraws act on the returned
            // object.
            deviceIgmp = new Gson().fromJson(data.getStringExtra("JSON_RESULT"), NetworkDeviceSwitch.DeviceIGMP.class);
            showSaveButton();
            updateViews();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always discards, even after edits.
        finishWithResult(false);
    }

    public final void finishWithResult(boolean doApply) {
        // The launching intent is reused as the result, so its input extras travel back alongside
        // JSON_RESULT.
        final Intent data = getIntent();
        if (doApply && editable && modified) {
            Gson gson = new Gson();
            // Without the override, a fresh DeviceIGMP built from false is sent instead of the
            // edited object.
            data.putExtra("JSON_RESULT", overrideCheckBox.isChecked() ?
                    gson.toJson(deviceIgmp) :
                    gson.toJson(new NetworkDeviceSwitch.DeviceIGMP(false)));

            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }

    /**
     * Repeated calls do nothing after the first, so it can be called from every edit path.
     */
    public final void showSaveButton() {
        if (modified)
            return;

        modified = true;
        saveButton.setVisibility(View.VISIBLE);
    }
}
