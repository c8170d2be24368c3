/*
 * Builds a RecyclerView list that mixes organization rows and network rows, letting the user pick
 * one network or drill into an organization. Callers fill it with addItem for each OrgHierarchy or
 * NetworkHierarchy, then call sort, which reorders the list and refreshes the view; reset empties
 * it. The inner view holder binds each row from the shared item list. It uses the default network
 * id and the selected position to pick the row background. Tapping a network row highlights it and
 * reports its id through OnClickListener, while the arrow on an organization row reports through
 * OnNextListener.
 */
package my.binder;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.data.OrgComponent;
import my.util.EzmUtils;

public class NetworkSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final String TAG = "NetworkSelectorAdapter";
	private static final boolean DEBUG = false;

	/**
	 * Row model for either an organization (isNetwork false) or a network. For organizations,
	 * count1..count3 are network, AP and switch counts; for networks, they are AP, switch and
	 * client counts. A null name becomes an empty string and null timestamps become 0, so the sort
	 * comparators can call compareTo safely and treat 0 as "no time".
	 */
	public static class NetworkSelectorItem {
		public final boolean isNetwork;
		public final String id;
		public final String name;
		public final int count1;
		public final int count2;
		public final int count3;
		public final long createdTime;
		public final long modifiedTime;

		public NetworkSelectorItem(boolean isNetwork,
								   String id,
								   String name,
								   int count1,
								   int count2,
								   int count3,
								   Long createdTime,
								   Long modifiedTime) {

			this.isNetwork = isNetwork;
			this.id = id;
			this.name = name == null ? "" : name;
			this.count1 = count1;
			this.count2 = count2;
			this.count3 = count3;
			this.createdTime = createdTime == null ? 0 : createdTime;
			this.modifiedTime = modifiedTime == null ? 0 : modifiedTime;
		}
	}

	/**
	 * getItemViewType returns these, but onCreateViewHolder inflates the same layout for both.
	 */
	private static final int TYPE_OVERVIEW = 1000;
	private static final int TYPE_NETWORK = 1001;

	private final List<NetworkSelectorItem> mList;
	private final Map<String, List<NetworkHierarchy>> mNetworkMap;

	private final EzmUtils.HvOverviewSortType sortType;
	private final boolean isDescending;

	private final Context context;
	private final OnClickListener onClickListener;
	private final OnNextListener onNextListener;

	/**
	 * Adapter position of the highlighted network row; -1 means none, and reset restores it.
	 */
	private int selectedPosition = -1;
	private String defaultNetworkId = null;
	/**
	 * Holder currently drawn as selected, held weakly so its highlight can be cleared on the next
	 * tap without keeping a recycled view alive.
	 */
	private WeakReference<NetworkSelectorViewHolder> selectedViewHolderRef = null;

	public NetworkSelectorAdapter(Context ctx,
								  EzmUtils.HvOverviewSortType sortType,
								  boolean isDescending,
								  OnClickListener l,
								  OnNextListener l2) {
		context = ctx;
		mList = new ArrayList<>();
		mNetworkMap = new HashMap<>();

		this.sortType = sortType;
		this.isDescending = isDescending;
		onClickListener = l;
		onNextListener = l2;
	}

	@Override
	public int getItemViewType(int position) {
		// Positions past the end of the list fall back to the default view type.
		if (mList.size() > position) {
			if (mList.get(position).isNetwork) {
				return TYPE_NETWORK;
			}
			else {
				return TYPE_OVERVIEW;
			}
		}
		return super.getItemViewType(position);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.item_network_selector, viewGroup, false);
		return (new NetworkSelectorViewHolder(view));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((NetworkSelectorViewHolder) holder).bindView(position);
	}

	@Override
	public int getItemCount() {
		return (mList.size());
	}

	/**
	 * Returns null for negative or out-of-range positions, e.g. getId(-1) when nothing is
	 * selected.
	 */
	public String getId(int position) {
		if (mList.size() > position
				&& position >= 0) {
			return mList.get(position).id;
		}
		return null;
	}

	/**
	 * Only stores the id; no notify follows, so rows already bound keep their background until
	 * they are bound again.
	 */
	public void setDefaultNetwork(String id) {
		defaultNetworkId = id;
	}

	public void addItem(@NonNull OrgHierarchy org) {
		// Counts come from the shared OrgComponent lookup; if the component or a count is missing,
		// that count becomes 0.
		OrgComponent component = EzmUtils.getOrgIDInfo();
		Integer networkCount = component == null ? null : component.getNetworkCount(org.getId());
		Integer apCount = component == null ? null : component.getAPCount(org.getId());
		Integer switchCount = component == null ? null : component.getSwitchCount(org.getId());
		mList.add(new NetworkSelectorItem(false, org.getId(), org.getName()
				, (networkCount == null ? 0 : networkCount), (apCount == null ? 0 : apCount), (switchCount == null ? 0 : switchCount), org.getCreatedTime(), org.getModifiedTime()));
	}

	public void addItem(@NonNull NetworkHierarchy network) {
		int apCount = 0;
		int switchCount = 0;
		int clientCount = 0;

		// Order matters: AP, switch, client fill count1..count3, matching the arguments bindView
		// passes to the network info string.
		apCount += network.getApCounts();
		switchCount += network.getSwitchCount();
		clientCount += network.getClientCount();

		mList.add(new NetworkSelectorItem(true, network.getId(), network.getName(),
				apCount, switchCount, clientCount, network.getCreatedTime(), network.getModifiedTime()));
	}

	/**
	 * Clears the selection along with the data, so a stale position or holder cannot be
	 * highlighted after new items are added.
	 */
	public void reset() {
		selectedPosition = -1;
		selectedViewHolderRef = null;
		mList.clear();
		mNetworkMap.clear();
	}

	/**
	 * Every comparator first places organizations before networks, whatever the direction, and
	 * only then compares within each group. For the time sorts, a 0 time always goes last:
	 * ascending 5,0,3 becomes 3,5,0 and descending becomes 5,3,0.
	 */
	public void sort() {
		switch (sortType) {
			case name:
				if (!isDescending) {
					// String.compareTo is case-sensitive, so ascending puts "Zeta" before "alpha".
					Collections.sort(mList, (item1, item2) -> {
						if (item1.isNetwork != item2.isNetwork) {
							return item1.isNetwork ? 1 : -1;
						}
						return item1.name.compareTo(item2.name);
					});
				}
				else {
					Collections.sort(mList, (item1, item2) -> {
						if (item1.isNetwork != item2.isNetwork) {
							return item1.isNetwork ? 1 : -1;
						}
						return item2.name.compareTo(item1.name);
					});
				}
				break;
			case created_time:
				if (!isDescending) {
					Collections.sort(mList, (item1, item2) -> {
						if (item1.isNetwork != item2.isNetwork) {
							return item1.isNetwork ? 1 : -1;
						}
						// Missing created times sort after real ones; two missing times compare
						// equal and keep their relative order, since Collections.sort is stable.
						if (item1.createdTime == 0) {
							return item2.createdTime == 0 ? 0 : 1;
						}
						if (item2.createdTime == 0) {
							return -1;
						}
						return Long.compare(item1.createdTime, item2.createdTime);
					});
				}
				else {
					Collections.sort(mList, (item1, item2) -> {
						if (item1.isNetwork != item2.isNetwork) {
							return item1.isNetwork ? 1 : -1;
						}
						if (item1.createdTime == 0) {
							return item2.createdTime == 0 ? 0 : 1;
						}
						if (item2.createdTime == 0) {
							return -1;
						}
						return Long.compare(item2.createdTime, item1.createdTime);
					});
				}
				break;
			case modified_time:
				if (!isDescending) {
					Collections.sort(mList, (item1, item2) -> {
						if (item1.isNetwork != item2.isNetwork) {
							return item1.isNetwork ? 1 : -1;
						}
						if (item1.modifiedTime == 0) {
							return item2.modifiedTime == 0 ? 0 : 1;
						}
						if (item2.modifiedTime == 0) {
							return -1;
						}
						return Long.compare(item1.modifiedTime, item2.modifiedTime);
					});
				}
				else {
					Collections.sort(mList, (item1, item2) -> {
						if (item1.isNetwork != item2.isNetwork) {
							return item1.isNetwork ? 1 : -1;
						}
						if (item1.modifiedTime == 0) {
							return item2.modifiedTime == 0 ? 0 : 1;
						}
						if (item2.modifiedTime == 0) {
							return -1;
						}
						return Long.compare(item2.modifiedTime, item1.modifiedTime);
					});
				}
				break;
		}

		// The whole order may have changed, so every row is rebound.
		notifyDataSetChanged();
	}

	class NetworkSelectorViewHolder extends RecyclerView.ViewHolder {

		TextView tvName;
		TextView tvInfo;
		ImageView ivIcon;
		ImageView ivNext;

		NetworkSelectorViewHolder(@NonNull View itemView) {
			super(itemView);

			tvName = itemView.findViewById(R.id.tv_name);
			tvInfo = itemView.findViewById(R.id.tv_info);
			ivIcon = itemView.findViewById(R.id.iv_icon);
			ivNext = itemView.findViewById(R.id.iv_next);
		}

		void bindView(int position) {
			Resources res = context.getResources();
			NetworkSelectorItem item = mList.get(position);

			boolean isNetwork = item.isNetwork;

			tvName.setText(item.name);

			// Picks the organization or network format for the three counts, then parses the
			// result as HTML so markup in the string resource is rendered.
			String strInfo = isNetwork ? res.getString(R.string.dialog_select_network_info, item.count1, item.count2, item.count3)
					: res.getString(R.string.dialog_select_network_hv_info, item.count1, item.count2, item.count3);
			Spanned text = HtmlCompat.fromHtml(strInfo, HtmlCompat.FROM_HTML_MODE_LEGACY);
			tvInfo.setText(text, TextView.BufferType.SPANNABLE);

			// Only organization rows show the drill-in arrow; INVISIBLE rather than GONE keeps its
			// space so the rows line up.
			ivNext.setVisibility(isNetwork ? View.INVISIBLE : View.VISIBLE);
			ivIcon.setImageResource(isNetwork ? R.drawable.ic_network : R.drawable.ic_list_hv_dark);

			// Re-reads the item by the current adapter position, because the position captured at
			// bind time can be stale after changes. Only network rows react, and the default
			// network row ignores taps. The previously highlighted holder is cleared through the
			// weak reference before this row is marked and reported.
			itemView.setOnClickListener(view -> {
				int pos = getAdapterPosition();
				NetworkSelectorItem tmp = mList.get(pos);
				if (tmp.isNetwork) {
					if (item.isNetwork && item.id.equals(defaultNetworkId)) {
						return;
					}

					NetworkSelectorViewHolder holder = null;
					if (selectedViewHolderRef != null) {
						holder = selectedViewHolderRef.get();
					}
					if (holder != null) {
						holder.itemView.setBackgroundColor(context.getColor(R.color.transparent));
					}
					itemView.setBackgroundColor(context.getColor(R.color.list_selected_grey2));
					selectedPosition = pos;
					selectedViewHolderRef = new WeakReference<>(NetworkSelectorViewHolder.this);
					onClickListener.onSelect(tmp.id);
				}
			});

			// The arrow acts only for organization rows and passes their id to OnNextListener.
			ivNext.setOnClickListener(view -> {
				int pos = getAdapterPosition();
				NetworkSelectorItem tmp = mList.get(pos);
				if (tmp.isNetwork) {
					return;
				}

				onNextListener.onNext(tmp.id);
			});

			// A background is set in every branch, because recycled holders would otherwise keep
			// an earlier row's colour. The default network's colour takes precedence over the tap
			// selection.
			if (item.isNetwork && item.id.equals(defaultNetworkId)) {
				itemView.setBackgroundColor(context.getColor(R.color.list_default_selected_grey));
			}
			else if (selectedPosition == position) {
				itemView.setBackgroundColor(context.getColor(R.color.list_selected_grey2));
			}
			else {
				itemView.setBackgroundColor(context.getColor(R.color.transparent));
			}
		}
	}

	public interface OnClickListener {
		void onSelect(String id);
	}

	public interface OnNextListener {
		void onNext(String id);
	}
}
