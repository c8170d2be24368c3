/*
 * Lists the ports of one switch, with trunk groups merged in, and edits their settings. onCreate
 * reads the ids, a read-only flag, a VLAN map, the network setting and device detail as JSON, and
 * a trunk list. PortDataHandler combines the ports with the trunks for the adapter. If a selected
 * port id was passed, its edit dialog opens at once, and a trunk member opens its trunk instead.
 * onSave sends the edited config and port ids through updateSwitchPorts on an EzmAsyncTask, then
 * reloads the ports with PortDetailTask.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import pelvato.api.FalconApi;
import app.base.FragmentHostActivity;
import app.handlers.PortDetailClickHandler;
import app.handlers.PortDetailTask;
import app.handlers.PortDetailTaskListener;
import app.handlers.ClickDispatcher;
import app.ssid.DispatchClickListener;
import app.ui.PortDetailAdapter;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.LinkAggregations;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkSwitchSetting;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;
import my.util.PortDataHandler;
import androidx.recyclerview.widget.LinearLayoutManager;

public class PortDetailActivity extends FragmentHostActivity implements PortDetailAdapter.PortActionListener, PortEditDialog.PortEditListener {

    public static final int REQUEST_CODE = 0;

    public String orgId;
    public String hvId;
    public String networkId;
    public String deviceId;
    /**
     * Starts as read-only, and the intent extra defaults to read-only too, so editing must be
     * enabled explicitly.
     */
    public boolean readOnly = true;
    /**
     * VLAN map from the intent, passed to every PortEditDialog.
     */
    public final Map<Integer, String> vlanMap = new HashMap<>();

    public LinearLayout infoLayout, legendLayout, selectLayout;
    public TextView selectTextView, cancelTextView, numberTextView, settingTextView;
    public ImageView legendImage;
    public RecyclerView portRecycler;
    public ConstraintLayout loadingLayout;

    public PortDetailAdapter portAdapter;
    public List<LinkAggregations> trunkList = new ArrayList<>();
    public NetworkSwitchSetting switchSetting;
    public NetworkDeviceSwitch deviceSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_port_detail);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        selectTextView = findViewById(R.id.tv_select);
        cancelTextView = findViewById(R.id.tv_cancel);
        legendLayout = findViewById(R.id.ll_port_legend);
        legendImage = findViewById(R.id.iv_legend);
        infoLayout = findViewById(R.id.ll_info);
        portRecycler = findViewById(R.id.rv_port);
        loadingLayout = findViewById(R.id.cl_loading);
        selectLayout = findViewById(R.id.ll_select);
        numberTextView = findViewById(R.id.tv_number);
        settingTextView = findViewById(R.id.tv_setting);

        // The click handlers get this activity and a fixed code; two different ClickDispatcher
        // classes are used, the imported one and app.ssid.ClickDispatcher.
        findViewById(R.id.cl_back).setOnClickListener(new PortDetailClickHandler(this, 0));
        findViewById(R.id.tv_select).setOnClickListener(new ClickDispatcher(this, 0));
        findViewById(R.id.tv_cancel).setOnClickListener(new app.ssid.ClickDispatcher(this, 27));
        legendLayout.setOnClickListener(new DispatchClickListener(this, 25));
        settingTextView.setOnClickListener(new PortDetailClickHandler(this, 1));

        Intent intent = getIntent();

        orgId = intent.getStringExtra("PARAM_ORG_ID");
        hvId = intent.getStringExtra("PARAM_HV_ID");
        networkId = intent.getStringExtra("PARAM_NETWORK_ID");
        deviceId = intent.getStringExtra("PARAM_DEVICE_ID");

        readOnly = intent.getBooleanExtra("PARAM_IS_READ_ONLY", true);

        // In read-only mode the select view is hidden and the adapter is built with readOnly true.
        if (readOnly) {
            selectTextView.setVisibility(View.GONE);
        }

        // A missing PARAM_NETWORK_VLAN_MAP extra makes new HashMap(null) throw
        // NullPointerException.
        vlanMap.putAll(new HashMap<>((HashMap) intent.getSerializableExtra("PARAM_NETWORK_VLAN_MAP")));

        Gson gson = new Gson();
        switchSetting = gson.fromJson(intent.getStringExtra("PARAMS_NETWORK_SETTING"), NetworkSwitchSetting.class);
        deviceSwitch = gson.fromJson(intent.getStringExtra("PARAMS_DEVICE_DETAIL"), NetworkDeviceSwitch.class);

        // As with the VLAN map, a missing PARAM_TRUNK_LIST extra makes the ArrayList copy
        // constructor throw NullPointerException.
        trunkList = new ArrayList<>(new ArrayList<LinkAggregations>((ArrayList) intent.getSerializableExtra("PARAM_TRUNK_LIST")));

        PortDataHandler dataHandler = new PortDataHandler(deviceSwitch);
        // Trunks are set before getPortWithTrunk is called, so the adapter's list already includes
        // them.
        dataHandler.setTrunk(trunkList);

        portAdapter = new PortDetailAdapter(readOnly, this, dataHandler.getPortWithTrunk());
        portRecycler.setLayoutManager(new LinearLayoutManager(portRecycler.getContext(), RecyclerView.VERTICAL, false));
        portRecycler.setAdapter(portAdapter);

        String selectedPortId = intent.getStringExtra("PARAM_SELECTED_PORT_ID");

        // When no port matches, or no id was passed, selectedPort is null and no dialog opens.
        PortDataHandler.Port selectedPort = dataHandler.getPortById(selectedPortId);

        if (selectedPort != null) {
            if (selectedPort.isTrunk()) {
                // A trunk member opens the dialog for its trunk, looked up by "t" plus the group
                // id, e.g. group 2 gives "t2".
                showPortDialog(dataHandler.getTrunkPort("t" + selectedPort.getTrunkGroupId()));
            } else {
                showPortDialog(selectedPort);
            }
        }

        FirebaseAnalytics.getInstance(this).logEvent("Switch_PortSettings", null);
    }

    public void showPortDialog(final PortDataHandler.Port port) {
        // Runs the cancel view's click listener before the dialog opens, as a tap on cancel would.
        cancelTextView.callOnClick();

        final boolean isProfessional = EzmUtils.getOrgIDInfo().isSwitchProfessional();
        // The dialog always edits exactly one port, passed as a single-element list, together with
        // the QoS state, the professional flag and the VLAN map.
        final PortEditDialog portEditDialog =
                new PortEditDialog(this, this, isQosEnabled(), isProfessional, vlanMap, Collections.singletonList(port));
        portEditDialog.dialog.show();
    }

    public void showLoading(boolean b) {
        if (b) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * The device's own QoS value is used only when its override flag is true; if the flag is false
     * the result stays false. The network-wide switchSetting value is used only when reading the
     * device config throws, e.g. when config or qos is null.
     */
    public final boolean isQosEnabled() {
        boolean qosEnable = false;
        try {
            if (deviceSwitch.config.qos.is_override) {
                qosEnable = deviceSwitch.config.qos.isEnable;
            }
        } catch (Exception e) {
            qosEnable = switchSetting.qoS.isEnable;
        }

        return qosEnable;
    }

    @Override
    public void onSave(List<String> portIdList, NetworkDeviceSwitch.PortConfig config) {
        showLoading(true);

        JsonArray jsonArray = new JsonArray();

        for (String portId : portIdList) {
            jsonArray.add(portId);
        }

        Gson gson = new Gson();
        JsonObject jsonObject = gson.toJsonTree(config).getAsJsonObject();
        jsonObject.add("ports", jsonArray);

        // Gson leaves out null fields by default, so a null or empty specifiedIP is written as an
        // explicit JSON null under pd_lifeguard.specified_ip; without this, a null IP would be
        // absent and an empty one would be sent as "".
        if (config.pdLifeguard != null) {
            if (config.pdLifeguard.specifiedIP == null || config.pdLifeguard.specifiedIP.isEmpty()) {
                jsonObject.get("pd_lifeguard").getAsJsonObject().add("specified_ip", JsonNull.INSTANCE);
            }
        }

        // getResult performs the API call and the listener reacts to its outcome; both onSuccess
        // and onFailure show the overlay and start a new PortDetailTask to reload the ports.
        new EzmAsyncTask(
                new Handler(), new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                showLoading(true);
                new PortDetailTask(PortDetailActivity.this, new Handler(), new PortDetailTaskListener(PortDetailActivity.this));
            }
            @Override
            public void onSuccess(Object result) {
                EzmResultList resultList = (EzmResultList) result;

                // Marks the launching intent with PARAM_IS_UPDATE and returns it as RESULT_OK, so
                // the calling screen can tell that ports were changed.
                setResult(RESULT_OK, getIntent().putExtra("PARAM_IS_UPDATE", true));

                showLoading(true);
                new PortDetailTask(PortDetailActivity.this, new Handler(), new PortDetailTaskListener(PortDetailActivity.this));
            }
        }) {
            @Override
            public Object getResult() throws Exception {
                // Sends the port update with the four ids and the JSON body, and parses the
                // response as a list of StatusCode.
                FalconApi falconApi = EzmUtils.getEzmClient();
                return EzmGsonUtils.parseJsonListResult(StatusCode[].class,
                        falconApi.updateSwitchPorts(orgId, hvId, networkId, deviceId, jsonObject.toString()));
            }
            @Override
            public void setFinish() {
            }
        };
    }

}
