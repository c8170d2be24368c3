/*
 * Shows a full-screen dialog for choosing which DeviceOption detail to display for the device at
 * position index, and reports the choice to a DeviceOptionListener tagged with that index. The
 * constructor normalises the starting option. show() hides the rows that do not apply, wires each
 * row's text and icon to onClick, and calls initData to copy option1 into the working option2. A
 * row click replaces option2, and showOption redraws the single highlighted icon. OK reports
 * option2 through onOptionDone, while Cancel, a tap outside, or back report only
 * onOptionShow(index, false).
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

import my.util.EzmUtils.DeviceOption;

public class DashboardDeviceOption implements View.OnClickListener, DialogInterface.OnCancelListener {
	private final Context mContext;
	private final DeviceOptionListener mListener;
	private final int index;
	private final boolean hasClients;
	/**
	 * option1 is the normalised starting choice and stays fixed. option2 is the working choice
	 * that clicks edit and that OK reports.
	 */
	private final DeviceOption option1;
	private DeviceOption option2;


	private Dialog mDialog;
	private ImageView iv_model, iv_wan_ip, iv_lan_ip, iv_clients, iv_fwversion, iv_uptime, iv_network;

	public DashboardDeviceOption(Context context, DeviceOptionListener listener, boolean hasclients, int i, DeviceOption option) {
		mContext = context;
		mListener = listener;

		index = i;
		hasClients = hasclients;
		// Example: option connected_clients with hasclients false becomes uptime, and so does
		// null. Any other value passes through unchanged.
		option1 = (option == null || (option == DeviceOption.connected_clients && !hasclients)) ? DeviceOption.uptime : option;

	}

	public DashboardDeviceOption show() {


		// The ContextThemeWrapper applies the FilterDialog style to the dialog and the views it
		// inflates.
		mDialog = new Dialog(new ContextThemeWrapper(mContext, R.style.FilterDialog));
		mDialog.setContentView(R.layout.dialog_sort_option_device);
		mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setOnCancelListener(this);

		RelativeLayout layClients = (RelativeLayout) mDialog.findViewById(R.id.layout_clients);
		// GONE removes the clients row from layout entirely, so its text and icon cannot be
		// tapped.
		if (!hasClients)
			layClients.setVisibility(View.GONE);

		// Only index 0 shows the model and network rows and the uptime divider. For other indexes
		// those rows are removed.
		if (index == 0) {
			mDialog.findViewById(R.id.layout_model).setVisibility(View.VISIBLE);
			mDialog.findViewById(R.id.divider_uptime).setVisibility(View.VISIBLE);
			mDialog.findViewById(R.id.layout_network).setVisibility(View.VISIBLE);
		} else {
			mDialog.findViewById(R.id.layout_model).setVisibility(View.GONE);
			mDialog.findViewById(R.id.divider_uptime).setVisibility(View.GONE);
			mDialog.findViewById(R.id.layout_network).setVisibility(View.GONE);
		}

		Button bt1 = (Button) mDialog.findViewById(R.id.btn_cancel);
		bt1.setOnClickListener(this);
		Button bt2 = (Button) mDialog.findViewById(R.id.btn_ok);
		bt2.setOnClickListener(this);

		RelativeLayout k = (RelativeLayout) mDialog.findViewById(R.id.root_layout);
		k.setOnClickListener(this);
		k = (RelativeLayout) mDialog.findViewById(R.id.layout_controller);
		// A null listener still makes the panel clickable, so taps inside it are consumed instead
		// of reaching root_layout and closing the dialog.
		k.setOnClickListener(null);


		iv_model = (ImageView) mDialog.findViewById(R.id.iv_model);
		iv_wan_ip = (ImageView) mDialog.findViewById(R.id.iv_wan_ip);
		iv_lan_ip = (ImageView) mDialog.findViewById(R.id.iv_lan_ip);
		iv_clients = (ImageView) mDialog.findViewById(R.id.iv_conn_clients);
		iv_fwversion = (ImageView) mDialog.findViewById(R.id.iv_fwversion);
		iv_uptime = (ImageView) mDialog.findViewById(R.id.iv_uptime);
		iv_network = (ImageView) mDialog.findViewById(R.id.iv_network);

		TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7;
		tv1 = (TextView) mDialog.findViewById(R.id.tv_model);
		tv2 = (TextView) mDialog.findViewById(R.id.tv_wan_ip);
		tv3 = (TextView) mDialog.findViewById(R.id.tv_lan_ip);
		tv4 = (TextView) mDialog.findViewById(R.id.tv_conn_clients);
		tv5 = (TextView) mDialog.findViewById(R.id.tv_fwversion);
		tv6 = (TextView) mDialog.findViewById(R.id.tv_uptime);
		tv7 = (TextView) mDialog.findViewById(R.id.tv_network);

		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		tv5.setOnClickListener(this);
		tv6.setOnClickListener(this);
		tv7.setOnClickListener(this);
		iv_wan_ip.setOnClickListener(this);
		iv_lan_ip.setOnClickListener(this);
		iv_model.setOnClickListener(this);
		iv_clients.setOnClickListener(this);
		iv_fwversion.setOnClickListener(this);
		iv_uptime.setOnClickListener(this);
		iv_network.setOnClickListener(this);

		initData();

		mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		mDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		// onOptionShow(index, true) is sent before showing. Every exit path later sends
		// onOptionShow(index, false).
		if (mListener != null)
			mListener.onOptionShow(index, true);
		mDialog.show();

		return this;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (mListener != null)
			mListener.onOptionShow(index, false);
		mDialog.dismiss();
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		boolean b;
		switch (id) {
			case R.id.btn_ok:
				if (mListener != null) {
					mListener.onOptionShow(index, false);
					// option2 may differ from the option the user tapped, because showOption can
					// rewrite model to uptime.
					mListener.onOptionDone(index, option2);
				}
				mDialog.dismiss();
				break;

			case R.id.btn_cancel:
			// dismiss() does not fire onCancel, so these paths send onOptionShow(index, false)
			// themselves.
			case R.id.root_layout:
				if (mListener != null)
					mListener.onOptionShow(index, false);
				mDialog.dismiss();
				break;

			case R.id.tv_model:
			case R.id.iv_model:
				b = procOption(DeviceOption.model);
				if (b)
					showOption();
				break;
			case R.id.tv_wan_ip:
			case R.id.iv_wan_ip:
				b = procOption(DeviceOption.wan_ip);
				if (b)
					showOption();
				break;
			case R.id.tv_lan_ip:
			case R.id.iv_lan_ip:
				b = procOption(DeviceOption.lan_ip);
				if (b)
					showOption();
				break;
			case R.id.tv_conn_clients:
			case R.id.iv_conn_clients:
				b = procOption(DeviceOption.connected_clients);
				if (b)
					showOption();
				break;

			case R.id.tv_fwversion:
			case R.id.iv_fwversion:
				b = procOption(DeviceOption.firmware_version);
				if (b)
					showOption();
				break;
			case R.id.tv_uptime:
			case R.id.iv_uptime:
				b = procOption(DeviceOption.uptime);
				if (b)
					showOption();
				break;
			case R.id.tv_network:
			case R.id.iv_network:
				b = procOption(DeviceOption.network);
				if (b)
					showOption();
				break;
		}
	}

	private void initData() {

		option2 = option1;

		showOption();
	}

	/**
	 * Replaces the working option without any toggle, so tapping the selected row again just
	 * redraws the same state. Returns false only for null.
	 */
	private boolean procOption(DeviceOption op) {

		if (op == null)
			return false;

		option2 = op;

		return true;
	}

	private void showOption() {
		iv_model.setAlpha(0f);
		iv_wan_ip.setAlpha(0f);
		iv_lan_ip.setAlpha(0f);
		iv_clients.setAlpha(0f);
		iv_fwversion.setAlpha(0f);
		iv_uptime.setAlpha(0f);
		iv_network.setAlpha(0f);

		// Hides every icon above, then lights exactly one when option2 matches a known option.
		if (option2 == DeviceOption.connected_clients) {
			iv_clients.setAlpha(1f);
		} else if (option2 == DeviceOption.model) {
			// For index other than 0, model is rewritten to uptime in option2 itself, so a later
			// OK reports uptime. Example: index 2 with option model highlights uptime and reports
			// uptime.
			if (index == 0) iv_model.setAlpha(1f);
			else { option2 = DeviceOption.uptime; iv_uptime.setAlpha(1f); }
		} else if (option2 == DeviceOption.wan_ip) {
			iv_wan_ip.setAlpha(1f);
		} else if (option2 == DeviceOption.lan_ip) {
			iv_lan_ip.setAlpha(1f);
		} else if (option2 == DeviceOption.firmware_version) {
			iv_fwversion.setAlpha(1f);
		} else if (option2 == DeviceOption.uptime) {
			iv_uptime.setAlpha(1f);
		} else if (option2 == DeviceOption.network) {
			iv_network.setAlpha(1f);
		}
	}


	/**
	 * idx echoes the index passed to the constructor, so one listener can serve dialogs for
	 * several devices.
	 */
	public interface DeviceOptionListener {
		void onOptionShow(int idx, boolean b);

		void onOptionDone(int idx, DeviceOption option);
	}

}
