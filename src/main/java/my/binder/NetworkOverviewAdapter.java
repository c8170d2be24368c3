/*
 * Feeds a RecyclerView from one flat list that mixes HV overview rows, keyed by HV id, with
 * NetworkData rows, keyed by HV id plus network id. It picks a layout and holder for each row by
 * the row's runtime class. Callers push data through the two addItem overloads. Each one either
 * updates a matching row in place and refreshes just that row, or appends a row and re-sorts the
 * whole list with the last sort settings. The list order is the display order, so holder
 * positions, getName and getHVId index straight into it, while one shared selected index drives
 * the overview highlight and clicks go to the two listener interfaces.
 */
package my.binder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.data.NetworkData;
import my.data.NetworkOverview;
import my.data.OrgComponent;
import my.util.EzmUtils;

public class NetworkOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NetworkOverviewAdapterInterface {
    private static final String TAG = NetworkOverviewAdapter.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * View type ids; both differ from the default 0 that getItemViewType falls back to for a
     * position past the end of the list.
     */
    private static final int TYPE_OVERVIEW = 1000;
    private static final int TYPE_NETWORK = 1001;

    /**
     * Rows in display order, reordered in place by sort(); every change made here is followed by a
     * notify call so the view stays in step.
     */
    private final List<NetworkOverview> mList;
    /**
     * Network lists per HV id, read by getNetworkList(String) and emptied by reset().
     */
    private final Map<String, List<NetworkHierarchy>> mNetworkMap;

    /**
     * Position of the selected row; as an int field it starts at 0, so the first overview row is
     * drawn highlighted before any click.
     */
    private int mSelectedIndex;
    /**
     * Last requested sort key and direction, kept so every later append re-sorts the same way.
     */
    private EzmUtils.HvOverviewSortType sortType;
    private boolean isDescending;

    private OnNetworkEventListener onNetworkEventListener;
    private OnHVEventListener mOnHVEventListener;

    NetworkOverviewAdapter(EzmUtils.HvOverviewSortType type, boolean isDescending, OnNetworkEventListener onNetworkEventListener, OnHVEventListener onHVEventListener) {
        mList = new ArrayList<>();
        mNetworkMap = new HashMap<>();

        this.sortType = type;
        this.isDescending = isDescending;
        this.onNetworkEventListener = onNetworkEventListener;
        mOnHVEventListener = onHVEventListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than TYPE_OVERVIEW, including the fallback 0, gets the network layout and
        // holder.
        if (i == TYPE_OVERVIEW) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hvs_quarivia, viewGroup, false);
            viewHolder = new OverviewViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_networks_quarivia, viewGroup, false);
            viewHolder = new NetworkViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatch is by holder class, which follows the type chosen in getItemViewType for that
        // position.
        if (viewHolder instanceof OverviewViewHolder) {
            ((OverviewViewHolder) viewHolder).bindView(i);
        } else {
            ((NetworkViewHolder) viewHolder).bindView(i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // NetworkData rows are network rows; every other NetworkOverview counts as an HV overview
        // row.
        if (position < mList.size()) {
            if (mList.get(position) instanceof NetworkData) {
                return TYPE_NETWORK;
            } else {
                return TYPE_OVERVIEW;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void reset() {
        // Both collections are emptied together, and the full refresh tells the view that every
        // row is gone.
        mList.clear();
        mNetworkMap.clear();
        notifyDataSetChanged();
    }

    @Override
    public void sort(EzmUtils.HvOverviewSortType type, boolean isDescending) {
        // The settings are stored before sorting so that later appends keep this order.
        this.sortType = type;
        this.isDescending = isDescending;
        sort();
    }

    @Override
    public String getName(int position) {
        // A position at or past the end yields null instead of throwing.
        return mList.size() > position ? mList.get(position).getName() : null;
    }

    @Override
    public String getHVId(int position) {
        return mList.size() > position ? mList.get(position).getHVId() : null;
    }

    @Override
    public void updateName(String networkId, String name) {
        // Every NetworkData row whose network id matches is renamed and rebound on its own; the
        // list is not re-sorted, so the rows keep their place.
        for (NetworkOverview networkOverview : mList) {
            if (networkOverview instanceof NetworkData && ((NetworkData) networkOverview).getNetworkId().equals(networkId)) {
                networkOverview.setName(name);
                notifyItemChanged(mList.indexOf(networkOverview));
            }
        }
    }

    @Override
    public List<EzmUtils.MonitorLabel> getNetworkList(String hvId) {
        // An HV with no entry gives a new empty list; otherwise each hierarchy is copied into a
        // label of HV id, network id and name.
        List<NetworkHierarchy> networkList = mNetworkMap.get(hvId);
        if (networkList == null) {
            return new ArrayList<>();
        } else {
            List<EzmUtils.MonitorLabel> monitorLabels = new ArrayList<>();
            for (NetworkHierarchy networkHierarchy : networkList) {
                monitorLabels.add(new EzmUtils.MonitorLabel(networkHierarchy.getHvId(), networkHierarchy.getId(), networkHierarchy.getName()));
            }
            return monitorLabels;
        }
    }

    @Override
    public void addItem(OrgHierarchy hvHierarchy) {
        // Counts come from the shared org info; a missing info object or a null count becomes 0
        // below.
        OrgComponent orgIDInfo = EzmUtils.getOrgIDInfo();
        Integer networksCount = orgIDInfo == null ? null : orgIDInfo.getNetworkCount(hvHierarchy.getId());
        Integer apsCount = orgIDInfo == null ? null : orgIDInfo.getAPCount(hvHierarchy.getId());
        Integer switchesCount = orgIDInfo == null ? null : orgIDInfo.getSwitchCount(hvHierarchy.getId());

        // add or update item
        int index = -1;
        // Matched by HV id among overview rows only. On a match only the three counts change,
        // while name and times stay as first added.
        for (int i = 0; i < mList.size(); i++) {
            if (!(mList.get(i) instanceof NetworkData) && mList.get(i).getHVId().equals(hvHierarchy.getId())) {
                index = i;
                break;
            }
        }

        // New HV: append it, then re-sort, which also refreshes the whole list.
        if (index == -1) {
            // add new item
            NetworkOverview overview = new NetworkOverview(
                    hvHierarchy.getName(),
                    hvHierarchy.getId(),
                    apsCount == null ? 0 : apsCount,
                    switchesCount == null ? 0 : switchesCount,
                    networksCount == null ? 0 : networksCount,
                    hvHierarchy.getCreatedTime(),
                    hvHierarchy.getModifiedTime());
            mList.add(overview);
            // sort
            sort();
        } else {
            // update item
            NetworkOverview overview = mList.get(index);
            overview.setAPQuantity(apsCount == null ? 0 : apsCount);
            overview.setSwitchQuantity(switchesCount == null ? 0 : switchesCount);

            overview.setNetworkQuantity(networksCount == null ? 0 : networksCount);
            // Only this row is rebound, since updating counts does not move it.
            notifyItemChanged(index);
        }
    }

    @Override
    public List<EzmUtils.MonitorLabel> getNetworkList() {
        List<EzmUtils.MonitorLabel> monitorLabels = new ArrayList<>();
        // Labels follow the current display order and skip overview rows.
        for (NetworkOverview networkOverview : mList) {
            if (networkOverview instanceof NetworkData) {
                monitorLabels.add(new EzmUtils.MonitorLabel(networkOverview.getHVId(), ((NetworkData) networkOverview).getNetworkId(), networkOverview.getName()));
            }
        }
        return monitorLabels;
    }

    @Override
    public void addItem(String hvId, NetworkHierarchy networkHierarchy) {
        // A null hierarchy is ignored and leaves the list untouched.
        if(networkHierarchy == null){
            return;
        }
        // add or update item
        int index = -1;
        for (int i = 0; i < mList.size(); i++) {
            NetworkOverview networkOverview = mList.get(i);
            // The type check guards the cast. A row matches only when both HV id and network id
            // are equal, so the same network id under two HVs gives two rows.
            if (networkOverview.getType() == NetworkOverview.NetworkType.NETWORK_TYPE_NETWORK) {
                NetworkData networkData = (NetworkData) networkOverview;
                if (hvId.equals(networkData.getHVId()) && networkHierarchy.getId().equals(networkData.getNetworkId())) {
                    index = i;
                    break;
                }
            }
        }

        // counts
        int apCount = 0, switchCount = 0, clientCount = 0;
            // The counts start at 0, so each one is just the value from the hierarchy.
            apCount = apCount + networkHierarchy.getApCounts();
            switchCount = switchCount + networkHierarchy.getSwitchCount();
            clientCount = clientCount + networkHierarchy.getClientCount();
        // A NullPointerException thrown while building, sorting or updating the row is printed and
        // swallowed, so the caller never sees an error.
        try{
            if (index == -1) {
                NetworkData data = new NetworkData(hvId, networkHierarchy, apCount, switchCount, clientCount);
                mList.add(data);
                // sort
                sort();
            } else {
                // update
                NetworkData data = (NetworkData) mList.get(index);
                // The stored hierarchy is replaced as well, so the edit menu later passes the
                // newest one.
                data.setNetworkHierarchy(networkHierarchy);
                data.setAPQuantity(apCount);
                data.setSwitchQuantity(switchCount);
                data.setClientQuantity(clientCount);
                notifyItemChanged(index);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts in three passes: by the chosen key, then reversed if descending, then by
     * NetworkOverview's own compareTo. Collections.sort is stable, so the last pass keeps the key
     * order among rows it ranks equal.
     */
    private void sort() {
        switch (sortType) {
            case name:
                Collections.sort(mList, (o1, o2) -> {
                    // Null names sort as empty strings, so the names b, null, a end up as null, a,
                    // b. String.compareTo is case sensitive, which puts Zed before apple.
                    String name1 = o1.getName() == null ? "" : o1.getName();
                    String name2 = o2.getName() == null ? "" : o2.getName();
                    return name1.compareTo(name2);
                });
                break;
            case created_time:
                // Long.compare avoids the overflow that subtracting two timestamps could hit.
                Collections.sort(mList, (o1, o2) -> Long.compare(o1.getCreatedTime(), o2.getCreatedTime()));
                break;
            case modified_time:
                Collections.sort(mList, (o1, o2) -> Long.compare(o1.getModifiedTime(), o2.getModifiedTime()));
                break;
        }
        // Reversing an ascending result gives descending order, but rows with equal keys also swap
        // their relative order.
        if (isDescending) {
            Collections.reverse(mList);
        }

        Collections.sort(mList);

        // Rows may have moved anywhere, so the whole list is refreshed.
        notifyDataSetChanged();
    }


    /**
     * Only the given text is bold. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the
     * space and label, plain, so callers get a bold 12 followed by a plain APs.
     */
    private SpannableStringBuilder convertBoldText(String boldText) {
        return new SpannableStringBuilder().append(boldText, new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Holder for an HV overview row that shows the name and the network, AP and switch counts.
     */
    class OverviewViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAPQuantity;
        TextView tvSwitchQuantity;
        TextView tvNetworkQuantity;
        ImageView ivNext;
        View viewDivider;
        Context context;
        Resources resources;

        OverviewViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            resources = context.getResources();
            tvName = itemView.findViewById(R.id.textview_hv_name);
            tvAPQuantity = itemView.findViewById(R.id.textview_aps_count);
            tvSwitchQuantity = itemView.findViewById(R.id.textview_switches_count);
            tvNetworkQuantity = itemView.findViewById(R.id.textview_networks_count);
            ivNext = itemView.findViewById(R.id.iv_next);
            viewDivider = itemView.findViewById(R.id.divider);

            // Both the old and the new positions are rebound so the highlight moves. A null
            // network id tells the listener that the HV itself was chosen.
            itemView.setOnClickListener(v -> {
                int previousIndex = mSelectedIndex;
                mSelectedIndex = getAdapterPosition();
                notifyItemChanged(previousIndex);
                notifyItemChanged(mSelectedIndex);
                NetworkOverview networkOverview = mList.get(getAdapterPosition());
                onNetworkEventListener.selectNetwork(networkOverview.getHVId(), null, networkOverview.getName());
            });
        }

        void bindView(int position) {
            NetworkOverview networkOverview = mList.get(position);

            tvName.setText(networkOverview.getName());
            tvNetworkQuantity.setText(convertBoldText(String.valueOf(networkOverview.getNetworkQuantity())).append(" ").append(resources.getString(R.string.networks)));
            tvAPQuantity.setText(convertBoldText(String.valueOf(networkOverview.getAPQuantity())).append(" ").append(resources.getString(R.string.quarivia_item_aps)));
            tvSwitchQuantity.setText(convertBoldText(String.valueOf(networkOverview.getSwitchQuantity())).append(" ").append(resources.getString(R.string.quarivia_item_switches)));

            // The listener is set again on every bind and captures this bind's position and row.
            // The index is updated without a refresh, and nothing happens when no HV listener was
            // given.
            ivNext.setOnClickListener(v -> {
                if (mOnHVEventListener != null) {
                    mSelectedIndex = position;
                    mOnHVEventListener.goToNextHV(networkOverview.getHVId());
                }
            });

            // Only the selected overview row gets the highlight color; the rest are reset to white
            // because holders are reused across positions.
            itemView.setBackground(context.getDrawable(mSelectedIndex == position ? R.color.orglist_item_bg_selected : R.color.white));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDivider.getLayoutParams();
            // The last row's divider spans the full width, while every other divider starts 15 dp
            // in, via EzmUtils.convertDPtoPixel.
            layoutParams.setMargins(position == mList.size() - 1 ? 0 : EzmUtils.convertDPtoPixel(context, 15.0f), 0, 0, 0);
            viewDivider.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holder for a single network row with AP, switch and client counts and a menu button.
     */
    class NetworkViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAPQuantity;
        TextView tvSwitchQuantity;
        TextView tvClientQuantity;
        ImageView ivRedDot;
        ImageView ivMenu;
        View viewDivider;

        Context context;
        Resources resources;

        NetworkViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            resources = context.getResources();
            tvName = itemView.findViewById(R.id.textview_network_name);
            tvAPQuantity = itemView.findViewById(R.id.textview_aps_count);
            tvSwitchQuantity = itemView.findViewById(R.id.textview_switches_count);
            tvClientQuantity = itemView.findViewById(R.id.textview_clients_count);
            ivRedDot = itemView.findViewById(R.id.dot_red);
            ivMenu = itemView.findViewById(R.id.iv_more);
            viewDivider = itemView.findViewById(R.id.divider);

            // The selection is recorded but no row is rebound, and network rows never paint a
            // highlight.
            itemView.setOnClickListener(v -> {
                mSelectedIndex = getAdapterPosition();
                NetworkData networkData = (NetworkData) mList.get(getAdapterPosition());

                onNetworkEventListener.selectNetwork(networkData.getHVId(), networkData.getNetworkId(), networkData.getName());
            });
            // The menu hands the row's stored hierarchy to the listener for editing.
            ivMenu.setOnClickListener(v -> {
                mSelectedIndex = getAdapterPosition();
                NetworkData networkData = (NetworkData) mList.get(getAdapterPosition());

                onNetworkEventListener.editNetwork(networkData.getNetworkHierarchy());
            });
        }

        void bindView(int position) {
            // The dot is hidden on every bind; INVISIBLE keeps its space in the layout.
            ivRedDot.setVisibility(View.INVISIBLE);
            NetworkData networkData = (NetworkData) mList.get(position);
            tvName.setText(networkData.getName());
            tvAPQuantity.setText(convertBoldText(String.valueOf(networkData.getAPQuantity())).append(" ").append(resources.getString(R.string.quarivia_item_aps)));
            tvSwitchQuantity.setText(convertBoldText(String.valueOf(networkData.getSwitchQuantity())).append(" ").append(resources.getString(R.string.quarivia_item_switches)));
            tvClientQuantity.setText(convertBoldText(String.valueOf(networkData.getClientQuantity())).append(" ").append(resources.getString(R.string.clients)));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDivider.getLayoutParams();
            layoutParams.setMargins(position == mList.size() - 1 ? 0 : EzmUtils.convertDPtoPixel(context, 15.0f), 0, 0, 0);
            viewDivider.setLayoutParams(layoutParams);
        }
    }

    /**
     * Optional: the click handler checks for null before calling it.
     */
    public interface OnHVEventListener {
        void goToNextHV(String hvId);
    }

    /**
     * Called from row clicks without a null check, so it has to be supplied for clicks to work.
     */
    public interface OnNetworkEventListener {
        void selectNetwork(String hvId, String networkId, String name);

        void editNetwork(NetworkHierarchy networkHierarchy);
    }
}
