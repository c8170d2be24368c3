/*
 * Shows and edits network alert settings for one device kind: gateway, switch or access point.
 * newInstance packs the kind and the user flags into the arguments, and onCreate reads them back.
 * onCreateView inflates that kind's layout, binds only that kind's controls and wires change
 * listeners only for admins. applySettings fills the controls from a fetched
 * NetworkAlertSettingGet and keeps a copy in alertSetting, which refreshSettings redraws from.
 * buildSetting reads the controls back into a new setting object, and configureLayout runs shortly
 * after view creation to move the minutes label when it would run off the screen.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkAlertSettingGet;

import app.ssid.ClickListener;

import callbacks.AlertFragmentHost;
import app.ap.general.DialogHost;
import app.ap.general.SsidIntervalClickListener;
import app.ap.general.ClientNameWatcher;
import android.util.DisplayMetrics;
import my.util.EzmUtils;

import java.util.ArrayList;
import java.util.List;


import app.dashboard.CheckedChangeListener;
import app.dashboard.CheckedChangeDispatcher;

import app.dialog.RegularDialog;

import app.ui.ClientTrackerAdapter;

/**
 * The host activity must implement DialogHost. Every method that touches controls assumes
 * onCreateView ran for the same fragmentType, because the controls of the other device kinds are
 * never looked up and stay null.
 */
public class NetworkAlertSettingFragment extends Fragment implements AlertFragmentHost {

	public static final int DEFAULT_VALUE = 0;


	/**
	 * Selects the layout, the bound controls and the setting subclass. AP and SWITCH have their
	 * own branches, and any other value, including null, takes the gateway branch.
	 */
	public DeviceType fragmentType;


	/**
	 * Admins get listeners and enabled offline controls. The alert-type boxes also need
	 * isProfessional before they are enabled.
	 */
	public boolean isAdmin = false;
	public boolean isProfessional = false;
	/**
	 * Set in onAttach and cleared in onDetach. configureLayout reaches the window manager through
	 * it, so it must run while the fragment is attached.
	 */
	public DialogHost alertCallback;
	public RegularDialog dialog;

	public AppCompatCheckBox cbConfiguration;
	public AppCompatCheckBox cbOffline;
	public LinearLayout llMinute;
	public TextView tvMinute;


	//Gateway
	public AppCompatCheckBox cbGatewayDhcp;
	public AppCompatCheckBox cbGatewayVpn;
	public AppCompatCheckBox cbGatewayWan;
	public AppCompatCheckBox cbGatewayClient;
	public TextView tvGatewayAdd;
	public TextView tvNoData;
	public RecyclerView rvClientTrack;
	public ConstraintLayout clClientTrack;

	public final List<NetworkAlertSettingGet.TrackedClient> trackedClients = new ArrayList<>();
	public ClientTrackerAdapter clientAdapter;
	/**
	 * Copy of the last setting shown by applySettings. refreshSettings casts it back to the
	 * subclass matching fragmentType.
	 */
	public NetworkAlertSettingGet.AlertSetting alertSetting;

	//Switch
	public AppCompatCheckBox cbSwitchPortLink;
	public AppCompatCheckBox cbSwitchStp;
	public AppCompatCheckBox cbSwitchLbd;

	//Ap
	public AppCompatCheckBox cbRogue;
	public AppCompatCheckBox cbEvilTwins;
	public AppCompatCheckBox cbMalicious;
	public AppCompatCheckBox cbRfjamming;


	public NetworkAlertSettingFragment() {
	}


	/**
	 * Writes the shared configuration and offline controls, then the four AP detection boxes. The
	 * minutes value is shown as decimal text, which buildSetting parses back: for example, 5
	 * becomes "5" and returns as 5. It needs the AP layout's controls, so call it only when
	 * fragmentType is AP.
	 */
	public final void showApSetting(NetworkAlertSettingGet.ApAlertSetting apAlertSetting) {
		cbConfiguration.setChecked(apAlertSetting.isConfigChanged);

		cbOffline.setChecked(apAlertSetting.offlineSetting.isEnable);
		tvMinute.setText(String.valueOf(apAlertSetting.offlineSetting.minutes));

		//todo check severity
		String severityStr = apAlertSetting.severitySetting.severity;
		String severity = severityStr.substring (0, 1).toUpperCase()
				+ severityStr.substring (1);


		cbRogue.setChecked(apAlertSetting.isSuspiciousSsidsDetected);
		cbEvilTwins.setChecked(apAlertSetting.isEvilTwinsDetected);
		cbMalicious.setChecked(apAlertSetting.isMaliciousAttacksDetected);
		cbRfjamming.setChecked(apAlertSetting.isRfJammingDetected);

	}

	/**
	 * Same shared steps as showApSetting, then the three switch port status boxes. It needs the
	 * switch layout's controls.
	 */
	public final void showSwitchSetting(NetworkAlertSettingGet.SwitchAlertSetting switchAlertSetting) {
		cbConfiguration.setChecked(switchAlertSetting.isConfigChanged);

		cbOffline.setChecked(switchAlertSetting.offlineSetting.isEnable);
		tvMinute.setText(String.valueOf(switchAlertSetting.offlineSetting.minutes));

		//todo check severity
		String severityStr = switchAlertSetting.severitySetting.severity;
		String severity = severityStr.substring (0, 1).toUpperCase()
				+ severityStr.substring (1);


		cbSwitchPortLink.setChecked(switchAlertSetting.isLinkStatusChanged);
		cbSwitchStp.setChecked(switchAlertSetting.isSTPPortStatusChanged);
		cbSwitchLbd.setChecked(switchAlertSetting.isLBDPortStatusChanged);

	}

	/**
	 * After the shared steps and the four gateway boxes, the client-tracker flag also sets the
	 * visibility of the tracked-client section. The client list is passed to the adapter every
	 * time, even when that section is hidden.
	 */
	public final void showGatewaySetting(NetworkAlertSettingGet.GatewayAlertSetting gatewayAlertSetting) {
		cbConfiguration.setChecked(gatewayAlertSetting.isConfigChanged);

		cbOffline.setChecked(gatewayAlertSetting.offlineSetting.isEnable);
		tvMinute.setText(String.valueOf(gatewayAlertSetting.offlineSetting.minutes));

		//todo check severity
		String severityStr = gatewayAlertSetting.severitySetting.severity;
		String severity = severityStr.substring (0, 1).toUpperCase()
				+ severityStr.substring (1);


		cbGatewayDhcp.setChecked(gatewayAlertSetting.isDhcpPoolExhausted);
		cbGatewayVpn.setChecked(gatewayAlertSetting.isVpnStatusChanged);
		cbGatewayWan.setChecked(gatewayAlertSetting.isPrimaryWanStatusChanged);
		cbGatewayClient.setChecked(gatewayAlertSetting.isClientTracker);

		clClientTrack.setVisibility(gatewayAlertSetting.isClientTracker ? View.VISIBLE : View.GONE);

		showTrackedClients(gatewayAlertSetting.trackedClients);

	}

	/**
	 * Moves the minutes label under the minute row when it would run past the screen edge.
	 */
	public void configureLayout() {
		// Returns without doing anything when there is no view or no minutes label. This can
		// happen because the method runs from a delayed post rather than during layout.
		View minutes = getView() == null ? null : getView().findViewById(R.id.minutes);
		if (minutes == null) return;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		alertCallback.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The x1 > 0 test skips a label that has not been positioned yet. The right edge adds 12
		// dp to the measured width. For example, if x is 300 px, the width is 80 px and 12 dp
		// converts to 24 px, the edge is 404 px, which is past a 360 px screen, so the label
		// moves.
		int x1 = (int) minutes.getX();
		int w1 = x1 + minutes.getMeasuredWidth() + EzmUtils.convertDPtoPixel(requireContext(), 12); // include margin and padding
		if (x1 > 0 && w1 > displayMetrics.widthPixels) {
			// The new params replace every earlier constraint of the label. It is placed under the
			// minute row, left-aligned with the offline box, with a 37 dp left margin and a 4 dp
			// top margin.
			ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
			lp.topToBottom = llMinute.getId();
			lp.leftToLeft = cbOffline.getId();
			lp.topMargin = EzmUtils.convertDPtoPixel(requireContext(), 4);
			lp.leftMargin = EzmUtils.convertDPtoPixel(requireContext(), 37);
			minutes.setLayoutParams(lp);
		}
	}

	/**
	 * Submits the list to the adapter and shows the no-data text only when the list is empty. Both
	 * views exist only in the gateway layout.
	 */
	public final void showTrackedClients(@NonNull List<NetworkAlertSettingGet.TrackedClient> clients) {
		clientAdapter.submitList(clients);


		tvNoData.setVisibility(clients.isEmpty() ? View.VISIBLE : View.GONE);
	}


	/**
	 * The bundle keys written here must match those read in onCreate. The device type travels as a
	 * Serializable enum.
	 */
	public static NetworkAlertSettingFragment newInstance(DeviceType deviceType, boolean isAdmin, boolean isProfessional){
		NetworkAlertSettingFragment networkAlertSettingFragment=new NetworkAlertSettingFragment();
		Bundle args = new Bundle();
		args.putSerializable("fragmentType", deviceType);
		args.putBoolean("isAdmin", isAdmin);
		args.putBoolean("isProfessional",isProfessional);
		networkAlertSettingFragment.setArguments(args);
		return networkAlertSettingFragment;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);

		// Fails at attach time unless the host implements DialogHost, which configureLayout relies
		// on later.
		if(context instanceof DialogHost){
			alertCallback = (DialogHost) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnAlertCallback");
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any failure to read the arguments becomes an IllegalArgumentException, including a
		// missing bundle or a type value of the wrong class. So the fragment must be created
		// through newInstance or with an equivalent bundle.
		try {
			if(getArguments() == null)
				throw new IllegalStateException("KEY_PARAM");

			fragmentType = (DeviceType) getArguments().get("fragmentType");
			isAdmin = getArguments().getBoolean("isAdmin");
			isProfessional = getArguments().getBoolean("isProfessional");
		}catch (Exception e){
			throw new IllegalArgumentException("");
		}
	}


	@Override
	public void onDetach() {
		super.onDetach();
		// After detach the host reference is null, so anything that reaches alertCallback must run
		// while the fragment is attached.
		alertCallback = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The Handler is created on the main thread here, so the layout checks run there after
		// 100 ms, once the view exists (as in NetworkAlertFragment).
		new Handler().postDelayed(this::configureLayout, 100);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each device type has its own layout
		ViewDataBinding binding;
		// The branches only choose the layout id. The shared controls are looked up by the same
		// ids afterwards, so every layout must contain them.
		if(fragmentType == DeviceType.AP)
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_network_alert_settings_ap, container, false);
		else if (fragmentType==DeviceType.SWITCH)
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_network_alert_settings_switch, container, false);
		else
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_network_alert_settings_gateway, container, false);

		View view = binding.getRoot();


		cbConfiguration = view.findViewById(R.id.cb_configuration);
		cbOffline = view.findViewById(R.id.cb_offline);
		llMinute = view.findViewById(R.id.ll_minute);
		tvMinute = view.findViewById(R.id.tv_minute);
		TextView tvMinutes = view.findViewById(R.id.minutes);

		// Only the controls of the chosen kind are looked up; the fields of the other kinds stay
		// null.
		if(fragmentType==DeviceType.SWITCH){
			cbSwitchPortLink = view.findViewById(R.id.cb_switch_port_link);
			cbSwitchStp = view.findViewById(R.id.cb_switch_stp);
			cbSwitchLbd = view.findViewById(R.id.cb_switch_lbd);
		} else if (fragmentType==DeviceType.AP) {
			cbRogue = view.findViewById(R.id.cb_rogue);
			cbEvilTwins = view.findViewById(R.id.cb_evil_twins);
			cbMalicious = view.findViewById(R.id.cb_malicious);
			cbRfjamming = view.findViewById(R.id.cb_rfjamming);
		}else {
			cbGatewayDhcp = view.findViewById(R.id.cb_gateway_dhcp);
			cbGatewayVpn = view.findViewById(R.id.cb_gateway_vpn);
			cbGatewayWan = view.findViewById(R.id.cb_gateway_wan);
			cbGatewayClient = view.findViewById(R.id.cb_gateway_client);

			tvGatewayAdd = view.findViewById(R.id.tv_gateway_add);
			rvClientTrack = view.findViewById(R.id.rv_client_track);
			clClientTrack = view.findViewById(R.id.cl_client_track);
			tvNoData = view.findViewById(R.id.tv_no_data);

			// The adapter is created for every gateway screen, so tracked clients show for all users.
			clientAdapter = new ClientTrackerAdapter(false);
			rvClientTrack.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
			rvClientTrack.setAdapter(clientAdapter);
		}


		// Listeners are attached here, before any applySettings call. So for admins, the
		// setChecked calls in the show methods also reach these listeners whenever they change a
		// box's state.
		if (isAdmin) {

			// One dispatcher instance is shared by the configuration box and every alert-type box,
			// so a change to any of them goes through the same handler.
			CheckedChangeDispatcher onConfigCheckedListener = new CheckedChangeDispatcher(this, 8);
			cbConfiguration.setOnCheckedChangeListener(onConfigCheckedListener);

			if(fragmentType==DeviceType.SWITCH){

				cbSwitchPortLink.setOnCheckedChangeListener(onConfigCheckedListener);
				cbSwitchStp.setOnCheckedChangeListener(onConfigCheckedListener);
				cbSwitchLbd.setOnCheckedChangeListener(onConfigCheckedListener);

			}	else if (fragmentType==DeviceType.AP) {
				cbRogue.setOnCheckedChangeListener(onConfigCheckedListener);
				cbEvilTwins.setOnCheckedChangeListener(onConfigCheckedListener);
				cbMalicious.setOnCheckedChangeListener(onConfigCheckedListener);
				cbRfjamming.setOnCheckedChangeListener(onConfigCheckedListener);

			}else {
				cbGatewayDhcp.setOnCheckedChangeListener(onConfigCheckedListener);
				cbGatewayVpn.setOnCheckedChangeListener(onConfigCheckedListener);
				cbGatewayWan.setOnCheckedChangeListener(onConfigCheckedListener);
				cbGatewayClient.setOnCheckedChangeListener(onConfigCheckedListener);

				// The add action gets a listener only for admins, and below it is enabled only
				// when the user is also professional.
				tvGatewayAdd.setOnClickListener(new ClickListener(this, 13));


				// The name listener is attached only for admin gateway screens.
				clientAdapter.listener = new ClientNameWatcher(this);

			}

			// The offline box and the minute row get their own listeners. Unlike the alert-type
			// boxes, they stay enabled for any admin.
			cbOffline.setOnCheckedChangeListener(new CheckedChangeListener(this, 4));

			llMinute.setOnClickListener(new SsidIntervalClickListener(this, 0));
		}

		// Only professional admins may change the alert types
		boolean editable = isAdmin && isProfessional;
		cbConfiguration.setEnabled(editable);
		cbOffline.setEnabled(isAdmin);
		llMinute.setEnabled(isAdmin);

		if(fragmentType==DeviceType.SWITCH){
			cbSwitchPortLink.setEnabled(editable);
			cbSwitchStp.setEnabled(editable);
			cbSwitchLbd.setEnabled(editable);

		}else  if (fragmentType==DeviceType.AP) {

			cbRogue.setEnabled(editable);
			cbEvilTwins.setEnabled(editable);
			cbMalicious.setEnabled(editable);
			cbRfjamming.setEnabled(editable);

		}else {

			cbGatewayDhcp.setEnabled(editable);
			cbGatewayVpn.setEnabled(editable);
			cbGatewayWan.setEnabled(editable);
			cbGatewayClient.setEnabled(editable);
			tvGatewayAdd.setEnabled(editable);
			// Half opacity marks the add action as unavailable when editing is not allowed.
			tvGatewayAdd.setAlpha(editable ? 1f : 0.5f);

		}



		return view;
	}

	/**
	 * Shows the matching part of the fetched setting first and only then stores a copy. If showing
	 * throws, the exception is printed and swallowed, and alertSetting keeps its previous value.
	 */
	public void applySettings(@NonNull NetworkAlertSettingGet alertSettingGet){

		try {


			if (fragmentType == DeviceType.AP) {
				showApSetting(alertSettingGet.apSetting);
				alertSetting = new NetworkAlertSettingGet.ApAlertSetting(alertSettingGet.apSetting);

			} else if (fragmentType == DeviceType.SWITCH) {
				showSwitchSetting(alertSettingGet.switchSetting);
				alertSetting = new NetworkAlertSettingGet.SwitchAlertSetting(alertSettingGet.switchSetting);

			} else {
				showGatewaySetting(alertSettingGet.gatewaySetting);
				alertSetting = new NetworkAlertSettingGet.GatewayAlertSetting(alertSettingGet.gatewaySetting);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void refreshSettings(){
		// Redraws from the copy stored by applySettings. Before that copy exists, alertSetting is
		// null and the show methods throw on it.
		if (fragmentType == DeviceType.AP) {
			showApSetting((NetworkAlertSettingGet.ApAlertSetting) alertSetting);
		} else if (fragmentType == DeviceType.SWITCH) {
			showSwitchSetting((NetworkAlertSettingGet.SwitchAlertSetting) alertSetting);
		} else {
			showGatewaySetting((NetworkAlertSettingGet.GatewayAlertSetting) alertSetting);
		}
	}

	/**
	 * Builds a fresh setting of the subclass for fragmentType from the current control states,
	 * independent of alertSetting. The minutes text goes through Integer.parseInt, so it must hold
	 * a plain integer such as "15"; any other text throws NumberFormatException.
	 */
	public NetworkAlertSettingGet.AlertSetting buildSetting(){
		NetworkAlertSettingGet.AlertSetting alertSetting;
		if (fragmentType == DeviceType.AP) {

			alertSetting = new NetworkAlertSettingGet.ApAlertSetting();

		} else if (fragmentType == DeviceType.SWITCH) {

			alertSetting = new NetworkAlertSettingGet.SwitchAlertSetting();

		} else {

			alertSetting = new NetworkAlertSettingGet.GatewayAlertSetting();
		}

		alertSetting.isConfigChanged = cbConfiguration.isChecked();
		alertSetting.offlineSetting = new NetworkAlertSettingGet.OfflineSetting(cbOffline.isChecked(), Integer.parseInt(tvMinute.getText().toString()));

		// The subclass checks mirror the fragmentType choice above. Tracked clients are taken from
		// the adapter's current list only when client tracking is checked, and are null otherwise,
		// even if clients are still listed.
		if(alertSetting instanceof NetworkAlertSettingGet.SwitchAlertSetting){
			((NetworkAlertSettingGet.SwitchAlertSetting)alertSetting).isLinkStatusChanged = cbSwitchPortLink.isChecked();
			((NetworkAlertSettingGet.SwitchAlertSetting)alertSetting).isSTPPortStatusChanged = cbSwitchStp.isChecked();
			((NetworkAlertSettingGet.SwitchAlertSetting)alertSetting).isLBDPortStatusChanged = cbSwitchLbd.isChecked();
		}else if(alertSetting instanceof NetworkAlertSettingGet.ApAlertSetting){
			((NetworkAlertSettingGet.ApAlertSetting)alertSetting).isSuspiciousSsidsDetected = cbRogue.isChecked();
			((NetworkAlertSettingGet.ApAlertSetting)alertSetting).isMaliciousAttacksDetected = cbMalicious.isChecked();
			((NetworkAlertSettingGet.ApAlertSetting)alertSetting).isEvilTwinsDetected = cbEvilTwins.isChecked();
			((NetworkAlertSettingGet.ApAlertSetting)alertSetting).isRfJammingDetected = cbRfjamming.isChecked();
		}else {
			((NetworkAlertSettingGet.GatewayAlertSetting)alertSetting).isDhcpPoolExhausted = cbGatewayDhcp.isChecked();
			((NetworkAlertSettingGet.GatewayAlertSetting)alertSetting).isVpnStatusChanged = cbGatewayVpn.isChecked();
			((NetworkAlertSettingGet.GatewayAlertSetting)alertSetting).isPrimaryWanStatusChanged = cbGatewayWan.isChecked();
			((NetworkAlertSettingGet.GatewayAlertSetting)alertSetting).isClientTracker = cbGatewayClient.isChecked();
			((NetworkAlertSettingGet.GatewayAlertSetting)alertSetting).trackedClients = cbGatewayClient.isChecked() ? clientAdapter.getCurrentList() : null;
		}

		return alertSetting;
	}

	/**
	 * Passed through the argument bundle. Only AP and SWITCH are tested by name; GATEWAY is
	 * reached by elimination in every branch.
	 */
	public enum DeviceType {
		GATEWAY,
		SWITCH,
		AP
	}
}
