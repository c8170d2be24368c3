/*
 * Shows and edits one switch's QoS settings: whether the device overrides the network-wide QoS,
 * whether QoS is on, and the trust mode and scheduling labels. onCreate takes the network and
 * device settings as JSON from the launching Intent and picks the device's own QoS, or a copy
 * built from the network QoS. bindSettings fills the widgets from that model, and updateViewStates
 * sets which rows can be used. Mapping callbacks change deviceQos directly and call
 * showSaveButton, which sets modified. finishWithResult returns JSON only when the screen is
 * editable, something was changed and the result is a save.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import app.base.FragmentHostActivity;
import app.dashboard.devicedetail.SettingCheckedChangeListener;
import app.dashboard.devicedetail.SwitchCheckListener;
import app.handlers.ClickDispatcher;
import app.handlers.DispatchClickListener;
import app.handlers.QoSClickListener;
import app.handlers.QoSSchedulerClickListener;
import app.dashboard.handlers.CosPickerDialog;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch.DeviceQos;
import com.lorsara.util.pelvato.model.NetworkSwitchSetting;
import com.lorsara.util.pelvato.model.SwitchSetting;

import java.util.ArrayList;
import java.util.List;

public class QoSSettingActivity extends FragmentHostActivity implements CosPickerDialog.Listener {
    public static final int defaultCode = 0;
    public SwitchCompat qosSwitch;

    public TextView tvSave;
    public TextView tvTrustMode;
    public TextView tvScheduling;
    public AppCompatCheckBox cbOverride;

    public LinearLayout llTrustMode;
    public LinearLayout llSchedulingMethod;

    public ImageView ivTrustMode;
    public ImageView ivSchedulingMethod;

    public TextView tvCosDetail;
    public TextView tvDscpDetail;

    /**
     * Network-wide values, used wherever the device model leaves a field null or the override box
     * is unchecked.
     */
    public SwitchSetting.QoS qosSetting; // qos setting of the network

    /**
     * Model that mapping edits change and that is sent back as JSON on save.
     */
    public DeviceQos deviceQos;
    public boolean editable;
    /**
     * Becomes true on the first edit through showSaveButton and is never reset. It gates the OK
     * result.
     */
    public boolean modified = false;
    public MonthPickerDialog ssidDetail;



    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qos_setting);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        tvSave = findViewById(R.id.tv_save);
        qosSwitch = findViewById(R.id.sw_qos);
        cbOverride = findViewById(R.id.cb_override);

        llTrustMode = findViewById(R.id.ll_trust_mode);
        tvTrustMode = findViewById(R.id.textview_trust_mode);
        ivTrustMode = findViewById(R.id.iv_trust_mode);

        llSchedulingMethod = findViewById(R.id.ll_scheduling_mapping);
        tvScheduling = findViewById(R.id.textview_scheduling);
        ivSchedulingMethod = findViewById(R.id.iv_scheduling_mapping);

        tvCosDetail = findViewById(R.id.textview_cos);
        tvDscpDetail = findViewById(R.id.textview_dscp);

        // Listeners are attached before bindSettings runs, so the setChecked calls made while
        // binding also reach them whenever a checked state actually changes.
        findViewById(R.id.cl_back).setOnClickListener(new QoSClickListener(this,0));
        tvSave.setOnClickListener(new QoSSchedulerClickListener(this,0));
        qosSwitch.setOnCheckedChangeListener(new SettingCheckedChangeListener(this,7));
        cbOverride.setOnCheckedChangeListener(new SwitchCheckListener(this,12));

        llTrustMode.setOnClickListener(new QoSClickListener(this,1));
        llSchedulingMethod.setOnClickListener(new QoSSchedulerClickListener(this,1));

        tvCosDetail.setOnClickListener(new DispatchClickListener(this,2));
        tvDscpDetail.setOnClickListener(new ClickDispatcher(this,1));



        Intent intent = getIntent();
        // A missing extra means read-only, so the override box stays disabled.
        editable = intent.getBooleanExtra("EDITABLE",false);
        NetworkSwitchSetting networkSwitchSetting = new Gson().fromJson(intent.getStringExtra("PARAMS_NETWORK_SETTING"), NetworkSwitchSetting.class);
        NetworkDeviceSwitch switchDeviceSettings = new Gson().fromJson(intent.getStringExtra("PARAMS_DEVICE_DETAIL"),NetworkDeviceSwitch.class);
        qosSetting = networkSwitchSetting.qoS;

        DeviceQos orgModel;
        if(switchDeviceSettings.config != null && switchDeviceSettings.config.qos != null){
            orgModel = switchDeviceSettings.config.qos;
        } else { // copy the network setting to the device
            orgModel = new DeviceQos(false,qosSetting);
        }
        deviceQos = orgModel;

        cbOverride.setEnabled(editable);
        qosSwitch.setEnabled(editable && cbOverride.isChecked());

        bindSettings();
        FirebaseAnalytics.getInstance(this).logEvent("Switch_QoS", null);
    }

    public final void bindSettings() {
        // A null is_override counts as no override.
        boolean deviceOverride = deviceQos.is_override == null?false:deviceQos.is_override;
        cbOverride.setChecked(deviceOverride);
        // With override on, each field falls back on its own: a device with isEnable set but a
        // null trustMode shows its own switch state and the network's trust mode.
        if(cbOverride.isChecked()) {
            qosSwitch.setChecked(deviceQos.isEnable == null?qosSetting.isEnable:deviceQos.isEnable);
            tvTrustMode.setText((deviceQos.trustMode == null?qosSetting:deviceQos).getDisplayTrustMode());
            tvScheduling.setText((deviceQos.schedulingMethod == null?qosSetting:deviceQos).getDisplaySchedulingMethod());
        } else {
            qosSwitch.setChecked(qosSetting.isEnable);
            tvTrustMode.setText(qosSetting.getDisplayTrustMode());
            tvScheduling.setText(qosSetting.getDisplaySchedulingMethod());
        }
        updateViewStates();
    }



    /**
     * Replaces the contents of the existing list, so deviceQos keeps the same list object.
     * queueMapping must be non-null here.
     */
    @Override public void onDscpMappingChanged(List<SwitchSetting.QueueMappingItem> dscpList) {
        deviceQos.queueMapping.dscpList.clear();
        deviceQos.queueMapping.dscpList.addAll(new ArrayList<>(dscpList));
        showSaveButton();
    }

    @Override public void onCosMappingChanged(List<SwitchSetting.QueueMappingItem> cosList) {
        deviceQos.queueMapping.cosList.clear();
        deviceQos.queueMapping.cosList.addAll(new ArrayList<>(cosList));
        showSaveButton();
    }



    /**
     * Back never saves, even after edits.
     */
    @Override public void onBackPressed() {
        finishWithResult(false);
    }

    public final void updateViewStates() {

        // Rows are usable only when all three hold: editable, override checked and QoS switched
        // on.
        boolean enable = (editable && cbOverride.isChecked())?qosSwitch.isChecked():false;
        // The arrows depend only on editable and override. With override on and QoS off, they show
        // at half alpha while the rows stay disabled.
        if(editable && cbOverride.isChecked()){
            ivTrustMode.setVisibility(View.VISIBLE);
            ivSchedulingMethod.setVisibility(View.VISIBLE);
        }else{
            ivTrustMode.setVisibility(View.GONE);
            ivSchedulingMethod.setVisibility(View.GONE);
        }
        ivTrustMode.setAlpha(enable?1.0f:0.5f);
        ivSchedulingMethod.setAlpha(enable?1.0f:0.5f);
        tvTrustMode.setAlpha(enable?1.0f:0.5f);
        tvScheduling.setAlpha(enable?1.0f:0.5f);
        llTrustMode.setEnabled(enable);
        llSchedulingMethod.setEnabled(enable);
    }

    public final void finishWithResult(boolean result) {
        Intent intent = getIntent();
        // Saving with no edits, or on a read-only screen, still returns RESULT_CANCELED.
        if (result && editable && modified) {
            Gson gson = new Gson();
            // With override unchecked, any device edits are dropped and only a plain non-override
            // model is sent. The launching Intent is reused as the result carrier.
            intent.putExtra("JSON_RESULT", cbOverride.isChecked()?gson.toJson(deviceQos):gson.toJson(new DeviceQos(false)));
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }

    public final void showSaveButton() {
        // Repeated edits do nothing after the first.
        if (modified) return;
        modified = true;
        tvSave.setVisibility(View.VISIBLE);
    }


}
