/*
 * Screen for viewing and editing a switch's voice VLAN settings, loaded from JSON intent extras.
 * onCreate parses the network-wide voice VLAN and the device's own override, builds VLAN name
 * lookups, then calls updateSettingViews. That method shows device values while the override box
 * is checked and network values otherwise, and ends in updateControlStates to set which rows
 * respond. Listeners built with this activity drive the dialogs and edits, markModified records
 * that something changed, and finishWithResult returns device settings as JSON only for a saved,
 * editable, changed screen.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentHostActivity;
import app.dashboard.CheckedChangeDispatcher;
import app.dashboard.CheckedChangeListener;
import app.dashboard.handlers.VlanEditDialog;
import app.handlers.ClickHandler;
import app.handlers.VoiceVlanPriorityClickListener;
import handlers.VlanSaveTask;
import app.handlers.VoiceVlanClickListener;
import app.handlers.VoiceVlanSaveListener;
import app.ssid.SsidDismissListener;
import app.ssid.SsidUtils;
import app.ui.OuiAdapter;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkSwitchSetting;
import com.lorsara.util.pelvato.model.NetworkVLAN;
import com.lorsara.util.pelvato.model.SwitchSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import androidx.recyclerview.widget.LinearLayoutManager;

public class VoiceVlanSettingActivity extends FragmentHostActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Read from the EDITABLE extra; when false, the override box, switch and rows all stay
     * disabled and no result JSON is returned.
     */
    public boolean editable;
    public SwitchSetting.VoiceVLAN networkVlan;
    public NetworkDeviceSwitch.DeviceVoiceVLAN deviceVlan;
    /**
     * Set once by markModified; finishWithResult sends a result only while this is true.
     */
    public boolean changed = false;

    public String orgId;
    public String hvId;
    public String networkId;
    public final List<NetworkVLAN> vlanList = new ArrayList<>();
    /**
     * Maps every VLAN id, including 1, to its name or to an empty string; filled by
     * rebuildVlanLabels.
     */
    public final Map<Integer, String> vlanNames = new HashMap<>();
    public final List<String> vlanLabels = new ArrayList<>();

    public TextView saveText;
    public MonthPickerDialog ssidDetailRef;

    public SwitchCompat voiceVlanSwitch;
    public AppCompatCheckBox overrideCheckBox;

    public LinearLayout vlanIdLayout;
    public TextView vlanIdText;
    public ImageView vlanIdArrow;
    public LinearLayout qosLayout;
    public TextView qosText;
    public ImageView qosArrow;
    public LinearLayout modeLayout;
    public TextView modeText;
    public ImageView modeArrow;
    public TextView emptyText;
    public RecyclerView ouiList;
    public OuiAdapter adapter;

    public ConstraintLayout loadingLayout;
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_vlan_setting);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        saveText = findViewById(R.id.tv_save);
        voiceVlanSwitch = findViewById(R.id.sw_voice_vlan);
        overrideCheckBox = findViewById(R.id.cb_override);
        vlanIdLayout = findViewById(R.id.ll_id);
        vlanIdText = findViewById(R.id.tv_voice_vlan_id);
        vlanIdArrow = findViewById(R.id.iv_voice_vlan_id);
        qosLayout = findViewById(R.id.ll_qos);
        qosText = findViewById(R.id.tv_qos);
        qosArrow = findViewById(R.id.iv_qos);
        modeLayout = findViewById(R.id.ll_mode);
        modeText = findViewById(R.id.tv_mode);
        modeArrow = findViewById(R.id.iv_mode);
        emptyText = findViewById(R.id.tv_empty);
        ouiList = findViewById(R.id.rv_list);
        loadingLayout = findViewById(R.id.cl_loading);

        findViewById(R.id.cl_back).setOnClickListener(new VoiceVlanClickListener(this, 0));
        saveText.setOnClickListener(new VoiceVlanPriorityClickListener(this, 0));
        voiceVlanSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 11));
        overrideCheckBox.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 11));
        vlanIdLayout.setOnClickListener(new VoiceVlanClickListener(this, 1));
        qosLayout.setOnClickListener(new VoiceVlanPriorityClickListener(this, 1));
        modeLayout.setOnClickListener(new ClickHandler(this, 1));

        Intent intent = getIntent();

        orgId = intent.getStringExtra("PARAMS_ORG_ID");
        hvId = intent.getStringExtra("PARAMS_HV_ID");
        networkId = intent.getStringExtra("PARAMS_NETWORK_ID");
        editable = intent.getBooleanExtra("EDITABLE", false);
        // The list must be filled and rebuildVlanLabels run before updateSettingViews, which looks
        // up the VLAN name in vlanNames.
        vlanList.addAll(new Gson().fromJson(intent.getStringExtra("PARAMS_VLAN_LIST"), new NetworkVlanListTypeToken(this).getType()));
        rebuildVlanLabels();

        NetworkSwitchSetting networkSetting = new Gson().fromJson(intent.getStringExtra("PARAMS_NETWORK_SETTING"), NetworkSwitchSetting.class);
        networkVlan = networkSetting.vlan.voiceVLAN;
        NetworkDeviceSwitch device = new Gson().fromJson(intent.getStringExtra("PARAMS_DEVICE_DETAIL"), NetworkDeviceSwitch.class);
        // When the device JSON has no voice VLAN section, a non-override device entry is built
        // from the network settings, so deviceVlan is never null afterwards.
        if (device.config != null && device.config.vlan != null && device.config.vlan.voice != null)
            deviceVlan = device.config.vlan.voice;
        else
            deviceVlan = new NetworkDeviceSwitch.DeviceVoiceVLAN(false, networkVlan);

        overrideCheckBox.setEnabled(editable);
        // The override listener enables the switch while the override is checked.
        voiceVlanSwitch.setEnabled(editable && overrideCheckBox.isChecked());

        updateSettingViews();

        FirebaseAnalytics.getInstance(this).logEvent("Switch_VoiceVLAN", null);
    }

    public final void updateSettingViews() {
        // A missing is_override value counts as false, so network values are shown.
        Boolean override = deviceVlan.is_override;
        if (override == null) override = false;

        overrideCheckBox.setChecked(override);
        String modeText;
        if (overrideCheckBox.isChecked()) {
            // With the override on, each field falls back to the network value when the device
            // leaves it null; for example, a null device qosPriority shows the network's priority.
            voiceVlanSwitch.setChecked(deviceVlan.isEnable == null ? networkVlan.isEnable : deviceVlan.isEnable);
            qosText.setText((deviceVlan.qosPriority == null ? networkVlan : deviceVlan).getDisplayQosPriority());
            modeText = (deviceVlan.mode == null ? networkVlan : deviceVlan).getDisplayMode();
            if (modeText.equals(SwitchSetting.VoiceVLAN.MODE_AUTO)) modeText = getString(R.string.Auto);
        } else {
            voiceVlanSwitch.setChecked(networkVlan.isEnable);
            qosText.setText(networkVlan.getDisplayQosPriority());
            modeText = networkVlan.getDisplayMode();
            if (modeText.equals(SwitchSetting.VoiceVLAN.MODE_AUTO)) modeText = getString(R.string.Auto);
        }

        // The local modeText shadows the field, so this writes the chosen label to the TextView.
        this.modeText.setText(modeText);
        try {
            // A vid of 20 with name "Voice" shows "20 (Voice)", and a vid whose name is empty
            // shows just "20". An id missing from vlanNames makes requireNonNull throw, and the
            // catch shows the select prompt instead.
            Integer vid = (overrideCheckBox.isChecked()) ? deviceVlan.vlanId : networkVlan.vlanId;
            if (vid == null) {
                vlanIdText.setText(getString(R.string.SelectVLAN));
            } else {
                String vlanName = vlanNames.get(vid);
                Objects.requireNonNull(vlanName);
                if (vlanName.isEmpty()) vlanIdText.setText(String.valueOf(vid));
                else vlanIdText.setText(vid + " (" + vlanName + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
            vlanIdText.setText(getString(R.string.SelectVLAN));
        }

        List<SwitchSetting.Ouis> ouiList1 = (overrideCheckBox.isChecked()) ? deviceVlan.ouisList : networkVlan.ouisList;
        if (ouiList1 == null || ouiList1.isEmpty()) {
            ouiList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
            ouiList.setVisibility(View.VISIBLE);
        }
        // The adapter is created on the first call only; later calls refill its list in place and
        // notify it.
        if (adapter == null) {
            adapter = new OuiAdapter(ouiList1);
            ouiList.setLayoutManager(new LinearLayoutManager(ouiList.getContext(), RecyclerView.VERTICAL, false));
            ouiList.setAdapter(adapter);
        } else {
            adapter.ouiList.clear();
            if (ouiList1 != null) {
                SsidUtils.addAllTo(ouiList1, adapter.ouiList);
            }
            adapter.notifyDataSetChanged();
        }
        // Runs last so the dimming and enabled states follow the checkbox and switch values set
        // above.
        updateControlStates();
    }

    public final void showVlanSelectDialog() {
        VlanEditDialog dialog = new VlanEditDialog(this, new VlanEditDialog.VlanEditListener() {
            @Override
            public boolean isVlanInUse(int vlanId) {
                // An id counts as in use when it is already among the VLANs passed in the intent.
                return vlanNames.containsKey(vlanId);
            }

            @Override
            public void saveVlan(int vlanId, String vlanName) {
                // Saving goes through VlanSaveTask with a VoiceVlanSaveListener carrying the new
                // id and name, and the loading overlay is shown at once.
                new VlanSaveTask(
                        VoiceVlanSettingActivity.this,
                        new Handler(),
                        new VoiceVlanSaveListener(VoiceVlanSettingActivity.this, vlanId, vlanName),
                        vlanId,
                        vlanName
                );
                setLoadingVisible(true);
            }

            @Override
            public void deleteVlan(int vlanId) {
            }
        });
        // The dismiss listener is attached before show so it covers every way the dialog closes.
        dialog.dialog.setOnDismissListener(new SsidDismissListener(this, 1));
        dialog.dialog.show();
    }

    /**
     * Both collections are cleared first, so repeated calls do not duplicate entries.
     */
    public final void rebuildVlanLabels() {
        vlanNames.clear();
        vlanLabels.clear();
        for (NetworkVLAN vlan : vlanList) {
            int id = vlan.id;
            String name = vlan.name == null ? "" : vlan.name;
            vlanNames.put(id, name);
            // Given VLANs 1 "default", 10 with no name and 20 "Voice", vlanNames gets all three
            // ids but the labels are only "10" and "20 (Voice)". A duplicate id keeps the last
            // name in the map but adds a label for each entry.
            if (id == 1) continue; // VLAN 1 gets no label
            if (name.isEmpty()) vlanLabels.add(String.valueOf(id));
            else vlanLabels.add(id + " (" + name + ")");
        }
    }

    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            loadingLayout.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE stops touches from reaching the window while loading; it stays in
            // force until this method is called with false.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            // INVISIBLE rather than GONE keeps the overlay's space in the layout.
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes with RESULT_CANCELED, whatever was changed.
        finishWithResult(false);
    }

    @Override
    public void onDestroy() {
        // Drops pending callbacks on the shared handler so none run after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void updateControlStates() {
        // Rows need edit rights, the override and the voice VLAN switch all on. For example,
        // editable with the override checked but the switch off shows the arrows at 0.5 alpha with
        // the rows disabled.
        boolean controlsEnabled = editable && overrideCheckBox.isChecked() && voiceVlanSwitch.isChecked();
        boolean overrideEnabled = editable && overrideCheckBox.isChecked();

        vlanIdArrow.setVisibility(overrideEnabled ? View.VISIBLE : View.GONE);
        qosArrow.setVisibility(overrideEnabled ? View.VISIBLE : View.GONE);
        modeArrow.setVisibility(overrideEnabled ? View.VISIBLE : View.GONE);

        vlanIdArrow.setAlpha(controlsEnabled ? 1f : 0.5f);
        qosArrow.setAlpha(controlsEnabled ? 1f : 0.5f);
        modeArrow.setAlpha(controlsEnabled ? 1f : 0.5f);

        vlanIdText.setAlpha(controlsEnabled ? 1f : 0.5f);
        qosText.setAlpha(controlsEnabled ? 1f : 0.5f);
        modeText.setAlpha(controlsEnabled ? 1f : 0.5f);

        vlanIdLayout.setEnabled(controlsEnabled);
        qosLayout.setEnabled(controlsEnabled);
        modeLayout.setEnabled(controlsEnabled);
    }

    public final void finishWithResult(boolean shouldSave) {
        Intent i = getIntent();
        // All three conditions must hold; otherwise the screen cancels even after edits.
        if (shouldSave && editable && changed) {
            Gson gson = new Gson();
            // With the override off, only a non-override device entry is returned, so the device
            // falls back to the network settings.
            String json = overrideCheckBox.isChecked() ? gson.toJson(deviceVlan) : gson.toJson(new NetworkDeviceSwitch.DeviceVoiceVLAN(false));
            // The launching intent is reused as the result, so its original extras go back with
            // JSON_RESULT.
            i.putExtra("JSON_RESULT", json);
            setResult(RESULT_OK, i);
        } else {
            setResult(RESULT_CANCELED, i);
        }
        finish();
    }

    public final void markModified() {
        // Only the first change shows the save text; later calls return early.
        if (changed) return;
        changed = true;
        saveText.setVisibility(View.VISIBLE);
    }
}
