/*
 * Lists a switch's VLANs from device and network data passed as Intent extras and, unless
 * read-only, shows an add row. onCreate stores the org, network and device ids, copies the VLAN
 * name map and trunk list, and gives them to a PortDataHandler built from the device. The VLAN
 * list is then read from that handler and shown through VlanAdapter. setLoadingVisible shows an
 * overlay and blocks touch input on the whole window while work is under way.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentHostActivity;
import app.handlers.ClickHandler;
import app.callbacks.MultiCallback;
import app.ssid.DispatchClickListener;
import app.ui.VlanAdapter;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.LinkAggregations;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkSwitchSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.data.VLAN;
import my.util.PortDataHandler;
import androidx.recyclerview.widget.LinearLayoutManager;

public class VlanSettingActivity extends FragmentHostActivity
	implements VlanEditDialog.VlanEditListener {
	public static final int defaultCode = 0;

	public LinearLayout addLayout;
	public RecyclerView vlanRecyclerView;
	public ConstraintLayout loadingLayout;

	public VlanAdapter vlanAdapter;
	public PortDataHandler portDataHandler;
	public NetworkDeviceSwitch deviceSwitch;
	/**
	 * Same list object that is handed to the adapter.
	 */
	public List<VLAN> vlans = new ArrayList<>();

	public final Map<Integer, String> vlanNameMap = new HashMap<>();
	public final List<LinkAggregations> trunkList = new ArrayList<>();

	public String orgId, hvId, networkId, deviceId;
	/**
	 * Defaults to true, so a missing extra hides the add row.
	 */
	public boolean readOnly = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vlan_setting);
		applyStatusBarPadding(findViewById(R.id.toolbar), true);

		addLayout = findViewById(R.id.ll_add);
		vlanRecyclerView = findViewById(R.id.rv_vlan);
		loadingLayout = findViewById(R.id.cl_loading);

		findViewById(R.id.cl_back).setOnClickListener(new ClickHandler(this,0));
		addLayout.setOnClickListener(new DispatchClickListener(this,27));

		Intent intent = getIntent();
		orgId = intent.getStringExtra("PARAM_ORG_ID");
		hvId = intent.getStringExtra("PARAM_HV_ID");
		networkId = intent.getStringExtra("PARAM_NETWORK_ID");
		deviceId = intent.getStringExtra("PARAM_DEVICE_ID");
		readOnly = intent.getBooleanExtra("PARAM_IS_READ_ONLY",true);
		if (readOnly) addLayout.setVisibility(View.GONE);

		Gson gson = new Gson();
		NetworkSwitchSetting networkSettings = gson.fromJson(intent.getStringExtra("PARAMS_NETWORK_SETTING"), NetworkSwitchSetting.class);
		deviceSwitch = new Gson().fromJson(intent.getStringExtra("PARAMS_DEVICE_DETAIL"), NetworkDeviceSwitch.class);
		// Both extras are copied into the final fields. If either is missing, the copy constructor
		// gets null and throws NullPointerException.
		vlanNameMap.putAll(new HashMap<Integer, String>((HashMap)intent.getSerializableExtra("PARAM_NETWORK_VLAN_MAP")));
		trunkList.addAll(new ArrayList<LinkAggregations>((ArrayList)intent.getSerializableExtra("PARAM_TRUNK_LIST")));

		// Names and trunks are given to the handler before getVlanList is read. The result is
		// copied into a new list.
		portDataHandler = new PortDataHandler(deviceSwitch);
		portDataHandler.updateVlanName(vlanNameMap);
		portDataHandler.setTrunk(trunkList);
		vlans = new ArrayList<>(portDataHandler.getVlanList());

		vlanAdapter = new VlanAdapter(new MultiCallback(this,28),vlans);
		vlanRecyclerView.setLayoutManager(new LinearLayoutManager(vlanRecyclerView.getContext(), RecyclerView.VERTICAL, false));
		vlanRecyclerView.setAdapter(vlanAdapter);
		FirebaseAnalytics.getInstance(this).logEvent("Switch_VLANSettings", null);
	}

	/**
	 * Each show needs a matching hide: while FLAG_NOT_TOUCHABLE is set, the window takes no
	 * touches, including the back row.
	 */
	public void setLoadingVisible(boolean visible) {
		if(visible) {
			loadingLayout.setVisibility(View.VISIBLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		}
		else {
			// The overlay is made INVISIBLE, not GONE, and the flag is cleared so touches work
			// again.
			loadingLayout.setVisibility(View.INVISIBLE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		}
	}
}
