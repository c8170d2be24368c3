/*
 * Shows organization notification profiles as a checklist in which each row toggles a check mark.
 * Selection lives in selectedList, a Boolean list kept parallel to infoList by index. setData
 * builds both lists together, marking a profile as selected when its org_id appears among the
 * given selected profiles. A tap flips that row's flag, redraws the row and passes the view to
 * onClick, and getSelectedItems turns the flags back into profiles.
 */
package my.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.NotificationData.OrgNotificationProfile;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;

import my.SimpleListAdapter;

public class NotificationFilterAdapter extends SimpleListAdapter<NotificationFilterAdapter.ViewHolder> {
	private static final boolean DEBUG = false;
	private static final String TAG = "NotiFilterAdap";

	private final Context context;
	private final List<OrgNotificationProfile> infoList;
	/**
	 * Index i holds the check state of infoList entry i; the two lists must keep the same length.
	 */
	private List<Boolean> selectedList;

	public NotificationFilterAdapter(Context ctx) {
		context = ctx;
		infoList = new ArrayList<>();
		selectedList = new ArrayList<>();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_notification_filter, parent, false);
		return (new ViewHolder(view));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		OrgNotificationProfile profile = infoList.get(position);
		// A null flag is treated as not selected.
		boolean isSelected = selectedList.get(position) == null ? false : selectedList.get(position);
		holder.iv_select.setVisibility(isSelected ? View.VISIBLE : View.GONE);
		holder.tv_content.setText(profile.org_name);

		// The listener captures the bound position; the size check drops taps that arrive after
		// resetData or a shorter setData has shrunk the list.
		holder.itemView.setOnClickListener(view -> {
			if (selectedList.size() <= position) {
				return;
			}
			else {
				Boolean isCurrentSelected = selectedList.get(position);
				boolean isReverseSelected = isCurrentSelected != null && isCurrentSelected;
				selectedList.set(position, !isReverseSelected);
				notifyItemChanged(position);

				onClick(view);
			}
		});
	}

	@Override
	public int getItemCount() {
		return (infoList.size());
	}

	public List<OrgNotificationProfile> getSelectedItems() {
		List<OrgNotificationProfile> list = new ArrayList<>();
		for (int idx = 0; idx < infoList.size(); ++idx) {
			// Relies on selectedList matching infoList index for index, as setData ensures.
			if (selectedList.get(idx)) {
				list.add(infoList.get(idx));
			}
		}
		return list;
	}

	public void setSelectedAll() {
		setSelectedList(true);
	}

	public void clearSelectedAll() {
		setSelectedList(false);
	}

	/**
	 * Changes only existing flags, so it has no effect before setData, though it still refreshes
	 * the list.
	 */
	private void setSelectedList(boolean value) {
		for (int i = 0; i < selectedList.size(); ++i) {
			selectedList.set(i, value);
		}
		notifyDataSetChanged();
	}

	/**
	 * Matches selected profiles by org_id, e.g. list A, B, C with C selected yields flags false,
	 * false, true. Selected profiles that are not in list are ignored.
	 */
	public void setData(List<OrgNotificationProfile> list, List<OrgNotificationProfile> selectedOrg) {
		selectedList.clear();
		infoList.clear();
		infoList.addAll(list);
		for (int i = 0; i < infoList.size(); ++i) {
			boolean isSelected = false;
			for (OrgNotificationProfile profile : selectedOrg) {
				if (infoList.get(i).org_id.equals(profile.org_id)) {
					isSelected = true;
					break;
				}
			}
			selectedList.add(isSelected);
		}
		notifyDataSetChanged();
	}

	/**
	 * Clears both parallel lists together so their indexes stay aligned.
	 */
	public void resetData() {
		infoList.clear();
		selectedList.clear();
		notifyDataSetChanged();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout layout_all;
		ImageView iv_select;
		TextView tv_content;
		View divider;

		ViewHolder(@NonNull View itemView) {
			super(itemView);
			layout_all = itemView.findViewById(R.id.layout_all);
			iv_select = itemView.findViewById(R.id.iv_select);
			tv_content = itemView.findViewById(R.id.tv_content);
		}
	}
}
