/*
 * Backs a single-choice RecyclerView list for picking a network from NetworkHierarchy entries,
 * which are sorted by name. Two ids are tracked: oldSelection is the network passed in as current
 * and is shown in its own grey, and newSelection is the network the user has tapped. setSelection
 * repaints the visible rows directly through their view holders, and onBindViewHolder applies the
 * same colours whenever a row is bound. Selections are stored as ids rather than positions and
 * resolved with getNetworkIndex, so they stay correct after sortData reorders the list.
 */
package my.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.SimpleListAdapter;
import my.data.OrgComponent;
import my.util.EzmUtils;

/**
 * Adapter for the recyclerview.
 */

public class QuariViaNetworkSelectionAdapter extends SimpleListAdapter<QuariViaNetworkSelectionAdapter.ViewHolder> implements View.OnClickListener {
    private static final boolean DEBUG = false;
    private static final String TAG = "NetworkSelect";
    private final Context mContext;
    /**
     * Owned list in display order; it is replaced in place by sortData rather than reassigned.
     */
    private final List<NetworkHierarchy> networkList;
    /**
     * Id of the network passed in as current; tapping it is refused by setSelection.
     */
    private String oldSelection;
    /**
     * Id of the network the user has picked in this list, or null until the first accepted tap.
     */
    private String newSelection;
    private OrgComponent orgComponent;

    class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rippleLayout;
        TextView name;
        TextView apCount;
        TextView switchCount;
        TextView clientCount;
        View divider;
        ImageView dotRed;

        public ViewHolder(View itemView) {
            super(itemView);
            rippleLayout = itemView.findViewById(R.id.layout_ripple);
            dotRed = (ImageView) itemView.findViewById(R.id.dot_red);
            name = (TextView) itemView.findViewById(R.id.textview_network_name);
            apCount = (TextView) itemView.findViewById(R.id.textview_aps_count);
            switchCount = (TextView) itemView.findViewById(R.id.textview_switches_count);
            clientCount = (TextView) itemView.findViewById(R.id.textview_clients_count);
            divider = (View) itemView.findViewById(R.id.divider);
        }
    }

    /**
     * The item click listener is registered before setData, and the incoming list is copied and
     * sorted ascending by name, so the caller's list is never reordered.
     */
    public QuariViaNetworkSelectionAdapter(Context context, OrgComponent orgComponent, List<NetworkHierarchy> networkHierarchyList,
                                         String curNetworkId,
                                         OnItemClickListener itemListener) {
        mContext = context;
        this.orgComponent = orgComponent;
        networkList = new ArrayList<>();
        super.setOnItemClickListener(itemListener);
        setData(networkHierarchyList, curNetworkId);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns -1 if the tapped row is the current network, otherwise newPosition. Highlights
     * change only on view holders that are on screen; rows off screen are null here and take their
     * colour from newSelection when they are next bound.
     */
    public int setSelection(RecyclerView recyclerView, int newPosition) {
        NetworkHierarchy network = networkList.get(newPosition);
        // Tapping the current network leaves the existing pick unchanged.
        if (network.getId().equals(oldSelection)) return -1;
        // Re-tapping the row already picked needs no repaint.
        if ((newSelection != null) && newSelection.equals(network.getId()))
            return newPosition;

        int oldPosition = -1;
        if (newSelection != null) {
            // The previous pick is found by id because the list may have been re-sorted since it
            // was made.
            oldPosition = getNetworkIndex(newSelection);
            ViewHolder oldViewHolder = (ViewHolder)recyclerView.findViewHolderForAdapterPosition(oldPosition);
            if (oldViewHolder != null)
                oldViewHolder.rippleLayout.setBackgroundResource(R.drawable.ripple_effect);
        }
        ViewHolder newViewHolder = (ViewHolder)recyclerView.findViewHolderForAdapterPosition(newPosition);
        if (newViewHolder != null)
            newViewHolder.rippleLayout.setBackgroundColor(mContext.getColor(R.color.list_default_selected_grey));

        // Recorded last, after both repaints, so the lookup above still sees the previous pick.
        newSelection = network.getId();
        return newPosition;
    }

    /**
     * Returns null when nothing has been picked or the picked id is no longer in the list.
     */
    public NetworkHierarchy getSelection() {
        int position = getNetworkIndex(newSelection);
        return (position < 0)? null : networkList.get(position);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_networks_quarivia, viewGroup, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Get element from your dataset at this position and replace the contents of the view
        // with that element
        NetworkHierarchy network = networkList.get(position);
        holder.name.setText(network.getName());
        holder.apCount.setText(((network == null)? 0 : network.getApCounts()) + " " + mContext.getString(R.string.quarivia_item_aps));
        holder.switchCount.setText(((network == null)? 0 : network.getSwitchCount()) + " " + mContext.getString(R.string.quarivia_item_switches));
        holder.clientCount.setText(((network == null)? 0 : network.getClientCount()) + " " + mContext.getString(R.string.clients));

        // The current network's colour takes precedence over the pick colour; setSelection never
        // lets the two be the same row anyway.
        if ((oldSelection != null) && network.getId().equals(oldSelection))
            holder.rippleLayout.setBackgroundColor(mContext.getColor(R.color.list_selected_grey2));
        else if ((newSelection != null) && network.getId().equals(newSelection))
            holder.rippleLayout.setBackgroundColor(mContext.getColor(R.color.list_default_selected_grey));
        else
            holder.rippleLayout.setBackgroundResource(R.drawable.ripple_effect);

        // The red dot is hidden on every bind, so a recycled view never shows it.
        holder.dotRed.setVisibility(View.INVISIBLE);

        // Fine tune divider bar margin.
        ConstraintLayout.LayoutParams dividerParams = (ConstraintLayout.LayoutParams) holder.divider.getLayoutParams();
        // The last row's divider spans the full width; other rows are inset 15dp from the left.
        dividerParams.setMargins( (position == (networkList.size() - 1))? 0 : EzmUtils.convertDPtoPixel(mContext, 15.0F), 0, 0, 0);
        holder.divider.setLayoutParams(dividerParams);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return networkList.size();
    }

    /**
     * Passing null re-sorts the adapter's own rows. A null name compares as the empty string and
     * case is ignored, so with descendant false the names "b", null and "A" become null, "A", "b".
     */
    public void sortData(List<NetworkHierarchy> networkList, boolean descendant) {
        // Copying first matters when the argument is this.networkList itself, since the clear
        // below would otherwise empty the source too.
        List<NetworkHierarchy> list = new ArrayList<NetworkHierarchy>( ((networkList == null)? this.networkList : networkList) );
        if (descendant)
            Collections.sort(list, (o1, o2) -> o2.getName() == null? "".compareToIgnoreCase(o1.getName() == null ? "" : o1.getName()) : o2.getName().compareToIgnoreCase(o1.getName() == null ? "" : o1.getName()));
        else
            Collections.sort(list, (o1, o2) -> o1.getName() == null? "".compareToIgnoreCase(o2.getName() == null ? "" : o2.getName()) : o1.getName().compareToIgnoreCase(o2.getName() == null ? "" : o2.getName()));

        this.networkList.clear();
        this.networkList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Resets any earlier pick and stores curNetworkId as the current network before loading the
     * rows.
     */
    private void setData(List<NetworkHierarchy> networkHierarchyList, String curNetworkId) {
        oldSelection = curNetworkId;
        newSelection = null;
        sortData(networkHierarchyList, false);
    }

    /**
     * Linear search by id that returns -1 for a null id or when no row matches.
     */
    private int getNetworkIndex(String networkId) {
        if (networkId == null) return -1;
        for (int i = 0; i < networkList.size(); i++)
            if (networkList.get(i).getId().equals(networkId))
                return i;
        return -1;
    }

    /**
     * Same id search as getNetworkIndex, but it returns the row's name, or "(??)" for a null or
     * unknown id.
     */
    private String getNetworkName(String networkId) {
        if (networkId == null) return "(??)";
        for (int i = 0; i < networkList.size(); i++)
            if (networkList.get(i).getId().equals(networkId))
                return networkList.get(i).getName();
        return "(??)";
    }
}
