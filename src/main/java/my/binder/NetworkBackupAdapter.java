/*
 * Shows network backups as rows, each with its name, its network name, its creator, its snapshot
 * time as a local date-time and a lock icon when protected. Lists go to the ListAdapter base,
 * which diffs the old and new list with DIFF_CALLBACK and rebinds only the rows that changed. Each
 * bind copies one BackupData into the row's views. When the adapter is built editable, rows show a
 * detail icon and report taps by position through OnAdapterCallback.
 */
package my.binder;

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
import com.lorsara.util.pelvato.model.NetworkBackup;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NetworkBackupAdapter extends ListAdapter<NetworkBackup.BackupData, NetworkBackupAdapter.ViewHolder> {

    /**
     * Rows are matched by id, and a matched row is redrawn only when one of the compared fields
     * differs; networkName and creator are shown but not compared here.
     */
    private static final DiffUtil.ItemCallback<NetworkBackup.BackupData> DIFF_CALLBACK = new DiffUtil.ItemCallback<NetworkBackup.BackupData>() {
        @Override
        public boolean areItemsTheSame(@NonNull NetworkBackup.BackupData oldItem, @NonNull NetworkBackup.BackupData newItem) {
            return oldItem.id.equals(newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull NetworkBackup.BackupData oldItem, @NonNull NetworkBackup.BackupData newItem) {
            return oldItem.id.equals(newItem.id) &&
                    oldItem.name.equals(newItem.name) &&
                    oldItem.isProtected.equals(newItem.isProtected) &&
                    oldItem.description.equals(newItem.description) &&
                    oldItem.snapshot_time.equals(newItem.snapshot_time) &&
                    oldItem.modified_time.equals(newItem.modified_time);
        }
    };

    private final OnAdapterCallback mOnAdapterCallback;
    /**
     * Set once at construction and applied the same way to every row.
     */
    private final boolean isEditable;

    public NetworkBackupAdapter(boolean isEditable, OnAdapterCallback onAdapterCallback) {
        super(DIFF_CALLBACK);
        this.isEditable = isEditable;
        this.mOnAdapterCallback = onAdapterCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_network_backup, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(getItem(position), isEditable, mOnAdapterCallback);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode, so it follows however BackupData defines
        // hashCode.
        return getCurrentList().get(position).hashCode();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout llItem;
        private final TextView tvTitle;
        private final TextView tvNetwork;
        private final ImageView ivProtect;
        private final TextView tvCreator;
        private final TextView tvTime;
        private final ImageView ivDetail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvTitle = itemView.findViewById(R.id.tv_backup);
            tvNetwork = itemView.findViewById(R.id.tv_network);
            ivProtect = itemView.findViewById(R.id.iv_protect);
            tvCreator = itemView.findViewById(R.id.tv_creator);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivDetail = itemView.findViewById(R.id.iv_detail);
        }

        /**
         * Each call sets every shown field again, because a recycled holder still carries the last
         * item's text and icon visibility.
         */
        public void bind(NetworkBackup.BackupData item, boolean isEditable, OnAdapterCallback onAdapterCallback) {
            tvTitle.setText(item.name);
            tvNetwork.setText(item.networkName);
            if (item.isProtected) {
                ivProtect.setVisibility(View.VISIBLE);
            } else {
                ivProtect.setVisibility(View.GONE);
            }
            tvCreator.setText(item.creator);

            // The pattern gives a 24-hour year-month-day hours:minutes:seconds string, and the
            // default locale decides the digits used.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            final String date = simpleDateFormat.format(item.snapshot_time);
            tvTime.setText(date);
            if(isEditable) {
                ivDetail.setVisibility(View.VISIBLE);
                // The position is read when the tap happens, not at bind time, so it follows later
                // moves in the list; during removal it can be RecyclerView.NO_POSITION.
                llItem.setOnClickListener(v -> onAdapterCallback.onSelected(getAdapterPosition()));
            }
            else{
                ivDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the owner of the adapter, which maps the position back to an item.
     */
    public interface OnAdapterCallback {
        void onSelected(int position);
    }

}
