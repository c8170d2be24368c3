/*
 * Runs a full-screen dialog for choosing how a dashboard device list is sorted. The caller passes
 * a device kind, a listener and the current sort field and direction, then calls show(). show()
 * inflates the layout, routes every row's label, icon and arrow to the single onClick handler,
 * hides rows that don't apply to the device kind, and paints the current choice. Row taps edit
 * only the working pair sortType2/descendant2 and then repaint through showSort. OK reports that
 * pair through onSortDone; cancel, back and outside taps report only onSortShow(false), so the
 * edits are dropped.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

import my.util.EzmUtils.DeviceSortType;

/**
 * One instance is both the cancel listener and the click listener for every view it wires, so all
 * user input ends up in onCancel or onClick.
 */
public class DashboardDeviceSort implements DialogInterface.OnCancelListener, View.OnClickListener {

	/**
	 * onSortShow(true) is sent just before the dialog appears and onSortShow(false) on each close
	 * path inside this class; onSortDone is sent only for OK, right after onSortShow(false).
	 */
	public interface DeviceSortListener {
		void onSortShow(DashboardDeviceType deviceType, boolean showSortDailog);
		void onSortDone(DashboardDeviceType deviceType, DeviceSortType sortType, boolean descendant);
	}
	
	/**
	 * Chooses which rows adjustLayout keeps visible; the sort logic itself treats all three kinds
	 * the same.
	 */
	public enum DashboardDeviceType {
		aps, switches, ensky
	}

	private final Context mContext;

	private Dialog mDialog;

	private final DashboardDeviceType deviceType;
	/**
	 * The values the dialog opened with; they never change, so a cancelled dialog leaves the
	 * caller's choice as it was.
	 */
	private final DeviceSortType sortType;
	private final boolean descendant;
	/**
	 * Working copies seeded by initData and edited by procSortType and procSortOrder; only these
	 * are reported on OK.
	 */
	private DeviceSortType sortType2;
	private boolean descendant2;

	/**
	 * Per-field icons. showSort hides the unselected ones with alpha 0 rather than a visibility
	 * change, so a transparent icon still takes taps and can select its field.
	 */
	private ImageView iv_name;
	private ImageView iv_mac;
	private ImageView iv_lastseen;
	private ImageView iv_model;
	private ImageView iv_status;
	private ImageView iv_network;
	private ImageView iv_wanip;
	private ImageView iv_lanip;
	private ImageView iv_fwversion;
	private ImageView iv_uptime;
	private ImageView iv_ap_on;
	private ImageView iv_ap_off;
	private ImageView iv_switch_on;
	private ImageView iv_switch_off;

	/**
	 * Per-field direction arrows. Only the selected field's arrow is VISIBLE, and INVISIBLE views
	 * get no touches, so in practice an arrow tap always hits the current field and flips its
	 * direction.
	 */
	private ImageView down_name;
	private ImageView down_mac;
	private ImageView down_lastseen;
	private ImageView down_model;
	private ImageView down_status;
	private ImageView down_network;
	private ImageView down_wanip;
	private ImageView down_lanip;
	private ImageView down_fwversion;
	private ImageView down_uptime;
	private ImageView down_ap_on;
	private ImageView down_ap_off;
	private ImageView down_switch_on;
	private ImageView down_switch_off;

	private final DeviceSortListener mListener;

	/**
	 * Builds no views; show() must be called before the dialog does anything. A null sortFilter
	 * falls back to mac, which guarantees sortType2 is never null when it is passed to onSortDone.
	 */
	public DashboardDeviceSort(Context context,
			DashboardDeviceType deviceType, DeviceSortListener listener,
			DeviceSortType sortFilter, boolean descendant) {
		mContext = context;
		mListener = listener;
		this.deviceType = deviceType;
		this.sortType = sortFilter == null? DeviceSortType.mac : sortFilter;
		this.descendant = descendant;
	}

	/**
	 * The view fields are assigned here, so they must be looked up before adjustLayout and
	 * initData, because showSort dereferences all of them. Calling show() again builds a new
	 * Dialog and replaces mDialog. Returns this for chaining.
	 */
	public DashboardDeviceSort show() {
		mDialog = new Dialog(mContext);
		mDialog.setContentView(R.layout.dialog_device_sort);

		// Filling the whole window makes root_layout cover the screen, so a tap anywhere outside
		// the controller panel reaches the root_layout case in onClick and closes the dialog.
		mDialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(true);

		// Back and outside-touch cancels go to onCancel. Below, setting a null click listener on
		// layout_controller still makes it clickable, so taps inside the panel are consumed and
		// don't fall through to root_layout.
		mDialog.setOnCancelListener(this);

		((Button)mDialog.findViewById(R.id.btn_cancel)).setOnClickListener(this);
		((Button)mDialog.findViewById(R.id.btn_ok)).setOnClickListener(this);
		((RelativeLayout)mDialog.findViewById(R.id.root_layout)).setOnClickListener(this);
		((RelativeLayout)mDialog.findViewById(R.id.layout_controller)).setOnClickListener(null);

		down_name = (ImageView)mDialog.findViewById(R.id.down_name);
		down_mac = (ImageView)mDialog.findViewById(R.id.down_mac);
		down_lastseen = (ImageView)mDialog.findViewById(R.id.down_last_seen);
		down_model = (ImageView)mDialog.findViewById(R.id.down_model);
		down_status = (ImageView)mDialog.findViewById(R.id.down_status);
		down_network = (ImageView)mDialog.findViewById(R.id.down_network_name);
		down_wanip = (ImageView)mDialog.findViewById(R.id.down_wanip);
		down_lanip = (ImageView)mDialog.findViewById(R.id.down_lanip);
		down_fwversion = (ImageView)mDialog.findViewById(R.id.down_fwversion);
		down_uptime = (ImageView)mDialog.findViewById(R.id.down_uptime);
		down_ap_on = (ImageView)mDialog.findViewById(R.id.down_ap_online_count);
		down_ap_off = (ImageView)mDialog.findViewById(R.id.down_ap_offline_count);
		down_switch_on = (ImageView)mDialog.findViewById(R.id.down_switch_online_count);
		down_switch_off = (ImageView)mDialog.findViewById(R.id.down_switch_offline_count);

		iv_name = (ImageView)mDialog.findViewById(R.id.iv_name);
		iv_mac = (ImageView)mDialog.findViewById(R.id.iv_mac);
		iv_lastseen = (ImageView)mDialog.findViewById(R.id.iv_last_seen);
		iv_model = (ImageView)mDialog.findViewById(R.id.iv_model);
		iv_status = (ImageView)mDialog.findViewById(R.id.iv_status);
		iv_network = (ImageView)mDialog.findViewById(R.id.iv_network_name);
		iv_wanip = (ImageView)mDialog.findViewById(R.id.iv_wanip);
		iv_lanip = (ImageView)mDialog.findViewById(R.id.iv_lanip);
		iv_fwversion = (ImageView)mDialog.findViewById(R.id.iv_fwversion);
		iv_uptime = (ImageView)mDialog.findViewById(R.id.iv_uptime);
		iv_ap_on = (ImageView)mDialog.findViewById(R.id.iv_ap_online_count);
		iv_ap_off = (ImageView)mDialog.findViewById(R.id.iv_ap_offline_count);
		iv_switch_on = (ImageView)mDialog.findViewById(R.id.iv_switch_online_count);
		iv_switch_off = (ImageView)mDialog.findViewById(R.id.iv_switch_offline_count);

		down_name.setOnClickListener(this);
		down_mac.setOnClickListener(this);
		down_lastseen.setOnClickListener(this);
		down_model.setOnClickListener(this);
		down_status.setOnClickListener(this);
		down_network.setOnClickListener(this);
		down_wanip.setOnClickListener(this);
		down_lanip.setOnClickListener(this);
		down_fwversion.setOnClickListener(this);
		down_uptime.setOnClickListener(this);
		down_ap_on.setOnClickListener(this);
		down_ap_off.setOnClickListener(this);
		down_switch_on.setOnClickListener(this);
		down_switch_off.setOnClickListener(this);

		// The labels stay local because they are needed only for click wiring; each label id
		// shares a case in onClick with its icon.
		TextView tv_name = (TextView)mDialog.findViewById(R.id.tv_name);
		TextView tv_mac = (TextView)mDialog.findViewById(R.id.tv_mac);
		TextView tv_lastseen = (TextView)mDialog.findViewById(R.id.tv_last_seen);
		TextView tv_model = (TextView)mDialog.findViewById(R.id.tv_model);
		TextView tv_status = (TextView)mDialog.findViewById(R.id.tv_status);
		TextView tv_network = (TextView)mDialog.findViewById(R.id.tv_network_name);
		TextView tv_wanip = (TextView)mDialog.findViewById(R.id.tv_wanip);
		TextView tv_lanip = (TextView)mDialog.findViewById(R.id.tv_lanip);
		TextView tv_fwversion = (TextView)mDialog.findViewById(R.id.tv_fwversion);
		TextView tv_uptime = (TextView)mDialog.findViewById(R.id.tv_uptime);
		TextView tv_ap_on = (TextView)mDialog.findViewById(R.id.tv_ap_online_count);
		TextView tv_ap_off = (TextView)mDialog.findViewById(R.id.tv_ap_offline_count);
		TextView tv_switch_on = (TextView)mDialog.findViewById(R.id.tv_switch_online_count);
		TextView tv_switch_off = (TextView)mDialog.findViewById(R.id.tv_switch_offline_count);

		tv_name.setOnClickListener(this);
		tv_mac.setOnClickListener(this);
		tv_lastseen.setOnClickListener(this);
		tv_model.setOnClickListener(this);
		tv_status.setOnClickListener(this);
		tv_network.setOnClickListener(this);
		tv_wanip.setOnClickListener(this);
		tv_lanip.setOnClickListener(this);
		tv_fwversion.setOnClickListener(this);
		tv_uptime.setOnClickListener(this);
		tv_ap_on.setOnClickListener(this);
		tv_ap_off.setOnClickListener(this);
		tv_switch_on.setOnClickListener(this);
		tv_switch_off.setOnClickListener(this);

		iv_name.setOnClickListener(this);
		iv_mac.setOnClickListener(this);
		iv_lastseen.setOnClickListener(this);
		iv_model.setOnClickListener(this);
		iv_status.setOnClickListener(this);
		iv_network.setOnClickListener(this);
		iv_wanip.setOnClickListener(this);
		iv_lanip.setOnClickListener(this);
		iv_fwversion.setOnClickListener(this);
		iv_uptime.setOnClickListener(this);
		iv_ap_on.setOnClickListener(this);
		iv_ap_off.setOnClickListener(this);
		iv_switch_on.setOnClickListener(this);
		iv_switch_off.setOnClickListener(this);

		// Rows are hidden before the first paint; showSort still updates hidden rows, which has no
		// visible effect.
		adjustLayout();

		initData();

		// A transparent window background lets the layout's own background show across the
		// full-screen window.
		mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		mDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		// The listener hears about the opening before mDialog.show() runs.
		if (mListener != null)
			mListener.onSortShow(deviceType, true);

		mDialog.show();

		return this;
	}

	/**
	 * Reached by the back key or an outside touch. It reports only the close, so the working
	 * selection is discarded, just as with Cancel.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		if (mListener != null)
			mListener.onSortShow(deviceType, false);
		mDialog.dismiss();
	}

	/**
	 * Sorts each click into close, confirm, select-field or flip-direction, and repaints after any
	 * change to the working pair.
	 */
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch(id) {
		// A background tap and Cancel behave alike: close without reporting a sort.
		case R.id.root_layout:
		case R.id.btn_cancel:
			if (mListener != null)
				mListener.onSortShow(deviceType, false);
			mDialog.dismiss();
			break;

		// With no listener, OK just closes. Otherwise the close is reported before the chosen
		// field and direction.
		case R.id.btn_ok:
			if (mListener != null) {
				mListener.onSortShow(deviceType, false);
				mListener.onSortDone(deviceType, sortType2, descendant2);
			}
			mDialog.dismiss();
			break;

		// Icon and label reach the same call. procSortType returns true for any non-null type, so
		// these cases always repaint.
		case R.id.iv_name:
		case R.id.tv_name:
			if (procSortType(DeviceSortType.name))
				showSort();
			break;

		case R.id.iv_mac:
		case R.id.tv_mac:
			if (procSortType(DeviceSortType.mac))
				showSort();
			break;

		case R.id.iv_last_seen:
		case R.id.tv_last_seen:
			if (procSortType(DeviceSortType.last_seen))
				showSort();
			break;

		case R.id.iv_model:
		case R.id.tv_model:
			if (procSortType(DeviceSortType.model))
				showSort();
			break;

		case R.id.iv_status:
		case R.id.tv_status:
			if (procSortType(DeviceSortType.status))
				showSort();
			break;

		case R.id.iv_network_name:
		case R.id.tv_network_name:
			if (procSortType(DeviceSortType.network_name))
				showSort();
			break;

		case R.id.iv_wanip:
		case R.id.tv_wanip:
			if (procSortType(DeviceSortType.wan_ip))
				showSort();
			break;

		case R.id.iv_lanip:
		case R.id.tv_lanip:
			if (procSortType(DeviceSortType.lan_ip))
				showSort();
			break;

		case R.id.iv_fwversion:
		case R.id.tv_fwversion:
			if (procSortType(DeviceSortType.firmware_version))
				showSort();
			break;

		case R.id.iv_uptime:
		case R.id.tv_uptime:
			if (procSortType(DeviceSortType.uptime))
				showSort();
			break;

		case R.id.iv_ap_online_count:
		case R.id.tv_ap_online_count:
			if (procSortType(DeviceSortType.ap_online_count))
				showSort();
			break;

		case R.id.iv_ap_offline_count:
		case R.id.tv_ap_offline_count:
			if (procSortType(DeviceSortType.ap_offline_count))
				showSort();
			break;

		case R.id.iv_switch_online_count:
		case R.id.tv_switch_online_count:
			if (procSortType(DeviceSortType.switch_online_count))
				showSort();
			break;

		case R.id.iv_switch_offline_count:
		case R.id.tv_switch_offline_count:
			if (procSortType(DeviceSortType.switch_offline_count))
				showSort();
			break;

		// The arrow ids are turned back into sort fields by procSortOrder, which applies the same
		// select-or-flip rule as procSortType.
		case R.id.down_name:
		case R.id.down_mac:
		case R.id.down_last_seen:
		case R.id.down_model:
		case R.id.down_status:
		case R.id.down_network_name:
		case R.id.down_wanip:
		case R.id.down_lanip:
		case R.id.down_fwversion:
		case R.id.down_uptime:
		case R.id.down_ap_online_count:
		case R.id.down_ap_offline_count:
		case R.id.down_switch_online_count:
		case R.id.down_switch_offline_count:
			if (procSortOrder(id))
				showSort();
			break;
		// Ids not listed here, such as layout_controller's, cause no state change and no repaint.
		default:
			return;
		}
	}

	/**
	 * Hides rows by device kind. aps keeps network name and uptime and hides the four AP/switch
	 * count rows. switches hide the network row, its divider and the uptime divider plus the count
	 * rows, but keep the uptime row. ensky hides network, WAN IP, last seen and uptime with their
	 * dividers, and keeps the count rows.
	 */
	private void adjustLayout() {
		if (deviceType != DashboardDeviceType.aps) {
			RelativeLayout layout_network = (RelativeLayout)mDialog.findViewById(R.id.layout_network_name);
			View div_network = mDialog.findViewById(R.id.divider_network_name);
			View div_uptime = mDialog.findViewById(R.id.divider_uptime);

			layout_network.setVisibility(View.GONE);
			div_network.setVisibility(View.GONE);
			div_uptime.setVisibility(View.GONE);
		}

		if (deviceType == DashboardDeviceType.ensky) {
			RelativeLayout layout_wan = (RelativeLayout)mDialog.findViewById(R.id.layout_wanip);
			RelativeLayout layout_lastseen = (RelativeLayout)mDialog.findViewById(R.id.layout_last_seen);
			View div_wan = mDialog.findViewById(R.id.divider_wan_ip);
			View div_lastseen = mDialog.findViewById(R.id.divider_last_seen);
			RelativeLayout layout_uptime = (RelativeLayout)mDialog.findViewById(R.id.layout_uptime);

			layout_wan.setVisibility(View.GONE);
			layout_lastseen.setVisibility(View.GONE);
			div_wan.setVisibility(View.GONE);
			div_lastseen.setVisibility(View.GONE);
			layout_uptime.setVisibility(View.GONE);

		} else {
			RelativeLayout layout_ap_on = (RelativeLayout)mDialog.findViewById(R.id.layout_ap_online_count);
			RelativeLayout layout_ap_off = (RelativeLayout)mDialog.findViewById(R.id.layout_ap_offline_count);
			RelativeLayout layout_switch_on = (RelativeLayout)mDialog.findViewById(R.id.layout_switch_online_count);
			RelativeLayout layout_switch_off = (RelativeLayout)mDialog.findViewById(R.id.layout_switch_offline_count);

			layout_ap_on.setVisibility(View.GONE);
			layout_ap_off.setVisibility(View.GONE);
			layout_switch_on.setVisibility(View.GONE);
			layout_switch_off.setVisibility(View.GONE);
		}
	}

	/**
	 * Seeds the working pair from the opening values and paints it, so a dialog that is opened and
	 * then confirmed at once reports the same field and direction it was given.
	 */
	private void initData() {
		descendant2 = descendant;
		sortType2 = sortType;
		showSort();
	}

	/**
	 * A tap on the field already chosen flips the direction; a tap on another field switches to it
	 * and keeps the current direction. Example: mac ascending, tap name, giving name ascending;
	 * tap name again, giving name descending. Returns false only for null, which means no repaint.
	 */
	private boolean procSortType(DeviceSortType type) {
		if (type == null) return false;
		if (type == sortType2) {
			descendant2 = !descendant2;
		} else {
			sortType2 = type;
		}
		return true;
	}

	/**
	 * Maps an arrow id to its field and applies the same rule as procSortType; an id that isn't
	 * mapped leaves type null and returns false.
	 */
	private boolean procSortOrder(int id) {
		DeviceSortType type = null;
		switch(id) {
		case R.id.down_name: type = DeviceSortType.name; break;
		case R.id.down_mac: type = DeviceSortType.mac; break;
		case R.id.down_last_seen: type = DeviceSortType.last_seen; break;
		case R.id.down_model: type = DeviceSortType.model; break;
		case R.id.down_status: type = DeviceSortType.status; break;
		case R.id.down_network_name: type = DeviceSortType.network_name; break;
		case R.id.down_wanip: type = DeviceSortType.wan_ip; break;
		case R.id.down_lanip: type = DeviceSortType.lan_ip; break;
		case R.id.down_fwversion: type = DeviceSortType.firmware_version; break;
		case R.id.down_uptime: type = DeviceSortType.uptime; break;
		case R.id.down_ap_online_count: type = DeviceSortType.ap_online_count; break;
		case R.id.down_ap_offline_count: type = DeviceSortType.ap_offline_count; break;
		case R.id.down_switch_online_count: type = DeviceSortType.switch_online_count; break;
		case R.id.down_switch_offline_count: type = DeviceSortType.switch_offline_count; break;
		default: break;
		}

		if (type == null) return false;

		// Only the selected field's arrow is visible, so the flip branch is the usual one; the
		// switch branch keeps the rule the same as a label tap.
		if (type != sortType2)
			sortType2 = type;
		else
			descendant2 = !descendant2;

		return true;
	}

	/**
	 * Repaints from scratch: all fourteen rows are cleared first, then only the row matching
	 * sortType2 shows its icon and arrow. If sortType2 matches no branch, every row stays cleared.
	 */
	private void showSort() {
		// Alpha 0 hides an icon but keeps it tappable, while INVISIBLE arrows stop taking touches
		// until they are selected.
		iv_name.setAlpha(0.f);
		down_name.setVisibility(View.INVISIBLE);
		iv_mac.setAlpha(0.f);
		down_mac.setVisibility(View.INVISIBLE);
		iv_lastseen.setAlpha(0.f);
		down_lastseen.setVisibility(View.INVISIBLE);
		iv_model.setAlpha(0.f);
		down_model.setVisibility(View.INVISIBLE);
		iv_status.setAlpha(0.f);
		down_status.setVisibility(View.INVISIBLE);
		iv_network.setAlpha(0.f);
		down_network.setVisibility(View.INVISIBLE);
		iv_wanip.setAlpha(0.f);
		down_wanip.setVisibility(View.INVISIBLE);
		iv_lanip.setAlpha(0.f);
		down_lanip.setVisibility(View.INVISIBLE);
		iv_fwversion.setAlpha(0.f);
		down_fwversion.setVisibility(View.INVISIBLE);
		iv_uptime.setAlpha(0.f);
		down_uptime.setVisibility(View.INVISIBLE);

		iv_ap_on.setAlpha(0.f);
		down_ap_on.setVisibility(View.INVISIBLE);
		iv_ap_off.setAlpha(0.f);
		down_ap_off.setVisibility(View.INVISIBLE);
		iv_switch_on.setAlpha(0.f);
		down_switch_on.setVisibility(View.INVISIBLE);
		iv_switch_off.setAlpha(0.f);
		down_switch_off.setVisibility(View.INVISIBLE);

		// The arrow rotates 180 degrees when descending and 0 when ascending. For example, name
		// with descendant2 true gives a full-opacity name icon and a visible, flipped name arrow.
		if (sortType2 == DeviceSortType.name) {
			iv_name.setAlpha(1.f);
			down_name.setVisibility(View.VISIBLE);
			down_name.setRotation(descendant2?180.f:0.f);

		} else if (sortType2 == DeviceSortType.mac) {
			iv_mac.setAlpha(1.f);
			down_mac.setVisibility(View.VISIBLE);
			down_mac.setRotation(descendant2?180.f:0.f);

		} else if (sortType2 == DeviceSortType.last_seen) {
			iv_lastseen.setAlpha(1.f);
			down_lastseen.setVisibility(View.VISIBLE);
			down_lastseen.setRotation(descendant2?180.f:0.f);

		} else if (sortType2 == DeviceSortType.model) {
			iv_model.setAlpha(1.f);
			down_model.setVisibility(View.VISIBLE);
			down_model.setRotation(descendant2?180.f:0.f);

		} else if (sortType2 == DeviceSortType.status) {
			iv_status.setAlpha(1.f);
			down_status.setVisibility(View.VISIBLE);
			down_status.setRotation(descendant2?180.f:0.f);

		} else if (sortType2 == DeviceSortType.network_name) {
			iv_network.setAlpha(1.f);
			down_network.setVisibility(View.VISIBLE);
			down_network.setRotation(descendant2?180.f:0.f);

		} else if (sortType2 == DeviceSortType.wan_ip) {
			iv_wanip.setAlpha(1.f);
			down_wanip.setVisibility(View.VISIBLE);
			down_wanip.setRotation(descendant2?180.f:0.f);

		} else if (sortType2 == DeviceSortType.lan_ip) {
			iv_lanip.setAlpha(1.f);
			down_lanip.setVisibility(View.VISIBLE);
			down_lanip.setRotation(descendant2?180.f:0.f);

		} else if (sortType2 == DeviceSortType.firmware_version) {
			iv_fwversion.setAlpha(1.f);
			down_fwversion.setVisibility(View.VISIBLE);
			down_fwversion.setRotation(descendant2?180.f:0.f);

		} else if (sortType2 == DeviceSortType.uptime) {
			iv_uptime.setAlpha(1.f);
			down_uptime.setVisibility(View.VISIBLE);
			down_uptime.setRotation(descendant2?180.f:0.f);

		} else if (sortType2 == DeviceSortType.ap_online_count) {
			iv_ap_on.setAlpha(1.f);
			down_ap_on.setVisibility(View.VISIBLE);
			down_ap_on.setRotation(descendant2?180.f:0.f);

		} else if (sortType2 == DeviceSortType.ap_offline_count) {
			iv_ap_off.setAlpha(1.f);
			down_ap_off.setVisibility(View.VISIBLE);
			down_ap_off.setRotation(descendant2?180.f:0.f);

		} else if (sortType2 == DeviceSortType.switch_online_count) {
			iv_switch_on.setAlpha(1.f);
			down_switch_on.setVisibility(View.VISIBLE);
			down_switch_on.setRotation(descendant2?180.f:0.f);

		} else if (sortType2 == DeviceSortType.switch_offline_count) {
			iv_switch_off.setAlpha(1.f);
			down_switch_off.setVisibility(View.VISIBLE);
			down_switch_off.setRotation(descendant2?180.f:0.f);
		}
	}
}
