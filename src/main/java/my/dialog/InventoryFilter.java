/*
 * Shows a full-screen dialog in one of two modes, chosen at construction: filter mode for device
 * type and network assignment, or sort mode for the sort field and direction. show() looks up the
 * views and wires the controls for the chosen mode. It then copies the constructor values into the
 * working fields ending in 2 and draws them. Each tap edits those working fields and redraws
 * through showFilter or showSort. Only OK passes the working values to the listener, so Cancel,
 * the back key or a tap on the root layout leaves the caller's values as they were.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

import my.util.EzmUtils;

public class InventoryFilter implements DialogInterface.OnCancelListener, View.OnClickListener {
	/**
	 * onFilterShow(true) is sent just before the dialog appears and onFilterShow(false) on every
	 * close path; onFilterDone is sent only from OK, right after the false notification.
	 */
	public interface InventoryFilterListener {
		void onFilterShow(boolean isShow);
		void onFilterDone(EzmUtils.InventoryType inventoryType, EzmUtils.NetworkFilterType networkType,
		                  EzmUtils.InventorySortType sortType, boolean descendant);
	}
	
	/**
	 * Working copies edited by taps; initData reseeds them from the final originals on every
	 * show(), so unconfirmed taps from an earlier showing are discarded.
	 */
	private boolean                            descendant2;
	private Context                            mContext;
	private Dialog                             mDialog;
	private EzmUtils.InventoryType             inventoryType2;
	private EzmUtils.InventorySortType         sortType2;
	private EzmUtils.NetworkFilterType         networkType2;
	
	/**
	 * These view fields stay null until show() looks them up, so showFilter and showSort must not
	 * run before show().
	 */
	private ImageView                          iv_ap;
	private ImageView                          iv_switch;
	private ImageView                          iv_ezm;
	private ImageView                          iv_name;
	private ImageView                          iv_desc;
	private ImageView                          iv_mac;
	private ImageView                          iv_model;
	private ImageView                          iv_regtime;
	private ImageView                          iv_serialno;
	private ImageView                          iv_network_assign;
	private ImageView                          iv_network_not_assign;
	private ImageView                          down_name;
	private ImageView                          down_desc;
	private ImageView                          down_mac;
	private ImageView                          down_model;
	private ImageView                          down_regtime;
	private ImageView                          down_serialno;
	/**
	 * True selects filter mode and false selects sort mode; the value decides which sections
	 * show() hides and which views get click listeners.
	 */
	private final boolean                      isFilter;
	private final boolean                      descendant;
	private final EzmUtils.InventoryType       inventoryType;
	private final EzmUtils.InventorySortType   sortType;
	private final EzmUtils.NetworkFilterType   networkType;
	private final InventoryFilterListener      mListener;
	
	public InventoryFilter(Context context,
	                       InventoryFilterListener listener,
	                       boolean isFilter,
	                       EzmUtils.InventoryType inventoryType,
	                       EzmUtils.NetworkFilterType networkType,
	                       EzmUtils.InventorySortType sortType,
	                       boolean descendant) {
		this.isFilter = isFilter;
		mContext = context;
		mListener = listener;
		this.inventoryType = inventoryType;
		// A null sort falls back to type, and showSort has no branch for type, so in that case no
		// sort row is highlighted.
		this.sortType = sortType == null ? EzmUtils.InventorySortType.type : sortType;
		this.networkType = networkType;
		this.descendant = descendant;

		mDialog = new Dialog(new ContextThemeWrapper(context, R.style.FilterDialog));
		mDialog.setContentView(R.layout.dialog_inventory_filter);
		// Called after setContentView so the window already exists; filling the screen lets
		// root_layout take the taps around the content.
		mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(true);
		// Back-key and outside-tap cancels reach onCancel, which reports the dialog as hidden.
		mDialog.setOnCancelListener(this);
	}
	
	/**
	 * The view lookups must stay before initData, because initData draws onto these views. Returns
	 * this so the caller can keep the instance, for example to call setEnskyFilterEnable.
	 */
	public InventoryFilter show() {
		// OK, Cancel
		Button btnCancel = mDialog.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);
		
		Button btnOk = mDialog.findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(this);
		
		// Looked up in both modes: filter mode wires it and sort mode hides it.
		Button btnClearAll = mDialog.findViewById(R.id.btn_clear_all);
		
		RelativeLayout rootLayout = mDialog.findViewById(R.id.root_layout);
		// A tap on the root layout closes the dialog the same way as Cancel, without reporting
		// values.
		rootLayout.setOnClickListener(this);
		
		down_name = mDialog.findViewById(R.id.down_name);
		down_desc = mDialog.findViewById(R.id.down_desc);
		down_mac = mDialog.findViewById(R.id.down_mac);
		down_model = mDialog.findViewById(R.id.down_model);
		down_regtime = mDialog.findViewById(R.id.down_regtime);
		down_serialno = mDialog.findViewById(R.id.down_serialno);
		
		// filter
		iv_ap = mDialog.findViewById(R.id.iv_ap);
		iv_switch = mDialog.findViewById(R.id.iv_switch);
		iv_ezm = mDialog.findViewById(R.id.iv_ezm);
		
		// sort
		iv_name = mDialog.findViewById(R.id.iv_name);
		iv_desc = mDialog.findViewById(R.id.iv_desc);
		iv_mac = mDialog.findViewById(R.id.iv_mac);
		iv_model = mDialog.findViewById(R.id.iv_model);
		iv_regtime = mDialog.findViewById(R.id.iv_regtime);
		iv_serialno = mDialog.findViewById(R.id.iv_serialno);
		// network filter
		iv_network_assign = mDialog.findViewById(R.id.iv_network_assign);
		iv_network_not_assign = mDialog.findViewById(R.id.iv_network_not_assign);
		
		if (isFilter) {
			LinearLayout layout_sort_type = mDialog.findViewById(R.id.layout_sort_type);
			layout_sort_type.setVisibility(View.GONE);
			
			btnClearAll.setOnClickListener(this);
			
			RelativeLayout layout_ap = mDialog.findViewById(R.id.layout_ap);
			RelativeLayout layout_switch = mDialog.findViewById(R.id.layout_switch);
			RelativeLayout layout_ezmaster = mDialog.findViewById(R.id.layout_ezmaster);
			RelativeLayout layout_network_assign = mDialog.findViewById(R.id.layout_network_assign);
			RelativeLayout layout_network_not_assign = mDialog.findViewById(R.id.layout_network_not_assign);
			
			layout_ap.setOnClickListener(this);
			layout_switch.setOnClickListener(this);
			layout_ezmaster.setOnClickListener(this);
			layout_network_assign.setOnClickListener(this);
			layout_network_not_assign.setOnClickListener(this);
		} else {
			LinearLayout layout_device_type = mDialog.findViewById(R.id.layout_device_type);
			LinearLayout layout_network_type = mDialog.findViewById(R.id.layout_network_type);
			layout_device_type.setVisibility(View.GONE);
			layout_network_type.setVisibility(View.GONE);
			
			btnClearAll.setVisibility(View.GONE);
			
			down_name.setOnClickListener(this);
			down_desc.setOnClickListener(this);
			down_serialno.setOnClickListener(this);
			down_regtime.setOnClickListener(this);
			down_model.setOnClickListener(this);
			down_mac.setOnClickListener(this);
			
			TextView tv_name = mDialog.findViewById(R.id.tv_name);
			TextView tv_desc = mDialog.findViewById(R.id.tv_desc);
			TextView tv_mac = mDialog.findViewById(R.id.tv_mac);
			TextView tv_model = mDialog.findViewById(R.id.tv_model);
			TextView tv_regtime = mDialog.findViewById(R.id.tv_regtime);
			TextView tv_serialno = mDialog.findViewById(R.id.tv_serialno);
			
			tv_name.setOnClickListener(this);
			tv_desc.setOnClickListener(this);
			tv_serialno.setOnClickListener(this);
			tv_regtime.setOnClickListener(this);
			tv_model.setOnClickListener(this);
			tv_mac.setOnClickListener(this);
			
			iv_name.setOnClickListener(this);
			iv_desc.setOnClickListener(this);
			iv_serialno.setOnClickListener(this);
			iv_regtime.setOnClickListener(this);
			iv_model.setOnClickListener(this);
			iv_mac.setOnClickListener(this);
		}
		
		// Seeds the working copies and draws the current selection before the dialog becomes
		// visible.
		initData();
		
		mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The animation style is set before mDialog.show() so that it applies to this showing.
		mDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		
		if (mListener != null) {
			mListener.onFilterShow(true);
		}
		mDialog.show();
		
		return this;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (mListener != null) {
			mListener.onFilterShow(false);
		}
		mDialog.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		// Set only by the label and icon cases; every other case leaves it null, so the check
		// after the switch skips them.
		EzmUtils.InventorySortType inventorySortType = null;
		switch (vId) {
		// close
		case R.id.root_layout:
		case R.id.btn_cancel: {
			if (mListener != null) {
				mListener.onFilterShow(false);
			}
			mDialog.dismiss();
		} break;
		// The working values are reported even if nothing changed, for example the constructor
		// values unchanged.
		case R.id.btn_ok: {
			if (mListener != null) {
				mListener.onFilterShow(false);
				mListener.onFilterDone(inventoryType2, networkType2, sortType2, descendant2);
			}
			mDialog.dismiss();
		} break;
		// filter UI
		case R.id.btn_clear_all: {
			// Clearing both fields to null means no device-type and no network filter; showFilter
			// then hides all six markers.
			if (isFilter) {
				inventoryType2 = null;
				networkType2 = null;
				showFilter();
			}
		} break;
		// Picking a device type replaces the previous one, and picking the same one again keeps it
		// selected; only Clear all returns the type to null.
		case R.id.layout_ap: {
			if (procDeviceType(EzmUtils.InventoryType.AP)) {
				showFilter();
			}
		} break;
		case R.id.layout_switch: {
			if (procDeviceType(EzmUtils.InventoryType.Switch)) {
				showFilter();
			}
		} break;
		case R.id.layout_ezmaster: {
			if (procDeviceType(EzmUtils.InventoryType.EzMaster)) {
				showFilter();
			}
		} break;
		case R.id.layout_network_assign: {
			if (procNetworkType(EzmUtils.NetworkFilterType.Assigned)) {
				showFilter();
			}
		} break;
		case R.id.layout_network_not_assign: {
			if (procNetworkType(EzmUtils.NetworkFilterType.NotAssigned)) {
				showFilter();
			}
		} break;
		// sort UI
		case R.id.down_name:
		case R.id.down_desc:
		case R.id.down_mac:
		case R.id.down_model:
		case R.id.down_regtime:
		case R.id.down_serialno: {
			if (procSortOrder(vId)) {
				showSort();
			}
		} break;
		// The label and the icon of a row select the same sort type.
		case R.id.iv_name:
		case R.id.tv_name: inventorySortType = EzmUtils.InventorySortType.name; break;
		case R.id.iv_desc:
		case R.id.tv_desc: inventorySortType = EzmUtils.InventorySortType.description; break;
		case R.id.iv_mac:
		case R.id.tv_mac: inventorySortType = EzmUtils.InventorySortType.mac; break;
		case R.id.iv_model:
		case R.id.tv_model: inventorySortType = EzmUtils.InventorySortType.model; break;
		case R.id.iv_regtime:
		case R.id.tv_regtime: inventorySortType = EzmUtils.InventorySortType.created_time; break;
		case R.id.iv_serialno:
		case R.id.tv_serialno: inventorySortType = EzmUtils.InventorySortType.serial_number; break;
		}
		
		if (inventorySortType != null) {
			if (procSortType(inventorySortType)) {
				showSort();
			}
		}
	}
	
	/**
	 * Both modes seed all four working copies, although each mode draws only part of them.
	 */
	private void initData() {
		descendant2 = descendant;
		inventoryType2 = inventoryType;
		sortType2 = sortType;
		networkType2 = networkType;
		
		if (isFilter) {
			showFilter();
		} else {
			showSort();
		}
	}
	
	/**
	 * Returns false only for null; every call site here passes a constant, so the tap always
	 * redraws.
	 */
	private boolean procDeviceType(EzmUtils.InventoryType target) {
		if (target == null) {
			return false;
		} else {
			inventoryType2 = target;
			return true;
		}
	}
	
	private boolean procNetworkType(EzmUtils.NetworkFilterType target) {
		if (target == null) {
			return false;
		} else {
			networkType2 = target;
			return true;
		}
	}
	
	/**
	 * Tapping the current field flips the direction, while tapping another field switches the
	 * field and keeps the direction. Example: name ascending, then a tap on name gives name
	 * descending, then a tap on mac gives mac descending.
	 */
	private boolean procSortType(EzmUtils.InventorySortType target) {
		if (target == null) {
			return false;
		} else {
			if (target == sortType2) {
				descendant2 = !descendant2;
			} else {
				sortType2 = target;
			}
			return true;
		}
	}
	
	/**
	 * Applies the same rule as procSortType, keyed by the arrow id; an id outside the six arrows
	 * gives false and no redraw.
	 */
	private boolean procSortOrder(int id) {
		EzmUtils.InventorySortType target = null;
		switch (id) {
			case R.id.down_name: target = EzmUtils.InventorySortType.name; break;
			case R.id.down_desc: target = EzmUtils.InventorySortType.description; break;
			case R.id.down_mac: target = EzmUtils.InventorySortType.mac; break;
			case R.id.down_model: target = EzmUtils.InventorySortType.model; break;
			case R.id.down_regtime: target = EzmUtils.InventorySortType.created_time; break;
			case R.id.down_serialno: target = EzmUtils.InventorySortType.serial_number; break;
		}
		
		if (target == null) return false;
		
		if (target != sortType2) {
			sortType2 = target;
		} else {
			descendant2 = !descendant2;
		}
		return true;
	}
	
	/**
	 * Markers are shown or hidden through alpha, so they keep their layout space; at most one
	 * marker per group is shown at alpha 1.
	 */
	private void showFilter() {
		if (networkType2 == null) {
			iv_network_assign.setAlpha(0f);
			iv_network_not_assign.setAlpha(0f);
		} else if (networkType2 == EzmUtils.NetworkFilterType.Assigned) {
			iv_network_assign.setAlpha(1f);
			iv_network_not_assign.setAlpha(0f);
		} else if (networkType2 == EzmUtils.NetworkFilterType.NotAssigned) {
			iv_network_assign.setAlpha(0f);
			iv_network_not_assign.setAlpha(1f);
		}
		
		if (inventoryType2 == null) {
			iv_ap.setAlpha(0f);
			iv_switch.setAlpha(0f);
			iv_ezm.setAlpha(0f);
		} else if (inventoryType2 == EzmUtils.InventoryType.AP) {
			iv_ap.setAlpha(1f);
			iv_switch.setAlpha(0f);
			iv_ezm.setAlpha(0f);
		} else if (inventoryType2 == EzmUtils.InventoryType.Switch) {
			iv_ap.setAlpha(0f);
			iv_switch.setAlpha(1f);
			iv_ezm.setAlpha(0f);
		} else if (inventoryType2 == EzmUtils.InventoryType.EzMaster) {
			iv_ap.setAlpha(0f);
			iv_switch.setAlpha(0f);
			iv_ezm.setAlpha(1f);
		}
	}
	
	/**
	 * Clears every row first, then highlights only the current field, so a field with no branch
	 * (such as type) leaves all rows cleared.
	 */
	private void showSort() {
		// reset
		iv_name.setAlpha(0f);
		down_name.setVisibility(View.INVISIBLE);
		iv_desc.setAlpha(0f);
		down_desc.setVisibility(View.INVISIBLE);
		iv_serialno.setAlpha(0f);
		down_serialno.setVisibility(View.INVISIBLE);
		iv_model.setAlpha(0f);
		down_model.setVisibility(View.INVISIBLE);
		iv_regtime.setAlpha(0f);
		down_regtime.setVisibility(View.INVISIBLE);
		iv_mac.setAlpha(0f);
		down_mac.setVisibility(View.INVISIBLE);
		
		if (sortType2 == EzmUtils.InventorySortType.name) {
			iv_name.setAlpha(1f);
			down_name.setVisibility(View.VISIBLE);
			// The arrow is turned 180 degrees when descending and 0 when ascending; the same rule
			// applies to each branch below.
			down_name.setRotation(descendant2 ? 180f : 0f);
		} else if (sortType2 == EzmUtils.InventorySortType.description) {
			iv_desc.setAlpha(1f);
			down_desc.setVisibility(View.VISIBLE);
			down_desc.setRotation(descendant2 ? 180f : 0f);
		} else if (sortType2 == EzmUtils.InventorySortType.created_time) {
			iv_regtime.setAlpha(1f);
			down_regtime.setVisibility(View.VISIBLE);
			down_regtime.setRotation(descendant2 ? 180f : 0f);
		} else if (sortType2 == EzmUtils.InventorySortType.model) {
			iv_model.setAlpha(1f);
			down_model.setVisibility(View.VISIBLE);
			down_model.setRotation(descendant2 ? 180f : 0f);
		} else if (sortType2 == EzmUtils.InventorySortType.serial_number) {
			iv_serialno.setAlpha(1f);
			down_serialno.setVisibility(View.VISIBLE);
			down_serialno.setRotation(descendant2 ? 180f : 0f);
		} else if (sortType2 == EzmUtils.InventorySortType.mac) {
			iv_mac.setAlpha(1f);
			down_mac.setVisibility(View.VISIBLE);
			down_mac.setRotation(descendant2 ? 180f : 0f);
		}
	}
	
	/**
	 * Looks the row up directly rather than through a field, so it works any time after
	 * construction; GONE also removes the row's space. It changes only visibility, so an EzMaster
	 * value already in inventoryType2 stays selected.
	 */
	public void setEnskyFilterEnable(boolean enable) {
		if (enable) {
			mDialog.findViewById(R.id.layout_ezmaster).setVisibility(View.VISIBLE);
		} else {
			mDialog.findViewById(R.id.layout_ezmaster).setVisibility(View.GONE);
		}
	}
}
