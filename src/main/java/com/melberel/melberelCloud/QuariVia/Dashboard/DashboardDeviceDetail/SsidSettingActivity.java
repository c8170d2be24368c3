/*
 * Shows one SSID's settings for a device and lets the user override its enable and hide state.
 * onCreate reads ids, the SSID detail and an optional override status from the launching intent's
 * extras. It then binds views and listeners and fills the switches, band labels, security, captive
 * portal and client counts from that detail. ssidStatus is shared state that restoreSwitchStates
 * and updateViewAlpha both read, and it falls back to the detail's own values when no override is
 * passed. setLoadingVisible lets callers block input while work runs.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;

import app.base.FragmentHostActivity;
import app.dashboard.ActivityActionClickListener;
import app.dashboard.CheckedChangeDispatcher;
import app.dashboard.CheckedChangeListener;
import app.dashboard.DispatchClickListener;
import app.dashboard.devicedetail.SettingCheckedChangeListener;

import my.data.DeviceDetail_SSIDs;
import my.util.EzmUtils;

public class SsidSettingActivity extends FragmentHostActivity {
	
	public static final int DEFAULT_INDEX = 0;
	
	public String orgId;// 选择的组织
	public String hvId;
	public String networkId;
	public String deviceId;
	public boolean isReadOnly = true;
	public DeviceDetail_SSIDs ssidDetail;
	/**
	 * Override state shown in the controls, taken from the "override" extra or built from
	 * ssidDetail in onCreate.
	 */
	public NetworkDeviceAp.SsidStatus ssidStatus = null;
	
	public ConstraintLayout backLayout;
	public TextView saveText;
	public SwitchCompat ssidSwitch;
	public AppCompatCheckBox overrideCheckBox;
	public SwitchCompat hideSwitch;
	public LinearLayout radioLayout;
	public TextView securityText, captiveText, clientText;
	public ConstraintLayout loadingLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Panning instead of resizing keeps the layout fixed when the soft keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_ssid_setting);
		applyStatusBarPadding(findViewById(R.id.toolbar), true);
		backLayout = findViewById(R.id.cl_back);
		saveText = findViewById(R.id.tv_save);
		ssidSwitch = findViewById(R.id.sw_ssid);
		overrideCheckBox = findViewById(R.id.sw_override);
		hideSwitch = findViewById(R.id.sw_hide);
		radioLayout = findViewById(R.id.layout_radio);
		securityText = findViewById(R.id.tv_security);
		captiveText = findViewById(R.id.tv_captive);
		clientText = findViewById(R.id.tv_client);
		loadingLayout = findViewById(R.id.cl_loading);
		
		backLayout.setOnClickListener(new ActivityActionClickListener(this, 15));
		saveText.setOnClickListener(new DispatchClickListener(this, 19));
		// These listeners are attached before restoreSwitchStates runs, so any initial setChecked
		// call that changes a state also fires them.
		ssidSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
		overrideCheckBox.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 1));
		hideSwitch.setOnCheckedChangeListener(new SettingCheckedChangeListener(this, 0));
		
		var data = getIntent().getExtras();
		if (data != null) {
			// The organization comes from the app-wide selection, not the extras, and missing
			// string extras default to empty.
			orgId = EzmUtils.getOrgIDSelected();
			hvId = data.getString("hvId", "");
			networkId = data.getString("networkId", "");
			deviceId = data.getString("deviceId", "");
			isReadOnly = data.getBoolean("isReadOnly", true);
			ssidDetail = (DeviceDetail_SSIDs) data.getSerializable("ssid");
			// Without an "override" extra, a status with is_override false is built from the
			// detail's enable and hidden flags, so the override box starts unchecked.
			ssidStatus = data.containsKey("override") ? (NetworkDeviceAp.SsidStatus) data.getSerializable("override") : new NetworkDeviceAp.SsidStatus(ssidDetail.id, false, ssidDetail.is_enable, ssidDetail.is_hidden);
		}
		// Read-only mode disables only the three toggles, and the save text keeps its click
		// listener.
		if (isReadOnly) {
			overrideCheckBox.setEnabled(false);
			ssidSwitch.setEnabled(false);
			hideSwitch.setEnabled(false);
		}
		((TextView) findViewById(R.id.tv_name)).setText(ssidDetail.ssid_name);
		restoreSwitchStates();
		updateViewAlpha();
		// Only enabled band types show a label. Each type is tested for "2_4", then "5", then "6",
		// and only the first match is shown.
		if (ssidDetail.ssid_types != null && ssidDetail.ssid_types.size() > 0) {
			for (var ssidType : ssidDetail.ssid_types) {
				if (!ssidType.is_enable) {
					continue;
				}
				if (ssidType.type.contains("2_4")) {
					findViewById(R.id.tv_24g).setVisibility(View.VISIBLE);
				} else if (ssidType.type.contains("5")) {
					findViewById(R.id.tv_5g).setVisibility(View.VISIBLE);
				} else if (ssidType.type.contains("6")) {
					findViewById(R.id.tv_6g).setVisibility(View.VISIBLE);
				}
			}
		}
		// An auth_type not listed here sets an empty string, and a null security leaves the
		// layout's text unchanged.
		if (ssidDetail.security != null && ssidDetail.security.auth_type != null) {
			String security = "";
			switch (ssidDetail.security.auth_type) {
				case "disabled":
					security = getString(R.string.OpenSecurityDisplay);
					break;
				case "WPA2-PSK":
					security = "WPA2-PSK";
					break;
				case "WPA3-Personal":
					security = "WPA3-PSK(SAE) - WPA3 only";
					break;
				case "WPA2/WPA3-Personal":
					security = "WPA3/WPA2-PSK mixed";
					break;
				case "WPA2-Enterprise":
					security = "WPA2 Enterprise";
					break;
				case "WPA3-Enterprise":
					security = "WPA3 Enterprise";
					break;
				case "OWE":
					security = "OWE";
					break;
			}
			securityText.setText(security);
		}
		// A null auth_type is switched as an empty string because a switch on a null String throws
		// NullPointerException. Unknown types show empty text.
		if (ssidDetail.captive_portal == null || !ssidDetail.captive_portal.is_enable) {
			captiveText.setText("None");
		} else {
			String captive = "";
			switch (ssidDetail.captive_portal.auth_type == null ? "" : ssidDetail.captive_portal.auth_type) {
				case "melberel_radius":
					captive = "MelbeRel Authentication";
					break;
				case "social_login":
					captive = "Social Login";
					break;
				case "hot-spot":
					captive = "Voucher Service";
					break;
				case "click-through":
					captive = "Click-Through";
					break;
				case "custom_radius":
					captive = "Custom Radius";
					break;
			}
			captiveText.setText(captive);
		}
		int client24 = ssidDetail.client24;
		int client5 = ssidDetail.client5;
		int client6 = ssidDetail.client6;
		// Example: 3, 5 and 0 clients per band display as "8 (3/5/0)".
		clientText.setText((client24 + client5 + client6) + " (" + client24 + "/" + client5 + "/" + client6 + ")");
	}
	
	// Shows the loading overlay and blocks touches while it is visible
	public void setLoadingVisible(boolean visible) {
		// INVISIBLE keeps the overlay's layout space, and FLAG_NOT_TOUCHABLE makes the whole
		// window ignore touches until the flag is cleared.
		if (visible) {
			loadingLayout.setVisibility(View.VISIBLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		} else {
			loadingLayout.setVisibility(View.INVISIBLE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		}
	}
	
	@SuppressLint("SetTextI18n")
	public final void restoreSwitchStates() {
		overrideCheckBox.setChecked(ssidStatus.is_override != null && ssidStatus.is_override);
		if (overrideCheckBox.isChecked()) {
			ssidSwitch.setChecked(Boolean.TRUE.equals(ssidStatus.is_enable));
			hideSwitch.setChecked(Boolean.TRUE.equals(ssidStatus.is_hidden));
		} else {
			ssidSwitch.setChecked(ssidDetail.is_enable);
			hideSwitch.setChecked(ssidDetail.is_hidden);
		}
	}
	
	/**
	 * Dims the dependent views to half opacity only when the screen is editable and the override
	 * status is not enabled, with null counting as not enabled. Read-only mode always shows full
	 * opacity. Example: isReadOnly false and is_enable null give 0.5.
	 */
	public final void updateViewAlpha() {
		float transparent = 1.0f;
		if (!isReadOnly && (ssidStatus.is_enable == null || !ssidStatus.is_enable)) {
			transparent = 0.5f;
		}
		hideSwitch.setAlpha(transparent);
		radioLayout.setAlpha(transparent);
		securityText.setAlpha(transparent);
		captiveText.setAlpha(transparent);
		clientText.setAlpha(transparent);
	}
}
