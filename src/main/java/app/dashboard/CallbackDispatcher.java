/*
 * Routes picker and Wi-Fi callbacks to one of several screens, chosen by the mode given at
 * construction. The owner field holds the screen, and data and extra hold that screen's arrays,
 * lists or views. Each branch casts these to the types its screen expects, so a dispatcher only
 * works if it was built with the matching mode and argument types. Wi-Fi connect results always
 * treat the owner as the QR scan activity.
 */
package app.dashboard;

import android.view.View;
import android.widget.TextView;

import com.melberel.melberelCloud.LocalConnection.LocalQrCodeScanActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import app.ui.TeamPermissionAdapter;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;
import com.melberel.melberelCloud.QuariVia.MemberInfoDialog;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SwitchSetting;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import general.NetworkSettingsFragment;
import app.ap.general.CallbackAdapter;
import app.dashboard.handlers.VlanEditDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import app.ui.MemberPermissionAdapter;
import app.wifi.WifiConnector;

public final class CallbackDispatcher implements WifiConnector.ConnectListener, MonthPickerDialog.OnMonthSelectedListener, TeamPermissionAdapter.PermissionClickListener {
	public final int mode;
	public final Object owner;
	public final Object extra;
	public final Object data;

	public CallbackDispatcher(Object owner, Object data, Object extra, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.data = data;
		this.extra = extra;
	}

	@Override
	public void onRegionSelected(int code) {
		// Mode 0 and any value other than 1 to 5 take the default branch, even though it is
		// written first.
		switch (mode) {
			default: {
				MemberInfoDialog dialog = (MemberInfoDialog) owner;
				String[] grh = (String[]) data;
				QuariViaMemberActivity.UserRole role = (QuariViaMemberActivity.UserRole) extra;

				// The selected label grh[code] is parsed into a role, stored as the dialog's
				// current role and shown on the badge.
				dialog.updateRoleBadge(dialog.currentRole = dialog.parseRole(grh[code]));
				/**
				 * перемикаємо адаптер між у правах ролі
				 * нова назва роли
				 */
				MemberPermissionAdapter adapter = dialog.mAdapter;
				QuariViaMemberActivity.UserRole nrole = dialog.parseRole(grh[code]);
				String mj;
				Objects.requireNonNull(adapter);
				try {
					// Every permission entry is then overwritten with one string for the new role.
					// For example, picking an ADMIN label sets each key in permissionsById to
					// "admin". Roles not listed here map to "none".
					switch (nrole) {
						case VIEWER:
							mj = "viewer";
							break;
						case ADMIN:
							mj = "admin";
							break;
						case FRONT_DESK:
							mj = "frontdesk";
							break;
						default:
							mj = "none";
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					mj = "none";
				}
				for (String key : adapter.permissionsById.keySet()) {
					adapter.permissionsById.put(key, mj);
				}
				adapter.notifyDataSetChanged();
				// The user's own entry refreshes only the invite button. For another member, the
				// save button is updated only when the picked role differs from the role passed in
				// as extra.
				if (dialog.bSelf) {
					dialog.updateInviteButton();
				} else if (role != dialog.currentRole) {
					dialog.mRoleChanged = true;
					dialog.updateSaveButton();
				}
				break;
			}
			case 1: {
				DashboardDeviceDetailActivity_RadioSetting activity = (DashboardDeviceDetailActivity_RadioSetting) owner;
				String[] su = (String[]) extra;
				String so = (String) data;

				activity.radioHandler.setChannel5(su, code, so);
				activity.bindRadioSettings();
				activity.saveButton.setVisibility(View.VISIBLE);
				break;
			}
			case 2: {
				DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) owner;
				String[] s_region = (String[]) data;
				List<Integer> s_code = (List<Integer>) extra;

				// The last entry of s_region means "disabled". With four labels, code 3 gives
				// applySelection(false, null, "Disabled"), while code 1 gives applySelection(true,
				// s_code.get(1), s_region[1]). So s_code must line up index by index with
				// s_region.
				if (code == (s_region.length - 1)) {
					activity.applySelection(false, null, "Disabled");
				} else {
					activity.applySelection(true, s_code.get(code), s_region[code]);
				}
				break;
			}
			case 3: {
				NetworkSettingsFragment fragment = (NetworkSettingsFragment) owner;
				String[] us = (String[]) data;
				TextView textView = (TextView) extra;

				// The last entry opens the VLAN edit dialog rather than setting text. showVlan12
				// records whether the tapped view was vlanId12Text, so the dialog's result can go
				// back to the right field.
				if (code == (us.length - 1)) {
					new VlanEditDialog(fragment.requireContext(), new CallbackAdapter(fragment)).dialog.show();
					fragment.showVlan12 = textView.equals(fragment.vlanId12Text);
				} else {
					textView.setText(us[code]);
					fragment.listener.reload();
				}
				break;
			}
			case 4: {
				NetworkSwitchSettingActivity activity = (NetworkSwitchSettingActivity) owner;
				String[] modes = (String[]) data;
				String[] values = (String[]) extra;

				// modes holds the label shown on screen, and values holds the matching entry that
				// is converted to raw voice-VLAN data. Both arrays are read at the same index.
				activity.modeText.setText(modes[code]);
				activity.applyLayout.setVisibility(View.VISIBLE);
				activity.switchSetting.vlan.voiceVLAN.mode = SwitchSetting.VoiceVLAN.convertModeToRawData(values[code]);
				activity.pickerDialog.dialog.dismiss();
				break;
			}
			case 5: {
				VoiceVlanSettingActivity activity = (VoiceVlanSettingActivity) owner;
				String[] lu = (String[]) data;
				String[] su = (String[]) extra;

				// As in mode 4, lu is the shown text and su is the parallel source for the raw
				// mode. Marking the screen modified follows the change.
				activity.modeText.setText(lu[code]);
				activity.deviceVlan.mode = SwitchSetting.VoiceVLAN.convertModeToRawData(su[code]);
				activity.ssidDetailRef.dialog.dismiss();
				activity.markModified();
				break;
			}
		}
	}

	@Override
	public void onConnectResult(boolean success) {
		LocalQrCodeScanActivity activitys = (LocalQrCodeScanActivity) owner;
		String oui = (String) data;
		String msg = (String) extra;

		// Results that arrive after the activity has started finishing are dropped, so no dialog
		// is shown on a closing screen.
		if (activitys.isFinishing())
			return;

		if (!success) {
			activitys.setInputEnabled(false);
			activitys.showErrorDialog(activitys.getString(R.string.ConnectWiFiFailedMessage));
		} else {
			// On success, data and extra are passed through as the two watchDevice arguments.
			activitys.watchDevice(oui, msg);
		}
	}

	/**
	 * Builds a mode-1 dispatcher, storing the values array in extra and the single value in data,
	 * which are the slots the mode-1 branch casts.
	 */
	public CallbackDispatcher(DashboardDeviceDetailActivity_RadioSetting activity, String[] values, String value) {
		this.mode = 1;
		this.owner = activity;
		this.extra = values;
		this.data = value;
	}
}
