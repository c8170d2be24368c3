/*
 * Shows and edits a switch's spanning tree settings: whether the device overrides the network,
 * whether STP is on, the protocol name and the bridge priority. onCreate decodes the network and
 * device JSON from the Intent and picks the device's own model, or a non-override copy of the
 * network model. bindSettings fills the texts and then sets arrow visibility and alpha in the same
 * pass. showSaveButton marks the screen modified, and finishWithResult returns JSON only for an
 * editable, modified screen on a save.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import app.base.FragmentHostActivity;
import app.dashboard.devicedetail.SettingCheckedChangeListener;
import app.dashboard.CheckedChangeDispatcher;
import app.handlers.DispatchClickListener;
import app.handlers.SpanningTreeClickListener;
import app.ssid.ClickDispatcher;

import com.lorsara.util.pelvato.model.SwitchSetting;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch.DeviceSpanningTree;
import com.lorsara.util.pelvato.model.NetworkSwitchSetting;
import com.lorsara.util.pelvato.model.SwitchSetting.SpanningTree;

public class SpanningTreeSettingActivity extends FragmentHostActivity {
    public static final int defaultCode = 0;

    public SwitchCompat stpSwitch;

    public TextView tvSave;
    public TextView tvProtocol;
    public TextView tvPriority;

    public ImageView ivProtocol;
    public ImageView ivPriority;
    public AppCompatCheckBox cbOverride;

    /**
     * Network-wide values that fill any field the device model leaves null.
     */
    public SpanningTree stpSetting; //spanning tree setting of the network
    public DeviceSpanningTree deviceStp;

    public boolean editable;
    /**
     * Set once by showSaveButton. It decides whether a save produces RESULT_OK.
     */
    public boolean modified = false;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spanning_tree_setting);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        cbOverride = findViewById(R.id.cb_override);
        stpSwitch = findViewById(R.id.sw_stp);

        tvProtocol = findViewById(R.id.tv_protocol_detail);
        tvPriority = findViewById(R.id.tv_priority_detail);

        tvSave = findViewById(R.id.tv_save);

        ivProtocol = findViewById(R.id.iv_next1);
        ivPriority = findViewById(R.id.iv_next2);

        findViewById(R.id.cl_back).setOnClickListener(new DispatchClickListener(this,3));
        findViewById(R.id.layout_block21).setOnClickListener(new SpanningTreeClickListener(this,0));
        findViewById(R.id.layout_block22).setOnClickListener(new ClickDispatcher(this,28));

        // The checkbox listener is attached before bindSettings calls setChecked, so binding a
        // true is_override reaches it.
        cbOverride.setOnCheckedChangeListener(new CheckedChangeDispatcher(this,10));
        stpSwitch.setOnCheckedChangeListener(new SettingCheckedChangeListener(this,8));
        tvSave.setOnClickListener(new SpanningTreeClickListener(this,1));

        Intent intent = getIntent();
        // Defaults to false, which keeps the override box disabled.
        editable = intent.getBooleanExtra("EDITABLE",false);
        NetworkSwitchSetting networkSwitchSetting = new Gson().fromJson(intent.getStringExtra("PARAMS_NETWORK_SETTING"), NetworkSwitchSetting.class);
        NetworkDeviceSwitch switchDeviceSettings = new Gson().fromJson(intent.getStringExtra("PARAMS_DEVICE_DETAIL"),NetworkDeviceSwitch.class);
        stpSetting = networkSwitchSetting.spanningTree;
        DeviceSpanningTree orgModel;
        if(switchDeviceSettings.config !=null && switchDeviceSettings.config.spanning_tree_protocol != null){
            orgModel = switchDeviceSettings.config.spanning_tree_protocol;
        } else { // copy the network setting to the device
            // Starts as a non-override copy of the network values, so the screen first shows the
            // network settings.
            orgModel = new DeviceSpanningTree(false,stpSetting);
        }
        deviceStp = orgModel;

        cbOverride.setEnabled(editable);
        stpSwitch.setEnabled(editable && cbOverride.isChecked());

        bindSettings();
        FirebaseAnalytics.getInstance(this).logEvent("Switch_STP", null);
    }

    public final void bindSettings() {
            // A null is_override is treated as false.
            boolean deviceOverride = deviceStp.is_override == null?false:deviceStp.is_override;
            cbOverride.setChecked(deviceOverride);
            String priority;
        // With override on, the protocol and priority each fall back separately to the network
        // value when the device field is null.
        if(cbOverride.isChecked()) {
            stpSwitch.setChecked(deviceStp.isEnable == null?stpSetting.isEnable:deviceStp.isEnable);
            String protocol = deviceStp.protocol == null?stpSetting.protocol:deviceStp.protocol;
            updateProtocolText(protocol);
            priority = deviceStp.bridgePriority == null?String.valueOf(stpSetting.bridgePriority):String.valueOf(deviceStp.bridgePriority);
        } else {
            stpSwitch.setChecked(stpSetting.isEnable);
            updateProtocolText(stpSetting.protocol);
            priority = String.valueOf(stpSetting.bridgePriority);
        }
        tvPriority.setText(priority);

        // Full alpha needs editable, override checked and STP on. The arrows are shown for
        // editable plus override alone. Only visibility and alpha change here.
        boolean enable = (editable && cbOverride.isChecked())?stpSwitch.isChecked():false;
        if(editable && cbOverride.isChecked()){
            ivProtocol.setVisibility(View.VISIBLE);
            ivPriority.setVisibility(View.VISIBLE);
        }else{
            ivProtocol.setVisibility(View.GONE);
            ivPriority.setVisibility(View.GONE);
        }
        ivProtocol.setAlpha(enable?1.0f:0.5f);
        ivPriority.setAlpha(enable?1.0f:0.5f);
        tvPriority.setAlpha(enable?1.0f:0.5f);
        tvProtocol.setAlpha(enable?1.0f:0.5f);

    }

    @SuppressLint("SetTextI18n") public final void updateProtocolText(String protocol) {
        tvProtocol.setText(getProtocolName(protocol));
    }

    @Override public void onBackPressed() {
        finishWithResult(false);
    }


    /**
     * Maps "rstp" and "mstp" to their display constants and any other value to an empty label. A
     * null protocol throws NullPointerException, because a switch on a String dereferences it.
     */
    public final String getProtocolName(String protocol) {
        switch (protocol) {
            case "rstp":
                return SwitchSetting.SpanningTree.PROTOCOL_RSTP;
            case "mstp":
                return SwitchSetting.SpanningTree.PROTOCOL_MSTP;
            default:
                return "";
        }
    }

    public final void finishWithResult(boolean result) {
        // Stays RESULT_CANCELED unless all three conditions below hold.
        int code = RESULT_CANCELED;
        Intent intent = getIntent();
        if (result && editable && modified) {
            Gson gson = new Gson();
            // With override unchecked, the device model is replaced by one built from
            // Boolean.FALSE, so device edits are not returned.
            intent.putExtra("JSON_RESULT", cbOverride.isChecked()?gson.toJson(deviceStp):gson.toJson(new DeviceSpanningTree(Boolean.FALSE)));
            code = RESULT_OK;
        }
        setResult(code, intent);
        finish();
    }

    public final void showSaveButton() {
        // Only the first call changes state and reveals the save button.
        if (modified) return;
        modified = true;
        tvSave.setVisibility(View.VISIBLE);
    }
}
