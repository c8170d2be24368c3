/*
 * Shows network hierarchy entries grouped by hierarchy view id in a ListAdapter: a title row
 * appears only where a new group starts, and a check mark appears on the row at selectedPosition.
 * Each title comes from hierarchyNames, a copy of the given pairs, matched to the entry by id.
 * diffCallback lets submitted lists update rows by id and content. Row taps go to an
 * ActionClickListener built with a ListenerHolder, and getSelectedItem reads the current list at
 * selectedPosition.
 */
package app.ui;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.handlers.ActionClickListener;
import views.ViewInflater;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ListenerHolder;

public class TeamPermissionAdapter extends ListAdapter<NetworkHierarchy, TeamPermissionAdapter.PermissionViewHolder> {

    /**
     * Searched in order for the entry's id; the first match gives the title, and with no match the
     * title stays empty.
     */
    public final List<Pair<NetworkHierarchy, String>> hierarchyNames = new ArrayList<>();

    /**
     * getSelectedItem expects the current list to have an entry at this index.
     */
    public int selectedPosition = 0;


    public interface PermissionChangeListener {
    }

    public interface PermissionClickListener {
    }

    public interface SelectionListener {
    }

    public final PermissionClickListener listener;

    public TeamPermissionAdapter(PermissionClickListener listener, List<Pair<NetworkHierarchy, String>> names) {
        super(diffCallback);
        this.listener = listener;
        hierarchyNames.addAll(new ArrayList<>(names));
    }

    public static class PermissionViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout permissionLayout;
        public final View dividerTitle, dividerContent, dividerEnd;
        public final LinearLayout titleLayout;
        public final TextView titleText, networkText;
        public final ImageView checkIcon;

        public static final int defaultIndex = 0;

        public PermissionViewHolder(@NonNull View view) {
            super(view);
            permissionLayout = view.findViewById(R.id.ll_permission);
            dividerTitle = view.findViewById(R.id.divider_title);
            dividerContent = view.findViewById(R.id.divider_content);
            dividerEnd = view.findViewById(R.id.divider_end);
            titleLayout = view.findViewById(R.id.ll_title);
            titleText = view.findViewById(R.id.tv_title);
            networkText = view.findViewById(R.id.tv_network);
            checkIcon = view.findViewById(R.id.iv_check);

            // The shared row layout's permission text and select icon are hidden for every row
            // here.
            view.findViewById(R.id.tv_permission).setVisibility(View.GONE);
            view.findViewById(R.id.iv_select).setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PermissionViewHolder(ViewInflater.inflate(parent, R.layout.item_team_member_permission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {

        // The first row has no previous item, so it always starts a group.
        NetworkHierarchy previousItem = null;
        if(position > 0) {
            previousItem = getItem(position - 1);
        }
        NetworkHierarchy currentItem = getItem(position);

        boolean hasNewPermission = true;
        if(previousItem != null) {
            // For example, with hvIds [a, a, b], row 0 shows a title with no title divider, row 1
            // hides its title and shows the content divider, and row 2 shows a title above a title
            // divider.
            hasNewPermission = !currentItem.getHvId().equals(previousItem.getHvId());
        }

        boolean isEndOfList = position == getItemCount() - 1;
        int adapterPosition = holder.getAdapterPosition();

        if(adapterPosition != 0 && !hasNewPermission) {
            holder.titleLayout.setVisibility(View.GONE);
            holder.dividerTitle.setVisibility(View.GONE);
            holder.dividerContent.setVisibility(View.VISIBLE);
        } else {
            if(adapterPosition == 0) {
                holder.dividerTitle.setVisibility(View.GONE);
            } else {
                holder.dividerTitle.setVisibility(View.VISIBLE);
            }
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.dividerContent.setVisibility(View.GONE);
        }
        // Only the final row shows the end divider.
        if(isEndOfList) {
            holder.dividerEnd.setVisibility(View.VISIBLE);
        } else {
            holder.dividerEnd.setVisibility(View.GONE);
        }
        ListenerHolder listenerHolder = new ListenerHolder(this, 5);

        String item = currentItem.getId();
        String permissionName = "";
        for(Pair<NetworkHierarchy, String> hierarchy : hierarchyNames) {
            if(hierarchy.first.getId().equals(item)) {
                permissionName = hierarchy.second;
                break;
            }
        }

        // Exactly one row is checked when selectedPosition is within the list.
        boolean isSelected = position == selectedPosition;

        holder.titleText.setText(permissionName);
        holder.networkText.setText(currentItem.getName());
        holder.checkIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        // A new ListenerHolder and ActionClickListener are built on every bind, so the listener is
        // tied to this holder as it is now.
        holder.permissionLayout.setOnClickListener(new ActionClickListener(holder, listenerHolder, 11));
    }

    public NetworkHierarchy getSelectedItem() {
        return getCurrentList().get(selectedPosition);
    }

    @Override
    public long getItemId(int position) {
        // Uses the item's hashCode as its id; RecyclerView uses this only when stable ids are
        // enabled.
        return getCurrentList().get(position).hashCode();
    }

    public static final DiffUtil.ItemCallback<NetworkHierarchy> diffCallback = new DiffUtil.ItemCallback<>() {
        @Override
        public boolean areItemsTheSame(NetworkHierarchy oldItem, NetworkHierarchy newItem) {
            // Items with the same id count as the same row, so a renamed entry is updated in place
            // instead of being removed and inserted.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(NetworkHierarchy oldItem, NetworkHierarchy newItem) {
            // Contents match only when the id, name, hvId and description are all equal; if any
            // one differs, the row is rebound.
            return oldItem.getId().equals(newItem.getId()) &&
                    oldItem.getName().equals(newItem.getName()) &&
                    oldItem.getHvId().equals(newItem.getHvId()) &&
                    oldItem.getDescription().equals(newItem.getDescription());
        }
    };
}
