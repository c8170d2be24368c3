package app.dashboard;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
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
import app.logging.Logger;
import app.metrics.DropRecord;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import app.priority.PriorityMapping;
import app.store.CacheLoader;
import app.transport.TransportContext;
import app.transport.TransportEvent;
import app.ui.MemberPermissionAdapter;
import app.wifi.WifiConnector;

/**
 * One listener type serves several screens. mode picks how owner, data and extra are cast, so each
 * constructor call must pass objects that match its mode.
 */
public final class CallbackDispatcher implements WifiConnector.ConnectListener, MonthPickerDialog.OnMonthSelectedListener, TeamPermissionAdapter.PermissionClickListener, CacheLoader.CacheCallback {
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
		// Any mode other than 1 to 5 falls into this member role dialog branch.
		switch (mode) {
			default: {
				MemberInfoDialog dialog = (MemberInfoDialog) owner;
				String[] grh = (String[]) data;
				QuariViaMemberActivity.UserRole role = (QuariViaMemberActivity.UserRole) extra;

				// currentRole is assigned here, before the check below, so that check compares the
				// role passed in with the newly picked one.
				dialog.updateRoleView(dialog.currentRole = dialog.parseRole(grh[code]));
				/**
				 * перемикаємо адаптер між у правах ролі
				 * нова назва роли
				 */
				MemberPermissionAdapter adapter = dialog.memberAdapter;
				QuariViaMemberActivity.UserRole nrole = dialog.parseRole(grh[code]);
				String mj;
				Objects.requireNonNull(adapter);
				try {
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
				// Every permission entry gets the same role string. Only existing keys are put
				// again, so the key set does not change during iteration.
				for (String key : adapter.permissionsById.keySet()) {
					adapter.permissionsById.put(key, mj);
				}
				adapter.notifyDataSetChanged();
				if (dialog.isSelf) {
					dialog.onRoleChangedForSelf();
				} else if (role != dialog.currentRole || role != QuariViaMemberActivity.UserRole.ADMIN) {
					dialog.flagUnused = true;
					dialog.onRoleChanged();
				}
				break;
			}
			case 1: {
				DashboardDeviceDetailActivity_RadioSetting activity = (DashboardDeviceDetailActivity_RadioSetting) owner;
				String[] su = (String[]) extra;
				String so = (String) data;

				activity.radioConfig.setChannel5(su, code, so);
				activity.updateChannelViews();
				activity.saveButton.setVisibility(View.VISIBLE);
				break;
			}
			case 2: {
				DashboardDeviceDetailActivity activity = (DashboardDeviceDetailActivity) owner;
				String[] s_region = (String[]) data;
				List<Integer> s_code = (List<Integer>) extra;

				// The last region entry means disabled and has no code. Any other index picks the
				// code at the same position in s_code.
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

				// The last entry opens the VLAN edit dialog instead of being shown as text.
				// showVlan12 records whether the tapped view was vlanId12Text.
				if (code == (us.length - 1)) {
					new VlanEditDialog(fragment.requireContext(), new CallbackAdapter(fragment)).dialog.show();
					fragment.showVlan12 = textView.equals(fragment.vlanId12Text);
				} else {
					textView.setText(us[code]);
					fragment.listener.refresh();
				}
				break;
			}
			case 4: {
				NetworkSwitchSettingActivity activity = (NetworkSwitchSettingActivity) owner;
				String[] modes = (String[]) data;
				String[] values = (String[]) extra;

				activity.modeText.setText(modes[code]);
				activity.applyLayout.setVisibility(View.VISIBLE);
				// values holds raw mode strings at the same indices as the labels in modes.
				activity.switchSetting.vlan.voiceVLAN.mode = SwitchSetting.VoiceVLAN.convertModeToRawData(values[code]);
				activity.ssidDetail.dialog.dismiss();
				break;
			}
			case 5: {
				VoiceVlanSettingActivity activity = (VoiceVlanSettingActivity) owner;
				String[] lu = (String[]) data;
				String[] su = (String[]) extra;

				activity.modeText.setText(lu[code]);
				activity.deviceVlan.mode = SwitchSetting.VoiceVLAN.convertModeToRawData(su[code]);
				activity.ssidDetailRef.dialog.dismiss();
				activity.markModified();
				break;
			}
		}
	}

	@Override
	public Object apply(Object obj) {
		CacheLoader loader = (CacheLoader) owner;
		TransportEvent n = (TransportEvent) data;
		TransportContext r = (TransportContext) extra;
		SQLiteDatabase database = (SQLiteDatabase) obj;

		Logger logger = CacheLoader.LOGGER;
		long simpleQueryForLong = loader.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
		// Database size in bytes is page_size times page_count. For example, 4096 × 2500 =
		// 10,240,000.
		long pageSize = loader.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * simpleQueryForLong;
		long maxStorageSizeBytes = loader.config.getMaxStorageSize();

		// At or above the limit, the event is recorded as dropped with CACHE_FULL and nothing is
		// inserted.
		if (pageSize >= maxStorageSizeBytes) {
			loader.recordDropped(1L, DropRecord.RetryPolicy.CACHE_FULL, n.getTransportName());
			return -1L;
		}

		Long curContext = loader.findContextId(database, r);

		long context;

		if (curContext != null) {
			context = curContext;
		} else {
			ContentValues contentValues = new ContentValues();
			contentValues.put("backend_name", r.getBackendName());
			contentValues.put("priority", PriorityMapping.toValue(r.getPriority()));
			// A newly created context starts with next_request_ms set to 0.
			contentValues.put("next_request_ms", 0);

			if (r.getExtras() != null) {
				// Extras are stored as Base64 text with default flags (0).
				contentValues.put("extras", Base64.encodeToString(r.getExtras(), 0));
			}

			context = database.insert("transport_contexts", null, contentValues);
		}
		
		int maxInlineSize =
				loader.config.getMaxBlobSize();
		byte[] payloadBytes = n.getPayload().bytes;
		// A payload exactly at the blob limit is still inlined. A larger one leaves an empty
		// payload in events, and its bytes go to event_payloads.
		boolean canBeInlined = payloadBytes.length <= maxInlineSize;

		ContentValues values = new ContentValues();
		values.put("context_id", context);
		values.put("transport_name", n.getTransportName());
		values.put("timestamp_ms", n.getEventMillis());
		values.put("uptime_ms", n.getUptimeMillis());
		values.put("payload_encoding", n.getPayload().encoding.name);
		values.put("code", n.getCode());
		values.put("num_attempts", 0);
		values.put("inline", canBeInlined);
		values.put("payload", canBeInlined ? payloadBytes : new byte[0]);
		long event_id = database.insert("events", null, values);

		if (!canBeInlined) {

			// The chunk count rounds up. For example, 2500 bytes with a 1000-byte limit gives 3
			// chunks of 1000, 1000 and 500 bytes, with sequence numbers 1 to 3.
			int integer = (int) Math.ceil((double) payloadBytes.length / maxInlineSize);
			int seq = 1;
			while (seq <= integer) {
				byte[] dupSlic = Arrays.copyOfRange(payloadBytes, (seq - 1) * maxInlineSize, Math.min(seq * maxInlineSize, payloadBytes.length));
				ContentValues payloadValues = new ContentValues();
				payloadValues.put("event_id", event_id);
				payloadValues.put("sequence_num", seq);
				payloadValues.put("bytes", dupSlic);
				database.insert("event_payloads", null, payloadValues);
				seq++;
			}
		}

		Map<String, String> metadata = n.getMetadata();
		// Each metadata pair becomes one event_metadata row tied to event_id.
		Iterator<Map.Entry<String, String>> entries = Collections.unmodifiableMap(metadata).entrySet().iterator();

		while (entries.hasNext()) {
			Map.Entry<String, String> entry = (Map.Entry<String, String>) entries.next();
			ContentValues metaData = new ContentValues();
			metaData.put("event_id", event_id);
			metaData.put("name", (String) entry.getKey());
			metaData.put("value", (String) entry.getValue());
			database.insert("event_metadata", null, metaData);
		}

		return event_id;
	}

	@Override
	public void onConnectResult(boolean success) {
		LocalQrCodeScanActivity activitys = (LocalQrCodeScanActivity) owner;
		String oui = (String) data;
		String msg = (String) extra;

		// A finishing activity gets neither the error dialog nor the device watch.
		if (activitys.isFinishing())
			return;

		if (!success) {
			activitys.setInputEnabled(false);
			activitys.showErrorDialog(activitys.getString(R.string.ConnectWiFiFailedMessage));
		} else {
			activitys.watchDevice(oui, msg);
		}
	}

	public CallbackDispatcher(DashboardDeviceDetailActivity_RadioSetting activity, String[] values, String value) {
		this.mode = 1;
		this.owner = activity;
		this.extra = values;
		this.data = value;
	}
}
