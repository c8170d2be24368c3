/*
 * Shows a full-screen dialog where the user picks a column and direction for sorting the client
 * list, then hands the choice to a ClientSortListener. The constructor fixes the starting column
 * and direction. show() builds the dialog, wires every row, icon and arrow to onClick, copies the
 * start values into the working fields through initData, and calls onSortShow(true). Each click
 * updates the working fields through procSortType or procSortOrder, and showSort then redraws the
 * indicators. OK reports the working values through onSortDone; Cancel, a tap outside, or back
 * only call onSortShow(false), so edits made in the dialog are dropped.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

import my.util.EzmUtils.ClientSortType;

public class DashboardClientSort implements View.OnClickListener, DialogInterface.OnCancelListener {
	private final Context mContext;
	private final ClientSortListener mListener;
	/**
	 * sortType and descendant keep the state given at construction and never change. sortType2 and
	 * descendant2 are the working copies that clicks edit and that OK reports.
	 */
	private final ClientSortType sortType;
	private final boolean descendant;
	private boolean descendant2;
	private ClientSortType sortType2;
	private Dialog mDialog;
	/**
	 * iv_* are the per-column highlight icons and down_* the direction arrows. They stay null
	 * until show() runs, so onClick, showSort and initData all depend on show() having been called
	 * first.
	 */
	private ImageView iv_name, iv_mac, iv_lastseen, iv_lastap, iv_ap, iv_network, iv_os, iv_rssi, iv_band, iv_rate;
	private ImageView down_name, down_mac, down_lastseen, down_lastap, down_ap, down_network, down_os, down_rssi, down_band, down_rate;


	public DashboardClientSort(Context context, ClientSortListener listener, ClientSortType sort, boolean desc) {
		mContext = context;
		mListener = listener;

		// A null sort falls back to mac, so showSort always has one column to highlight when it
		// first draws.
		sortType = (sort == null) ? ClientSortType.mac : sort;
		descendant = desc;
	}

	public DashboardClientSort show() {

		mDialog = new Dialog(mContext);
		mDialog.setContentView(R.layout.dialog_client_sort);
		// The window fills the parent, so root_layout spans the screen, and a tap anywhere outside
		// the controller panel reaches the root_layout case in onClick.
		mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setOnCancelListener(this);


		Button bt1 = (Button) mDialog.findViewById(R.id.btn_cancel);
		bt1.setOnClickListener(this);
		Button bt2 = (Button) mDialog.findViewById(R.id.btn_ok);
		bt2.setOnClickListener(this);

		RelativeLayout k = (RelativeLayout) mDialog.findViewById(R.id.root_layout);
		k.setOnClickListener(this);
		k = (RelativeLayout) mDialog.findViewById(R.id.layout_controller);
		// Passing a null listener still makes the controller panel clickable. Taps on its empty
		// area are consumed there and do not fall through to root_layout, which would close the
		// dialog.
		k.setOnClickListener(null);

		down_name = (ImageView) mDialog.findViewById(R.id.down_name);
		down_mac = (ImageView) mDialog.findViewById(R.id.down_mac);
		down_lastseen = (ImageView) mDialog.findViewById(R.id.down_last_seen);
		down_lastap = (ImageView) mDialog.findViewById(R.id.down_last_ap);
		down_ap = (ImageView) mDialog.findViewById(R.id.down_ap_name);
		down_network = (ImageView) mDialog.findViewById(R.id.down_network_name);
		down_os = (ImageView) mDialog.findViewById(R.id.down_os);
		down_rssi = (ImageView) mDialog.findViewById(R.id.down_rssi);
		down_band = (ImageView) mDialog.findViewById(R.id.down_band);
		down_rate = (ImageView) mDialog.findViewById(R.id.down_rate);

		iv_name = (ImageView) mDialog.findViewById(R.id.iv_name);
		iv_mac = (ImageView) mDialog.findViewById(R.id.iv_mac);
		iv_lastseen = (ImageView) mDialog.findViewById(R.id.iv_last_seen);
		iv_lastap = (ImageView) mDialog.findViewById(R.id.iv_last_ap);
		iv_ap = (ImageView) mDialog.findViewById(R.id.iv_ap_name);
		iv_network = (ImageView) mDialog.findViewById(R.id.iv_network_name);
		iv_os = (ImageView) mDialog.findViewById(R.id.iv_os);
		iv_rssi = (ImageView) mDialog.findViewById(R.id.iv_rssi);
		iv_band = (ImageView) mDialog.findViewById(R.id.iv_band);
		iv_rate = (ImageView) mDialog.findViewById(R.id.iv_rate);

		down_name.setOnClickListener(this);
		down_mac.setOnClickListener(this);
		down_lastseen.setOnClickListener(this);
		down_lastap.setOnClickListener(this);
		down_ap.setOnClickListener(this);
		down_network.setOnClickListener(this);
		down_os.setOnClickListener(this);
		down_rssi.setOnClickListener(this);
		down_band.setOnClickListener(this);
		down_rate.setOnClickListener(this);


		TextView tv = (TextView) mDialog.findViewById(R.id.tv_name);
		TextView tv2 = (TextView) mDialog.findViewById(R.id.tv_mac);
		TextView tv3 = (TextView) mDialog.findViewById(R.id.tv_last_seen);
		TextView tv4 = (TextView) mDialog.findViewById(R.id.tv_last_ap);
		TextView tv5 = (TextView) mDialog.findViewById(R.id.tv_ap_name);
		TextView tv6 = (TextView) mDialog.findViewById(R.id.tv_network_name);
		TextView tv7 = (TextView) mDialog.findViewById(R.id.tv_os);
		TextView tv8 = (TextView) mDialog.findViewById(R.id.tv_rssi);
		TextView tv9 = (TextView) mDialog.findViewById(R.id.tv_band);
		TextView tv10 = (TextView) mDialog.findViewById(R.id.tv_rate);
		tv.setOnClickListener(this);
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		tv5.setOnClickListener(this);
		tv6.setOnClickListener(this);
		tv7.setOnClickListener(this);
		tv8.setOnClickListener(this);
		tv9.setOnClickListener(this);
		tv10.setOnClickListener(this);

		iv_name.setOnClickListener(this);
		iv_mac.setOnClickListener(this);
		iv_lastseen.setOnClickListener(this);
		iv_lastap.setOnClickListener(this);
		iv_ap.setOnClickListener(this);
		iv_network.setOnClickListener(this);
		iv_os.setOnClickListener(this);
		iv_rssi.setOnClickListener(this);
		iv_band.setOnClickListener(this);
		iv_rate.setOnClickListener(this);


		// This call must come after the lookups above, because showSort writes to every icon and
		// arrow field.
		initData();

		mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		mDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		// onSortShow(true) is sent before the dialog appears. Each exit path (OK, Cancel, root
		// tap, cancel event) later sends onSortShow(false), so a listener sees one true followed
		// by one false.
		if (mListener != null)
			mListener.onSortShow(true);
		mDialog.show();

		return this;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (mListener != null)
			mListener.onSortShow(false);
		mDialog.dismiss();
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		ClientSortType type;
		boolean b;
		switch (id) {
			// The listener gets onSortShow(false) before onSortDone, with the working values
			// rather than the constructor values. With no listener, OK just closes the dialog.
			case R.id.btn_ok:
				if (mListener != null) {
					mListener.onSortShow(false);
					mListener.onSortDone(sortType2, descendant2);
				}
				mDialog.dismiss();
				break;

			case R.id.btn_cancel:
			// dismiss() does not trigger the cancel listener, so these paths call
			// onSortShow(false) themselves.
			case R.id.root_layout:
				if (mListener != null)
					mListener.onSortShow(false);
				mDialog.dismiss();
				break;

			// Trace: state mac ascending. Tapping the name row once selects device_name and keeps
			// ascending. Tapping it again flips descendant2 to true, and showSort turns the name
			// arrow to 180 degrees.
			case R.id.tv_name:
			case R.id.iv_name:
				type = ClientSortType.device_name;
				b = procSortType(type);
				if (b)
					showSort();
				break;
			case R.id.tv_mac:
			case R.id.iv_mac:
				type = ClientSortType.mac;
				b = procSortType(type);
				if (b)
					showSort();
				break;
			case R.id.tv_last_seen:
			case R.id.iv_last_seen:
				type = ClientSortType.last_seen;
				b = procSortType(type);
				if (b)
					showSort();
				break;
			case R.id.tv_last_ap:
			case R.id.iv_last_ap:
				type = ClientSortType.last_ap;
				b = procSortType(type);
				if (b)
					showSort();
				break;
			case R.id.tv_ap_name:
			case R.id.iv_ap_name:
				type = ClientSortType.ap_name;
				b = procSortType(type);
				if (b)
					showSort();
				break;
			case R.id.tv_network_name:
			case R.id.iv_network_name:
				type = ClientSortType.network_name;
				b = procSortType(type);
				if (b)
					showSort();
				break;
			case R.id.tv_os:
			case R.id.iv_os:
				type = ClientSortType.os;
				b = procSortType(type);
				if (b)
					showSort();
				break;
			case R.id.tv_rssi:
			case R.id.iv_rssi:
				type = ClientSortType.rssi;
				b = procSortType(type);
				if (b)
					showSort();
				break;
			case R.id.tv_rate:
			case R.id.iv_rate:
				type = ClientSortType.rate;
				b = procSortType(type);
				if (b)
					showSort();

				break;
			case R.id.down_name:
			case R.id.down_mac:
			case R.id.down_last_seen:
			case R.id.down_last_ap:
			case R.id.down_ap_name:
			case R.id.down_network_name:
			case R.id.down_os:
			case R.id.down_rssi:
			case R.id.down_band:
			case R.id.down_rate:
				// An arrow tap is routed by its id, because the arrow itself carries no column
				// type.
				b = procSortOrder(id);
				if (b)
					showSort();
				break;

		}
	}

	private void initData() {

		// Copying here resets the working state on each show(), so reopening the same instance
		// starts from the constructor values again.
		descendant2 = descendant;
		sortType2 = sortType;

		showSort();
	}

	/**
	 * Returns true whenever the state changed, and false only for null. Choosing a different
	 * column keeps the current direction, while choosing the current column toggles it.
	 */
	private boolean procSortType(ClientSortType type) {

		if (type == null)
			return false;

		if (type == sortType2) {
			descendant2 = !descendant2;
		} else {
			sortType2 = type;
		}

		return true;
	}

	/**
	 * Maps an arrow id to its column. An id with no mapping leaves type null, so nothing changes
	 * and no redraw follows.
	 */
	private boolean procSortOrder(int id) {

		ClientSortType type = null;
		switch (id) {
			case R.id.down_name:
				type = ClientSortType.device_name;
				break;
			case R.id.down_mac:
				type = ClientSortType.mac;
				break;
			case R.id.down_last_seen:
				type = ClientSortType.last_seen;
				break;
			case R.id.down_last_ap:
				type = ClientSortType.last_ap;
				break;
			case R.id.down_ap_name:
				type = ClientSortType.ap_name;
				break;
			case R.id.down_network_name:
				type = ClientSortType.network_name;
				break;
			case R.id.down_os:
				type = ClientSortType.os;
				break;
			case R.id.down_rssi:
				type = ClientSortType.rssi;
				break;
			case R.id.down_rate:
				type = ClientSortType.rate;
				break;
		}

		if (type == null) {
			return false;
		}

		// Only the selected column's arrow is VISIBLE, and invisible views get no clicks. So in
		// practice this takes the else branch and flips the direction.
		if (type != sortType2) {
			sortType2 = type;
		} else {
			descendant2 = !descendant2;
		}

		return true;
	}

	/**
	 * Clears every indicator first, then lights at most one column. Without the reset, a column
	 * selected earlier would stay highlighted after the user switches.
	 */
	private void showSort() {

		iv_name.setAlpha(0f);
		down_name.setVisibility(View.INVISIBLE);
		iv_mac.setAlpha(0f);
		down_mac.setVisibility(View.INVISIBLE);
		iv_lastseen.setAlpha(0f);
		down_lastseen.setVisibility(View.INVISIBLE);
		iv_lastap.setAlpha(0f);
		down_lastap.setVisibility(View.INVISIBLE);
		iv_ap.setAlpha(0f);
		down_ap.setVisibility(View.INVISIBLE);
		iv_network.setAlpha(0f);
		down_network.setVisibility(View.INVISIBLE);
		iv_os.setAlpha(0f);
		down_os.setVisibility(View.INVISIBLE);
		iv_rssi.setAlpha(0f);
		down_rssi.setVisibility(View.INVISIBLE);
		iv_band.setAlpha(0f);
		down_band.setVisibility(View.INVISIBLE);
		iv_rate.setAlpha(0f);
		down_rate.setVisibility(View.INVISIBLE);

		if (sortType2 == ClientSortType.device_name) {
			iv_name.setAlpha(1f);
			down_name.setVisibility(View.VISIBLE);
			// descendant2 true rotates the arrow 180 degrees; false leaves it at 0. The same
			// pattern repeats for each column below.
			down_name.setRotation((descendant2) ? 180.f : 0.f);
		} else if (sortType2 == ClientSortType.mac) {
			iv_mac.setAlpha(1f);
			down_mac.setVisibility(View.VISIBLE);
			down_mac.setRotation((descendant2) ? 180.f : 0.f);
		} else if (sortType2 == ClientSortType.last_seen) {
			iv_lastseen.setAlpha(1f);
			down_lastseen.setVisibility(View.VISIBLE);
			down_lastseen.setRotation((descendant2) ? 180.f : 0.f);
		} else if (sortType2 == ClientSortType.last_ap) {
			iv_lastap.setAlpha(1f);
			down_lastap.setVisibility(View.VISIBLE);
			down_lastap.setRotation((descendant2) ? 180.f : 0.f);
		} else if (sortType2 == ClientSortType.ap_name) {
			iv_ap.setAlpha(1f);
			down_ap.setVisibility(View.VISIBLE);
			down_ap.setRotation((descendant2) ? 180.f : 0.f);
		} else if (sortType2 == ClientSortType.network_name) {
			iv_network.setAlpha(1f);
			down_network.setVisibility(View.VISIBLE);
			down_network.setRotation((descendant2) ? 180.f : 0.f);
		} else if (sortType2 == ClientSortType.os) {
			iv_os.setAlpha(1f);
			down_os.setVisibility(View.VISIBLE);
			down_os.setRotation((descendant2) ? 180.f : 0.f);
		} else if (sortType2 == ClientSortType.rssi) {
			iv_rssi.setAlpha(1f);
			down_rssi.setVisibility(View.VISIBLE);
			down_rssi.setRotation((descendant2) ? 180.f : 0.f);
		} else if (sortType2 == ClientSortType.rate) {
			iv_rate.setAlpha(1f);
			down_rate.setVisibility(View.VISIBLE);
			down_rate.setRotation((descendant2) ? 180.f : 0.f);
		}
	}

	/**
	 * onSortShow reports the dialog's open state (true when shown, false when closed). onSortDone
	 * is called only from OK.
	 */
	public interface ClientSortListener {
		void onSortShow(boolean b);

		void onSortDone(ClientSortType type, boolean desc);
	}


}
