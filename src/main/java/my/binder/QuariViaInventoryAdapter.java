/*
 * Lists inventory devices in a RecyclerView, with a text filter and an optional multi-select mode.
 * DeviceList_origin holds every device added so far, and DeviceList holds the filtered rows that
 * are shown. query only stores the lowercase search text; the filter takes effect on the next
 * addData. Selection is a boolean array indexed by displayed position; setSelectOn(true) creates
 * it and setSelectOn(false) or hideSelect drops it. Every row click comes to this adapter's
 * onClick through view tags: in select mode the row carries its CheckBox and the CheckBox carries
 * the position, otherwise the row and its next button carry the position.
 */
package my.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmUtils;
import my.view.ScrollableListItemLayout;

public class QuariViaInventoryAdapter extends RecyclerView.Adapter<QuariViaInventoryAdapter.ViewHolder> implements View.OnClickListener {
	
	private static final boolean DEBUG = false;
	private static final String TAG = "QuariViaInventoryAdapter";
	
	private final Context mContext;
	/**
	 * Null until the first addData, which seeds it from DeviceList; after that it is the full
	 * unfiltered list.
	 */
	private List<OrgInventoryInfoList.OrgInventoryInfo> DeviceList_origin;
	private List<OrgInventoryInfoList.OrgInventoryInfo> DeviceList;

	/**
	 * Has one flag per displayed row, sized to DeviceList when created or rebuilt; null whenever
	 * select mode is off.
	 */
	private boolean[] deviceCheckList = null;
	private boolean selectOn = false;

	private OnItemClickListener mOnItemClickListener = null;
	private OnDeviceSelectListener mOnDeviceSelectListener = null;
	
	private String queryText;

	public QuariViaInventoryAdapter(Context context) {
		mContext = context;
		this.queryText = "";
		DeviceList_origin = null;
		DeviceList = new ArrayList<>();
	}

	// 建立ViewHolder
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflate Layout
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_devices_quarivia, parent, false);
		return new ViewHolder(view);
	}

	// 綁定ViewHolder
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final OrgInventoryInfoList.OrgInventoryInfo device = DeviceList.get(position);
		boolean hasnetwork = device.network_id != null && !device.network_id.isEmpty();
		// The device's type tag is resolved to an InventoryType. AP, Switch and EzMaster rows get
		// an on or off icon depending on hasnetwork; any other type hides the icon but keeps its
		// space.
		EzmUtils.InventoryType type = EzmUtils.getEnumItemByTag(EzmUtils.InventoryType.class, device.type);

		//checkbox
		holder.cbSelect.setVisibility(selectOn? View.VISIBLE: View.GONE);
		// In select mode the checkbox shows the stored flag for this position. The next button is
		// hidden so a tap only toggles selection.
		if (deviceCheckList != null)
			holder.cbSelect.setChecked(deviceCheckList[position]);
		holder.nextBtn.setVisibility(selectOn ? View.GONE : View.VISIBLE);

		//set img
		if (type == EzmUtils.InventoryType.AP) {
			holder.icon.setVisibility(View.VISIBLE);
			if (hasnetwork)
				holder.icon.setImageResource(R.drawable.ic_ap_on);
			else
				holder.icon.setImageResource(R.drawable.ic_ap_off);
		} else if (type == EzmUtils.InventoryType.Switch) {
			holder.icon.setVisibility(View.VISIBLE);
			if (hasnetwork)
				holder.icon.setImageResource(R.drawable.ic_switch_on);
			else
				holder.icon.setImageResource(R.drawable.ic_switch_off);
		} else if (type == EzmUtils.InventoryType.EzMaster) {
			holder.icon.setVisibility(View.VISIBLE);
			if (hasnetwork)
				holder.icon.setImageResource(R.drawable.ic_skykey_on);
			else
				holder.icon.setImageResource(R.drawable.ic_skykey_off);
		} else {
			holder.icon.setVisibility(View.INVISIBLE);
		}

		// Devices Divider
		boolean isLastItem = position == (DeviceList.size() - 1);
		// The last row hides dividers 1 and 2 and shows divider3; every other row does the
		// reverse.
		holder.divider1.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
		holder.divider2.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
		holder.divider3.setVisibility(isLastItem ? View.VISIBLE : View.GONE);

		//infomation
		boolean nodeviceName = device.name == null || device.name.isEmpty();
		// With no name the row shows the device id in grey instead of the name in black.
		holder.name.setText(nodeviceName? device.id: device.name);
		holder.name.setTextColor(mContext.getResources().getColor(nodeviceName? R.color.text_description_grey : R.color.login_text_black));
		holder.mac.setText(EzmUtils.getMacString(device.mac));
		holder.model.setText(device.model);

		// Change in menu width applied at the end of this bind, taken from the photo and second
		// network button widths. For example, with both at 80 it is -160 when they are hidden and
		// +160 when they are shown again.
		int adjust_width_size = 0;

		//itemOptionLayout
		holder.networkOp1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(selectOn) return;

				// All four option buttons report through the same call, so the listener tells them
				// apart by the view. A listener must be set before any option is tapped, because
				// it is not null-checked here.
				mOnItemClickListener.onIconClick(v, device, hasnetwork);
			}});
		holder.networkOp2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(selectOn) return;

				mOnItemClickListener.onIconClick(v, device, hasnetwork);
			}});
		holder.photoOp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(selectOn) return;

				mOnItemClickListener.onIconClick(v, device, hasnetwork);
			}});
		holder.unregisterOp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(selectOn) return;

				mOnItemClickListener.onIconClick(v, device, hasnetwork);
			}});

		//toggle to display correct options//---------------------------------------------------------------------------------------
		if(!hasnetwork) {
			//無network對應
			holder.layoutNetwork.setVisibility(View.INVISIBLE);
			//network_id字眼
			holder.tvNoNetwork.setVisibility(View.VISIBLE);
			//button layout
			if (holder.photoOp.getVisibility() != View.GONE) {
				// Holders are recycled and keep the last bind's visibility, so the buttons are
				// hidden and the width reduced only when they are currently shown. This keeps the
				// shrink from applying twice.
				LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) holder.photoOp.getLayoutParams();
				LinearLayout.LayoutParams pn2 = (LinearLayout.LayoutParams) holder.networkOp2.getLayoutParams();
				adjust_width_size = -(pp.width + pn2.width);
				holder.photoOp.setVisibility(View.GONE);
				holder.networkOp2.setVisibility(View.GONE);
			}

			//assign to network button
			holder.networkOp1.setText(mContext.getResources().getString(R.string.assign_to_network));
		} else {
			holder.tvNoNetwork.setVisibility(View.INVISIBLE);

			//network & edit layout
			holder.layoutNetwork.setVisibility(View.VISIBLE);
			//toggle button
			if(type == EzmUtils.InventoryType.EzMaster) {
				//skykey不用除edit以外的option
				//button layout
				if (adjust_width_size == 0 && holder.photoOp.getVisibility() != View.GONE) {
					// EzMaster rows with a network drop the same two buttons and shrink the menu
					// the same way as rows without a network.
					LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) holder.photoOp.getLayoutParams();
					LinearLayout.LayoutParams pn2 = (LinearLayout.LayoutParams) holder.networkOp2.getLayoutParams();
					adjust_width_size = -(pp.width + pn2.width);
					holder.photoOp.setVisibility(View.GONE);
					holder.networkOp2.setVisibility(View.GONE);
				}
			} else if (adjust_width_size == 0 && holder.photoOp.getVisibility() != View.VISIBLE) {
				//其他 show button layout
				holder.photoOp.setVisibility(View.VISIBLE);
				holder.networkOp2.setVisibility(View.VISIBLE);
				// When the buttons reappear on a recycled holder, their widths are added back to
				// undo the earlier shrink.
				LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) holder.photoOp.getLayoutParams();
				LinearLayout.LayoutParams pn2 = (LinearLayout.LayoutParams) holder.networkOp2.getLayoutParams();
				adjust_width_size = pp.width + pn2.width;
			}

			//network
			String net = (device.network_name != null && !device.network_name.isEmpty()) ? device.network_name : "(no name)";
			holder.network.setText(net);
			//change network button
			holder.networkOp1.setText(mContext.getResources().getString(R.string.quarivia_devicedetail_changenetwork));
		}

		//set onclick listener//---------------------------------------------------------------------------------------------------------------------------
		if (selectOn) {
			// In select mode a row tap goes through the CheckBox stored as the row's tag, and the
			// CheckBox tag holds the position.
			holder.itemLayout.setTag(holder.cbSelect);
			holder.itemLayout.setOnClickListener(this);
			holder.cbSelect.setTag(position);
			holder.cbSelect.setOnClickListener(this);
		}
		else {
			holder.itemLayout.setTag(position);
			holder.itemLayout.setOnClickListener(this);
			holder.nextBtn.setTag(position);
			holder.nextBtn.setOnClickListener(this);
		}

		//adjust width size//---------------------------------------------------------------------------------------
		RelativeLayout rl = holder.itemLayout.findViewById(R.id.menu);
		ViewGroup.LayoutParams rlp;
		//顯示item
		LinearLayout ll = holder.itemLayout.findViewById(R.id.cv_item);
		ViewGroup.LayoutParams llp = ll.getLayoutParams();
		rlp = rl.getLayoutParams();
		// The menu height follows the item content. Its width changes relative to its current
		// value, which stays consistent only because an adjustment happens solely when the buttons
		// change visibility.
		rlp.height = llp.height;
		rlp.width += adjust_width_size;
		rl.setLayoutParams(rlp);

		//刷新
		rl.requestLayout();
		holder.itemLayout.requestLayout();
		holder.itemLayout.refreshMargin();
	}

	@Override
	public void onClick(View v) {
		if (selectOn) {
			int id = v.getId();
			switch (id) {
				// The click has already toggled the checkbox, so its new state is stored for that
				// position and the new count is reported. mOnDeviceSelectListener must be set
				// before select mode is used.
				case R.id.cb_select: {
					int pos = (int) v.getTag();
					CheckBox checkBox = (CheckBox) v;
					deviceCheckList[pos] = checkBox.isChecked();
					showSelectCount();
					break;
				}
				case R.id.item_layout: {
					CheckBox checkBox = (CheckBox) v.getTag();
					// performClick toggles the box and sends the click back here under the
					// cb_select case, which records it.
					checkBox.performClick();
					break;
				}
			}
		} else {
			if (mOnItemClickListener != null) {
				// Tag is ViewHolder tag, which content position variable
				// A row not yet rebound after selection mode holds its CheckBox, whose tag is the position.
				Object tag = v.getTag();
				if (tag instanceof CheckBox)
					tag = ((CheckBox) tag).getTag();
				mOnItemClickListener.onItemClick(v, (int) tag);
			}
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	public void setOnDeviceSelectListener(OnDeviceSelectListener onDeviceSelectListener) {
		mOnDeviceSelectListener = onDeviceSelectListener;
	}

	/**
	 * Unlike setSelectOn(false), this does not refresh the list, so the caller must trigger a
	 * rebind for the checkboxes to disappear.
	 */
	void hideSelect() {
		selectOn = false;

		deviceCheckList = null;
	}

	void setSelectOn(boolean on) {
		selectOn = on;

		if (on) {
			// Turning select mode on again while the array exists keeps the current selections.
			if (deviceCheckList == null) {
				deviceCheckList = new boolean[DeviceList.size()];
			}
		} else {
			deviceCheckList = null;
		}

		notifyDataSetChanged();
	}

	boolean isSelectOn() {
		return selectOn;
	}

	@Override
	public int getItemCount() {
		return DeviceList.size();
	}
	
	public int getTotalItemCount() {	//original list count
		// Before the first addData there is no backup list, so the shown list is the whole list.
		return (DeviceList_origin == null)? DeviceList.size(): DeviceList_origin.size();
	}
	
	public OrgInventoryInfoList.OrgInventoryInfo getListItem(int pos) {
		return (DeviceList == null || pos < 0 || pos >= DeviceList.size())? null: DeviceList.get(pos);
	}
	
	public void resetData() {
		DeviceList.clear();
		DeviceList_origin = null;
		if(deviceCheckList != null)
			deviceCheckList = new boolean[0];
		notifyDataSetChanged();
	}

	int addData(List<OrgInventoryInfoList.OrgInventoryInfo> inventoryInfoList) {
		//backup
		if(DeviceList_origin == null)
			DeviceList_origin = new ArrayList<>(DeviceList);
		if(inventoryInfoList != null)
			DeviceList_origin.addAll(inventoryInfoList);
		//filter
		DeviceList.clear();
		// The filter is a case-insensitive substring match on name or model, with queryText
		// already lowercase. For example, "ap" keeps a device whose model is "AP-100" even if its
		// name does not match.
		if(queryText.isEmpty())
			DeviceList.addAll(DeviceList_origin);
		else
			for (OrgInventoryInfoList.OrgInventoryInfo info : DeviceList_origin) {
				if (info.name != null && info.name.toLowerCase().contains(queryText))
					DeviceList.add(info);
				else if (info.model != null && info.model.toLowerCase().contains(queryText))
					DeviceList.add(info);
			}
		//選擇器
		if(selectOn) {
			// Old selection flags are copied into the same indices of the new array, which is
			// sized to the rebuilt filtered list.
			boolean[] oldSelectionList = deviceCheckList;	//rebuild後把原先選取的還前其舊狀態
			deviceCheckList = new boolean[DeviceList.size()];
			if(oldSelectionList != null)
				System.arraycopy(oldSelectionList, 0, deviceCheckList, 0, oldSelectionList.length);
		}
		//更新
		notifyDataSetChanged();
		return DeviceList.size();
	}

	public int query(String queryText) {
		// Queries are ignored in select mode and return 0. Otherwise the text is stored in
		// lowercase and its length is returned; rows are filtered only by the next addData.
		if (isSelectOn())
			return 0;

		this.queryText = (queryText == null)? "": queryText.toLowerCase();
		return this.queryText.length();
	}

	public String getQueryText() {
		return queryText;
	}

	public boolean isQuerying() {
		return !queryText.isEmpty();
	}

	public List<OrgInventoryInfoList.OrgInventoryInfo> getData(boolean withQuery) {
		// Both branches return a new list. The unfiltered backup is used only when it exists and
		// the caller asks for no query.
		return !withQuery && (DeviceList_origin != null)? new ArrayList<>(DeviceList_origin): new ArrayList<>(DeviceList);
	}

	int getSelectCount() {
		if (!selectOn) {
			// -1 means select mode is off, which is different from a count of zero.
			return -1;
		}

		int count = 0;
		for (int i = 0; i < deviceCheckList.length; ++i) {
			if (deviceCheckList[i]) {
				++count;
			}
		}

		return count;
	}

	private void showSelectCount() {
		int count = getSelectCount();
		mOnDeviceSelectListener.onDevicesSelect(count);
	}

	List<OrgInventoryInfoList.OrgInventoryInfo> getSelection() {
		List<OrgInventoryInfoList.OrgInventoryInfo> out = new ArrayList<>();

		if(deviceCheckList == null) return out;

		// Selected flags are mapped to the displayed rows in DeviceList, not to the unfiltered
		// list.
		for (int i = 0; i < deviceCheckList.length; ++i)
			if (deviceCheckList[i])
				out.add(DeviceList.get(i));
		return out;
	}
	
	class ViewHolder extends RecyclerView.ViewHolder {
		ScrollableListItemLayout itemLayout;
		ImageButton nextBtn;
		ImageView icon;
		TextView name;
		TextView mac;
		TextView model;
		LinearLayout layoutNetwork;
		TextView tvNoNetwork;
		TextView network;
		Button networkOp1;
		Button networkOp2;
		Button photoOp;
		Button unregisterOp;
		CheckBox cbSelect;
		View divider1;
		View divider2;
		View divider3;

		public ViewHolder(View itemView) {
			super(itemView);

			itemLayout = itemView.findViewById(R.id.item_layout);
			nextBtn = itemView.findViewById(R.id.btn_network);
			icon = itemView.findViewById(R.id.imageview_device);
			name = itemView.findViewById(R.id.textview_devicename);
			mac = itemView.findViewById(R.id.tv_mac);
			model = itemView.findViewById(R.id.tv_model);
			layoutNetwork = itemView.findViewById(R.id.layout_network);
			tvNoNetwork = itemView.findViewById(R.id.tv_no_network);
			network = itemView.findViewById(R.id.tv_network);
			networkOp1 = itemView.findViewById(R.id.network1);
			networkOp2 = itemView.findViewById(R.id.network2);
			photoOp = itemView.findViewById(R.id.photo);
			unregisterOp = itemView.findViewById(R.id.unregister);
			divider1 = itemView.findViewById(R.id.divider1);
			divider2 = itemView.findViewById(R.id.divider2);
			divider3 = itemView.findViewById(R.id.divider3);
			cbSelect = itemView.findViewById(R.id.cb_select);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
		void onIconClick(View view, OrgInventoryInfoList.OrgInventoryInfo data, boolean hasNetwork);
	}

	public interface OnDeviceSelectListener {
		void onDevicesSelect(int selectCount);
	}
}
