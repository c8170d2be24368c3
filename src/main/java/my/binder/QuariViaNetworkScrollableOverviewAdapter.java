/*
 * Backs a RecyclerView list of network rows. Each row shows a name, AP, switch and client counts,
 * and a monitor button. Rows are held twice: infoList_origin keeps the entries as added, and
 * infoList holds the displayed order. sort() rebuilds infoList from infoList_origin every time,
 * ordering by name, modified time or created time in either direction. Selection is a single index
 * that is drawn only while EditMode is on. setSelectedPosition rebinds just the two affected rows,
 * while setEditMode and clearSelectedItem rebind the whole list. Clicks on a row's monitor button
 * are passed, with that row's position, to the registered OnIconClickListener.
 */
package my.binder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.RadarStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.SimpleListAdapter;
import my.util.EzmUtils;
import my.view.ScrollableListItemLayout;

public class QuariViaNetworkScrollableOverviewAdapter extends SimpleListAdapter<QuariViaNetworkScrollableOverviewAdapter.ViewHolder> {
    private static final boolean DEBUG = false;
    private static final String TAG = "QuariViaNetScrollAdapter";
    private Context context;
    /**
     * Rows in displayed order; getItemCount, binding and getNetworkList all read this list.
     */
    private List<NetworkDisplayInfo> infoList;
    /**
     * Rows before sorting; sort() copies from here, so infoList can be reordered any number of
     * times without losing entries.
     */
    private List<NetworkDisplayInfo> infoList_origin;
    private boolean EditMode = false;
    /**
     * Adapter position of the highlighted row, or -1 for none; it is only painted while EditMode
     * is true.
     */
    private int selectedIndex = -1;

    private EzmUtils.HvOverviewSortType sortType;
    private boolean sortDescendant;

    private OnIconClickListener iconClickListener = null;

    /**
     * Receives monitor button taps along with the adapter position of the row that was tapped.
     */
    public interface OnIconClickListener {
        void onIconClick(View view, int position);
    }

    QuariViaNetworkScrollableOverviewAdapter(Context context, EzmUtils.HvOverviewSortType sortType,
                                           boolean descendant) {
        this.context = context;
        this.sortType = sortType;
        this.sortDescendant = descendant;
        infoList_origin = new ArrayList<>();
        infoList = new ArrayList<>();
    }

    void setOnIconClickListener(OnIconClickListener listener) {
        this.iconClickListener = listener;
    }

    /**
     * Immutable snapshot of one network row, holding the counts and timestamps that are displayed
     * and sorted on.
     */
    static class NetworkDisplayInfo {
        final String networkId;
        final String hvId;
        final String name;
        final int apCount;
        final int switchCount;
        final int clientCount;
        final long createdTime;
        final long modifiedTime;

        NetworkDisplayInfo(String networkId,
                           String hvId,
                           String name,
                           int apCount,
                           int switchCount,
                           int clientCount,
                           Long createdTime,
                           Long modifiedTime) {
            this.networkId = networkId;
            this.hvId = hvId;
            this.name = name;
            this.apCount = apCount;
            this.switchCount = switchCount;
            this.clientCount = clientCount;
            // A null time is stored as 0, which the time sorts treat as missing and always place
            // last.
            this.createdTime = (createdTime == null)? 0 : createdTime;
            this.modifiedTime = (modifiedTime == null)? 0 : modifiedTime;
        }
    }

    /**
     * Provide a reference to the type of views that you are using (custom ViewHolder)
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ScrollableListItemLayout itemLayout;
        TextView name;
        TextView ap_count;
        TextView switch_count;
        TextView client_count;
        Button monitor;
        View divider1;
        View divider2;

        public ViewHolder(View view) {
            super(view);

            itemLayout = (ScrollableListItemLayout) view.findViewById(R.id.item_layout);
            name = view.findViewById(R.id.textview_network_name);
            ap_count = view.findViewById(R.id.textview_aps_count);
            switch_count = view.findViewById(R.id.textview_switches_count);
            client_count = view.findViewById(R.id.textview_clients_count);
            monitor = (Button) view.findViewById(R.id.monitor);
            divider1 = view.findViewById(R.id.divider1);
            divider2 = view.findViewById(R.id.divider2);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_networks_quarivia_scrollable, viewGroup, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Get element from your dataset at this position and replace the contents of the view
        // with that element
        NetworkDisplayInfo nd_info = infoList.get(position);

        holder.name.setText(nd_info.name);
        // The count and a localized label are joined with a space; for example, 3 APs shows as "3"
        // followed by the quarivia_item_aps string.
        holder.ap_count.setText(nd_info.apCount + " "  + context.getResources().getString(R.string.quarivia_item_aps));
        holder.switch_count.setText(nd_info.switchCount + " "  + context.getResources().getString(R.string.quarivia_item_switches));
        holder.client_count.setText(nd_info.clientCount + " "  + context.getResources().getString(R.string.clients));

        // The listener captures the bound position, so a row must be rebound after a reorder for
        // taps to report its new index; sort() does this through notifyDataSetChanged.
        holder.monitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iconClickListener != null)
                    iconClickListener.onIconClick(v, position);
            }
        });

        // Dividers are hidden on the last row only, so the list has no trailing separator.
        int visible = (position == (infoList.size() - 1) )? View.GONE : View.VISIBLE;
        holder.divider1.setVisibility(visible);
        holder.divider2.setVisibility(visible);

        // The menu view is given the same height as the cv_item content, so both parts of the
        // scrollable item line up. requestLayout makes the changed height take effect.
        RelativeLayout menu = (RelativeLayout) holder.itemLayout.findViewById(R.id.menu);
        LinearLayout cvitem = (LinearLayout) holder.itemLayout.findViewById(R.id.cv_item);
        ViewGroup.LayoutParams layoutParams = cvitem.getLayoutParams();
        menu.getLayoutParams().height = layoutParams.height;
        menu.requestLayout();

        // The selected drawable is used only when this row is selectedIndex and edit mode is on.
        // Every other row gets the plain ripple, so stale highlights are cleared when a view is
        // recycled.
        Drawable background = context.getDrawable(
                (selectedIndex == position && EditMode)?
                        R.drawable.ripple_effect_selected : R.drawable.ripple_effect);

        holder.itemLayout.setBackground(background);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return infoList.size();
    }

    /**
     * Returns null when pos is past the end of the displayed list; otherwise returns the row in
     * its current sorted order.
     */
    NetworkDisplayInfo getDisplayInfo(int pos) {
        if (pos >= infoList.size())
            return null;

        return infoList.get(pos);
    }

    /**
     * Builds one MonitorLabel per displayed row, in the current sort order, from hvId, networkId
     * and name.
     */
    List<EzmUtils.MonitorLabel> getNetworkList() {
        ArrayList<EzmUtils.MonitorLabel> list = new ArrayList<EzmUtils.MonitorLabel>();
        for (NetworkDisplayInfo info : infoList) {
            list.add(new EzmUtils.MonitorLabel(info.hvId, info.networkId, info.name));
        }
        return list;
    }

    /**
     * Empties both lists but does not notify the RecyclerView; the caller must refresh or re-sort
     * afterwards.
     */
    void reset() {
        infoList.clear();
        infoList_origin.clear();
    }

    void addItem(String hvId, NetworkHierarchy network, List<NetworkDeviceAp> aps,
                 List<NetworkDeviceSwitch> switches, RadarStats clients) {
    }

    /**
     * Stores the new criteria so later internal sorts reuse them, then rebuilds and re-sorts.
     */
    public void sort(EzmUtils.HvOverviewSortType sortType, boolean descendant) {
        this.sortType = sortType;
        this.sortDescendant = descendant;
        sort();
    }

    private void sort() {
        // Starts again from infoList_origin so each sort works on the full set of rows rather than
        // on the previous order.
        infoList.clear();
        infoList.addAll(infoList_origin);
        switch (sortType) {
            case name:
                if (sortDescendant) {
                    // A null name compares as the empty string, so unnamed rows come first in
                    // ascending order and last in descending order. Comparison ignores case.
                    Collections.sort(infoList, (o1, o2) -> o2.name == null ? "".compareToIgnoreCase(o1.name == null ? "" : o1.name) : o2.name.compareToIgnoreCase(o1.name == null ? "" : o1.name));
                } else {
                    Collections.sort(infoList, (o1, o2) -> o1.name == null ? "".compareToIgnoreCase(o2.name == null ? "" : o2.name) : o1.name.compareToIgnoreCase(o2.name == null ? "" : o2.name));
                }
                break;

            case modified_time:
                if (sortDescendant) {
                    Collections.sort(infoList, (o1, o2) -> {
                        // Missing times (0) sort after any real time in both directions. For
                        // example, modified times 5, 0, 9 become 9, 5, 0 descending and 5, 9, 0
                        // ascending.
                        if (o1.modifiedTime == 0)                return (o2.modifiedTime == 0)? 0 : 1;
                        if (o2.modifiedTime == 0) return -1;
                        if (o1.modifiedTime == o2.modifiedTime) return 0;
                        return (o1.modifiedTime < o2.modifiedTime) ? 1 : -1;
                    });
                } else {
                    Collections.sort(infoList, (o1, o2) -> {
                        if (o1.modifiedTime == 0)                return (o2.modifiedTime == 0)? 0 : 1;
                        if (o2.modifiedTime == 0) return -1;
                        if (o1.modifiedTime == o2.modifiedTime) return 0;
                        return (o1.modifiedTime > o2.modifiedTime) ? 1 : -1;
                    });
                }
                break;

            case created_time:
                if (sortDescendant) {
                    // Uses the same rule as the modified-time sort, so networks with no created
                    // time stay at the end whichever direction is chosen.
                    Collections.sort(infoList, (o1, o2) -> {
                        if (o1.createdTime == 0)                return (o2.createdTime == 0)? 0 : 1;
                        if (o2.createdTime == 0) return -1;
                        if (o1.createdTime == o2.createdTime) return 0;
                        return (o1.createdTime < o2.createdTime) ? 1 : -1;
                    });
                } else {
                    Collections.sort(infoList, (o1, o2) -> {
                        if (o1.createdTime == 0)                return (o2.createdTime == 0)? 0 : 1;
                        if (o2.createdTime == 0) return -1;
                        if (o1.createdTime == o2.createdTime) return 0;
                        return (o1.createdTime > o2.createdTime) ? 1 : -1;
                    });
                }
                break;
            default:
        }
        // Rebinds every row because the whole order may have changed, which also refreshes
        // positions captured by the click listeners.
        notifyDataSetChanged();
    }

    /**
     * Turning edit mode off also drops the selection, so the highlight does not come back when
     * edit mode is turned on again.
     */
    public void setEditMode(boolean EditModeFlag) {
        this.EditMode = EditModeFlag;
        if (EditModeFlag == false) {
            selectedIndex = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * Only the old and new rows are rebound. For example, moving from 2 to 5 notifies rows 2 and
     * 5, and choosing the same index again does nothing.
     */
    public void setSelectedPosition(int position) {
        if (selectedIndex == position) return;

        int previousIndex = selectedIndex;
        selectedIndex = position;
        if (previousIndex != -1) notifyItemChanged(previousIndex);
        notifyItemChanged(position);
    }

    public void clearSelectedItem() {
        selectedIndex = -1;
        notifyDataSetChanged();
    }
}
