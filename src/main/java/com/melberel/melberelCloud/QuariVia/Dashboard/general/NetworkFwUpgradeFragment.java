/*
 * Shows and edits firmware upgrade settings for one device kind given by newInstance's arguments:
 * auto update, target version channel and maintenance periods. bindFw keeps a copy of the fetched
 * NetworkFW so that refresh can redraw it. showFw picks that kind's setting, fills the switch, the
 * version label and the period adapter, and shows an error text when no period is enabled.
 * buildFwSetting reads the controls back into a new FWSetting, turning the localized version label
 * back into its key through toVersionKey. Editing listeners are attached only for admins.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkFW;

import app.ssid.ClickListener;
import app.ssid.ClickDispatcher;
import app.ssid.DispatchClickListener;

import app.ap.general.DetailView;

import java.util.stream.Collectors;

import my.util.EzmUtils;

import app.ui.PeriodAdapter;

import app.dashboard.devicedetail.SwitchCheckListener;

public class NetworkFwUpgradeFragment extends Fragment implements FwPeriodHost, PeriodAdapter.PeriodListener {

	public final static int DEFAULT_VALUE =0;
	/**
	 * Bundle key for the device type; newInstance writes it and onCreate reads it.
	 */
	private static final String KEY_PARAM = "fragmentType";


	/**
	 * Set in onAttach, which fails unless the host implements DetailView, and cleared in onDetach.
	 */
	public DetailView fwCallback;

	//View
	public LinearLayout llAuto;
	public SwitchCompat swAuto;
	public Button btnUpgrade;
	public TextView tvDetail;
	public TextView tvVersion, tvTimezone;
	public TextView tvError;
	public ImageView ivVersion;
	public RecyclerView rvMaintenance;
	public PeriodAdapter periodAdapter;

	//Data Member
	public NetworkFW networkFw;
	/**
	 * Copy of the per-kind setting last drawn by showFw. networkFw above holds the whole copy kept
	 * by bindFw.
	 */
	public NetworkFW.FWSetting fwSetting;


	/**
	 * isAdmin comes from the arguments. isStaffUser is read from the organization info in
	 * onCreateView and decides whether the auto-update row is made visible.
	 */
	public boolean isAdmin = false, isStaffUser = false;

	//augument
	public FwDeviceType deviceType;

	public NetworkFwUpgradeFragment() {

	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);

		if(context instanceof DetailView){
			fwCallback = (DetailView) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnFWUpgradeCallback");
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			if(getArguments() == null)
				throw new IllegalStateException("KEY_PARAM");

			// Only the device type and the admin flag are read. A missing bundle or a wrong type
			// becomes an IllegalArgumentException.
			deviceType = (FwDeviceType) getArguments().get(KEY_PARAM);
			isAdmin = getArguments().getBoolean("isAdmin");
		}catch (Exception e){
			throw new IllegalArgumentException("");
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
		fwCallback = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_network_fw_upgrade, container, false);

        llAuto = view.findViewById(R.id.ll_auto);
        swAuto = view.findViewById(R.id.sw_auto);
		btnUpgrade = view.findViewById(R.id.btn_upgrade);
		tvDetail = view.findViewById(R.id.tv_detail);
		tvVersion = view.findViewById(R.id.tv_version);
		ivVersion = view.findViewById(R.id.iv_version);
		tvTimezone = view.findViewById(R.id.tv_timezone);
		tvError = view.findViewById(R.id.tv_error);
		rvMaintenance = view.findViewById(R.id.rv_maintenance);


		isStaffUser = EzmUtils.getOrgIDInfo().isSenaoUser();

		//adapter
		periodAdapter = new PeriodAdapter(this);
		rvMaintenance.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		rvMaintenance.setAdapter(periodAdapter);


		// The row is only ever made visible here and never hidden. For other users it keeps the
		// layout's own visibility, which buildFwSetting checks.
		if(isStaffUser)llAuto.setVisibility(View.VISIBLE);

		tvDetail.setOnClickListener(new ClickListener(this, 17));

		// Only admins get listeners for auto update, version choice and upgrade. For other users
		// the switch is disabled, and the upgrade button and version icon are removed from the
		// layout.
		if(isAdmin){
			swAuto.setOnCheckedChangeListener(new SwitchCheckListener(this, 6));

			// Version text and its icon share one click handler
			ClickDispatcher clickDispatcher = new ClickDispatcher(this, 12);


			tvVersion.setOnClickListener(clickDispatcher);
			ivVersion.setOnClickListener(clickDispatcher);

			btnUpgrade.setOnClickListener(new DispatchClickListener(this, 10));
		}

		swAuto.setEnabled(isAdmin);
		btnUpgrade.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
		ivVersion.setVisibility(isAdmin ? View.VISIBLE : View.GONE);


		// notifyDataSetChanged makes rows that are already bound pick up the new editable flag.
		periodAdapter.editable = isAdmin;
		periodAdapter.notifyDataSetChanged();

		return view;
	}

	/**
	 * Compares the shown label against each localized channel name. Anything unmatched maps to
	 * "release", including the Stable label and empty text. Because showFw displays unknown keys
	 * unchanged, a key such as "rc" is saved back as "release".
	 */
	public final String toVersionKey(String version){
		Context context = requireContext();

		if(context.getString(R.string.Alpha).equals(version)){
			return "alpha";
		}else if(context.getString(R.string.Pre_alpha).equals(version)){
			return "pre-alpha";
		}else if(context.getString(R.string.Beta).equals(version)){
			return "beta";
		}else if(context.getString(R.string.Previous_Stable).equals(version)){
			return "previous_release";
		}else
			return "release";

	}

	/**
	 * Copies the periods out of the adapter into an array. The version comes from the label text,
	 * so showFw must have run for the label to hold a channel name.
	 */
	public NetworkFW.FWSetting buildFwSetting() {
		// Auto update is always on when the switch is hidden
		boolean isAuto;
        if(llAuto.getVisibility() == View.VISIBLE)
            isAuto = swAuto.isChecked();
		else isAuto = true;

			String versionStr = tvVersion.getText().toString();

			return new NetworkFW.FWSetting(isAuto, toVersionKey(versionStr),
					periodAdapter.periods.toArray(new NetworkFW.Period[0]));
	}

	@Override
	public void refresh() {
		showFw(networkFw);
	}

	public static NetworkFwUpgradeFragment newInstance(FwDeviceType deviceType, boolean isAdmin){
		NetworkFwUpgradeFragment networkFwUpgradeFragment = new NetworkFwUpgradeFragment();
		Bundle args = new Bundle();
		args.putSerializable(KEY_PARAM, deviceType);
		args.putBoolean("isAdmin", isAdmin);
		networkFwUpgradeFragment.setArguments(args);
		return networkFwUpgradeFragment;
	}


	/**
	 * Sets the timezone, then stores a copy so that refresh can redraw without the caller's
	 * object.
	 */
	public void bindFw(@NonNull NetworkFW fw){
		tvTimezone.setText(fw.timezone);
		this.networkFw = new NetworkFW(fw);

		showFw(fw);
	}

	public final void showFw(NetworkFW fw){
		// Any exception is printed and swallowed, and the controls keep their earlier content.
		// This includes a null fw when refresh runs before bindFw.
		try {
			// GATEWAY, and any other value, uses tempGwSetting. Whichever setting is chosen is
			// wrapped in a new FWSetting.
			fwSetting = deviceType == FwDeviceType.AP ? new NetworkFW.FWSetting(fw.apSetting) :
					deviceType == FwDeviceType.SWITCH ? new NetworkFW.FWSetting(fw.switchSetting) :
							new NetworkFW.FWSetting(fw.tempGwSetting);

			swAuto.setChecked(fwSetting.isAuto);

			// Show the localized label for known version keys
			String changeToStr = fwSetting.version;
			if (changeToStr == null) changeToStr = "";

			switch (changeToStr) {
				case "release":
					changeToStr = requireContext().getString(R.string.Stable);
					break;

				case "beta":
					changeToStr = requireContext().getString(R.string.Beta);
					break;

				case "alpha":
					changeToStr = requireContext().getString(R.string.Alpha);
					break;

				case "previous_release":
					changeToStr = requireContext().getString(R.string.Previous_Stable);
					break;
				case "pre-alpha":
					changeToStr = requireContext().getString(R.string.Pre_alpha);
					break;
			}

			tvVersion.setText(changeToStr);
			periodAdapter.setPeriods(fwSetting.periods);

			// The error text shows exactly when no period is enabled, including when the list is
			// empty.
			if(isAnyPeriodEnabled())
				tvError.setVisibility(View.GONE);
			else
				tvError.setVisibility(View.VISIBLE);


		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Collects the enabled periods and checks that the result is non-empty. For example, periods
	 * [off, on] give one match, so the result is true.
	 */
	public final boolean isAnyPeriodEnabled(){
		return !periodAdapter.periods.stream().filter(it -> it.isEnable).collect(Collectors.toList()).isEmpty();
	}


	public enum FwDeviceType {
		SWITCH,
		GATEWAY,
		AP
	}

	@Override
	public boolean hasEnabledPeriod() {
		return isAnyPeriodEnabled();
	}
}
