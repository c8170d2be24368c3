/*
 * Shows a bottom sheet for choosing one of four network-backup sort fields and its direction.
 * show() seeds the selection from the caller and draws it. Row taps edit mFilter and mIsAscending
 * and redraw through update(), which clears every indicator and then shows the selected row's
 * indicators. OK reports the selection to the callback; Cancel only dismisses.
 */
package my.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity.NetworkBackupFilter;
import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class NetworkBackupFilterDialog {
	public interface OnFilterCallback {
		void onFilterChanged(QuariViaNetworkBackupActivity.NetworkBackupFilter filter, boolean isAscending);
	}

	/**
	 * Defaults that show() overwrites before each display.
	 */
	private NetworkBackupFilter mFilter = NetworkBackupFilter.NAME;
	private boolean mIsAscending = true;

	private final BottomSheetDialog filterDialog;

	private final ImageView ivName;
	private final ImageView ivNameChecked;
	private final ImageView ivNetwork;
	private final ImageView ivNetworkChecked;
	private final ImageView ivTime;
	private final ImageView ivTimeChecked;
	private final ImageView ivCreator;
	private final ImageView ivCreatorChecked;

	private final OnFilterCallback mCallback;
	
	public NetworkBackupFilterDialog(Context context, OnFilterCallback callback) {
		mCallback = callback;

		filterDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
		filterDialog.setContentView(R.layout.dialog_network_backup_filter);

		TextView tvOk = filterDialog.findViewById(R.id.tv_ok);
		TextView tvCancel = filterDialog.findViewById(R.id.tv_cancel);
		LinearLayout llName = filterDialog.findViewById(R.id.ll_name);
		ivName = filterDialog.findViewById(R.id.iv_sort_name);
		ivNameChecked = filterDialog.findViewById(R.id.iv_select_name);
		LinearLayout llNetwork = filterDialog.findViewById(R.id.ll_network);
		ivNetwork = filterDialog.findViewById(R.id.iv_sort_network);
		ivNetworkChecked = filterDialog.findViewById(R.id.iv_select_network);
		LinearLayout llTime = filterDialog.findViewById(R.id.ll_time);
		ivTime = filterDialog.findViewById(R.id.iv_sort_time);
		ivTimeChecked = filterDialog.findViewById(R.id.iv_time);
		LinearLayout llCreator = filterDialog.findViewById(R.id.ll_creator);
		ivCreator = filterDialog.findViewById(R.id.iv_sort_creator);
		ivCreatorChecked = filterDialog.findViewById(R.id.iv_select_creator);

		// Tapping the selected row flips the direction, and tapping another row selects it and
		// resets to ascending. Example: NAME descending, then a tap on TIME gives TIME ascending.
		// The three rows below follow the same rule.
		llName.setOnClickListener(v -> {
			if (mFilter == NetworkBackupFilter.NAME) {
				mIsAscending = !mIsAscending;
			} else {
				mFilter = NetworkBackupFilter.NAME;
				mIsAscending = true;
			}
			update();
		});

		llNetwork.setOnClickListener(v -> {
			if (mFilter == NetworkBackupFilter.NETWORK) {
				mIsAscending = !mIsAscending;
			} else {
				mFilter = NetworkBackupFilter.NETWORK;
				mIsAscending = true;
			}
			update();
		});

		llTime.setOnClickListener(v -> {
			if (mFilter == NetworkBackupFilter.TIME) {
				mIsAscending = !mIsAscending;
			} else {
				mFilter = NetworkBackupFilter.TIME;
				mIsAscending = true;
			}
			update();
		});

		llCreator.setOnClickListener(v -> {
			if (mFilter == NetworkBackupFilter.CREATOR) {
				mIsAscending = !mIsAscending;
			} else {
				mFilter = NetworkBackupFilter.CREATOR;
				mIsAscending = true;
			}
			update();
		});

		// No callback is sent; the edited state stays in the fields, but the next show() replaces
		// it.
		tvCancel.setOnClickListener(v -> {
			filterDialog.dismiss();
		});

		// Reports the selection first, then dismisses.
		tvOk.setOnClickListener(v -> {
			mCallback.onFilterChanged(mFilter, mIsAscending);
			filterDialog.dismiss();
		});
	}

	/**
	 * Only makes indicators visible, so it relies on reset() having run first; otherwise an
	 * earlier row's indicators would stay shown.
	 */
	private void setFilter() {
		if (mFilter == NetworkBackupFilter.NAME) {
			ivName.setVisibility(View.VISIBLE);
			if (mIsAscending) {
				ivName.setRotation(0);
			} else {
				// An arrow rotation of 180 means descending and 0 means ascending.
				ivName.setRotation(180);
			}
			ivNameChecked.setVisibility(View.VISIBLE);
		}
		if (mFilter == NetworkBackupFilter.NETWORK) {
			ivNetwork.setVisibility(View.VISIBLE);
			if (mIsAscending) {
				ivNetwork.setRotation(0);
			} else {
				ivNetwork.setRotation(180);
			}
			ivNetworkChecked.setVisibility(View.VISIBLE);
		}
		if (mFilter == NetworkBackupFilter.TIME) {
			ivTime.setVisibility(View.VISIBLE);
			if (mIsAscending) {
				ivTime.setRotation(0);
			} else {
				ivTime.setRotation(180);
			}
			ivTimeChecked.setVisibility(View.VISIBLE);
		}
		if (mFilter == NetworkBackupFilter.CREATOR) {
			ivCreator.setVisibility(View.VISIBLE);
			if (mIsAscending) {
				ivCreator.setRotation(0);
			} else {
				ivCreator.setRotation(180);
			}
			ivCreatorChecked.setVisibility(View.VISIBLE);
		}
	}

	private void reset() {
		ivName.setVisibility(View.INVISIBLE);
		ivNameChecked.setVisibility(View.INVISIBLE);
		ivNetwork.setVisibility(View.INVISIBLE);
		ivNetworkChecked.setVisibility(View.INVISIBLE);
		ivTime.setVisibility(View.INVISIBLE);
		ivTimeChecked.setVisibility(View.INVISIBLE);
		ivCreator.setVisibility(View.INVISIBLE);
		ivCreatorChecked.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * reset() must come before setFilter() so that exactly the selected row ends up marked.
	 */
	private void update() {
		reset();
		setFilter();
	}

	/**
	 * Replaces any earlier selection with the caller's values and draws them before the sheet
	 * appears.
	 */
	public void show(NetworkBackupFilter filter, boolean isAscending) {
		mFilter = filter;
		mIsAscending = isAscending;
		update();
		filterDialog.show();
	}

	public void close() {
		filterDialog.dismiss();
	}
}
