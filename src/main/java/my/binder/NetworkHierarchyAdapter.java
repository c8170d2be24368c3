/*
 * Shows a list of networks grouped by their hierarchy id, with a header row that shows a path text
 * at the start of each group and a single checked row. The base ListAdapter holds the shown list
 * and diffs updates with DIFF_CALLBACK, while the path texts come from the separate pair list
 * given to the constructor and are looked up by network id while binding. A tap moves
 * mSelectedIndex, redraws the old and new checked rows and passes the new selection's id to
 * OnAdapterCallback. Selection is kept by position, so it stays on the same index when the shown
 * list changes.
 */
package my.binder;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import java.util.ArrayList;
import java.util.List;

public class NetworkHierarchyAdapter extends ListAdapter<NetworkHierarchy, NetworkHierarchyAdapter.ViewHolder> {

    /**
     * Rows are matched by network id and are redrawn only when name, hierarchy id or description
     * differ.
     */
    private static final DiffUtil.ItemCallback<NetworkHierarchy> DIFF_CALLBACK = new DiffUtil.ItemCallback<NetworkHierarchy>() {
        @Override
        public boolean areItemsTheSame(@NonNull NetworkHierarchy oldItem, @NonNull NetworkHierarchy newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull NetworkHierarchy oldItem, @NonNull NetworkHierarchy newItem) {
            return oldItem.getId().equals(newItem.getId())
                    && oldItem.getName().equals(newItem.getName())
                    && oldItem.getHvId().equals(newItem.getHvId())
                    && oldItem.getDescription().equals(newItem.getDescription());
        }
    };

    private final OnAdapterCallback mCallback;
    /**
     * A copy of the constructor's pairs, so later changes to the caller's list don't change the
     * paths shown.
     */
    private final List<Pair<NetworkHierarchy, String>> mNetworkListWithPath = new ArrayList<>();
    /**
     * Starts at 0, so the first row is checked before any tap.
     */
    private int mSelectedIndex = 0;
    /**
     * Lets the holder report a tapped position without knowing about the selection state kept
     * here.
     */
    private interface OnItemCallback {
        void onSelected(int position);
    }

    public NetworkHierarchyAdapter(@NonNull OnAdapterCallback callback, List<Pair<NetworkHierarchy, String>> dataList) {
        super(DIFF_CALLBACK);
        mCallback = callback;
        mNetworkListWithPath.addAll(new ArrayList<>(dataList));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_member_permission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NetworkHierarchy previous = null;

        if (position > 0) {
            previous = getItem(position - 1);
        }

        NetworkHierarchy currentNetwork = getItem(position);
        // A row starts a group when it is first or its hierarchy id differs from the row above;
        // with ids A, A, B, rows 0 and 2 get a header and row 2 is also the last row.
        holder.setUI(previous == null || !currentNetwork.getHvId().equals(previous.getHvId()), position == getItemCount() - 1);
        // The old index is saved first so both the row losing the check and the row gaining it are
        // rebound.
        holder.bindView(position1 -> {
            final int previousIndex = mSelectedIndex;
            mSelectedIndex = position1;
            notifyItemChanged(previousIndex);
            notifyItemChanged(mSelectedIndex);

            mCallback.onSelectedChanged(getSelectedNetwork().getId());
        }, findPath(currentNetwork.getId()), currentNetwork, position == mSelectedIndex);
    }

    @Override
    public long getItemId(int position) {
        return getCurrentList().get(position).hashCode();
    }

    /**
     * Linear scan that returns the first match, or an empty string if no pair has this id, which
     * leaves the header text blank.
     */
    private String findPath(String networkId) {
        for (Pair<NetworkHierarchy, String> entry : mNetworkListWithPath) {
            if (entry.first.getId().equals(networkId)) {
                return entry.second;
            }
        }
        return "";
    }

    /**
     * Needs a non-empty shown list with mSelectedIndex inside it, or List.get throws.
     */
    public NetworkHierarchy getSelectedNetwork() {
        return getCurrentList().get(mSelectedIndex);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout llView;
        private final View viewTitle;
        private final View viewContent;
        private final View viewEnd;
        private final LinearLayout llTitle;
        private final TextView tvTitle;
        private final TextView tvNetwork;
        private final ImageView ivSelected;

        ViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.ll_permission);
            viewTitle = itemView.findViewById(R.id.divider_title);
            viewContent = itemView.findViewById(R.id.divider_content);
            viewEnd = itemView.findViewById(R.id.divider_end);
            llTitle = itemView.findViewById(R.id.ll_title);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNetwork = itemView.findViewById(R.id.tv_network);
            ivSelected = itemView.findViewById(R.id.iv_check);

            // The layout is shared with another row type, so its permission text and select icon
            // are hidden for good here.
            itemView.findViewById(R.id.tv_permission).setVisibility(View.GONE);
            itemView.findViewById(R.id.iv_select).setVisibility(View.GONE);
        }

        void bindView(OnItemCallback callback, String networkPath, NetworkHierarchy network, boolean isSelected) {
            tvTitle.setText(networkPath);
            tvNetwork.setText(network.getName());
            if (isSelected) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivSelected.setVisibility(View.GONE);
            }
            llView.setOnClickListener(v -> {
                // A row being removed has no position; its tap selects nothing.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    callback.onSelected(getAdapterPosition());
                }
            });
        }

        void setUI(boolean isChangeHierarchyId, boolean isEndPosition) {
            setViewVisibility(isChangeHierarchyId, isEndPosition);
        }

        /**
         * On row 0 the header shows without the divider above it; later headers get that divider,
         * and rows inside a group show only the content divider.
         */
        private void setViewVisibility(boolean isChangeHierarchyId, boolean isEndPosition) {
            int position = getAdapterPosition();

            if (position == 0 || isChangeHierarchyId) {
                if (position == 0) {
                    viewTitle.setVisibility(View.GONE);
                } else {
                    viewTitle.setVisibility(View.VISIBLE);
                }

                llTitle.setVisibility(View.VISIBLE);
                viewContent.setVisibility(View.GONE);
            } else {
                llTitle.setVisibility(View.GONE);
                viewTitle.setVisibility(View.GONE);
                viewContent.setVisibility(View.VISIBLE);
            }

            // Only the last row shows the closing divider, so a row that stops being last after an
            // insert needs a rebind to hide it.
            if (isEndPosition) {
                viewEnd.setVisibility(View.VISIBLE);
            } else {
                viewEnd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the id of the newly checked network after each tap.
     */
    public interface OnAdapterCallback {
        void onSelectedChanged(String networkId);
    }
}
