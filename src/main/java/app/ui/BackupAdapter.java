/*
 * Shows backup records in a RecyclerView, one row per BackupData. Submitted lists are diffed by id
 * for identity and by several fields for content, so only rows whose data changed are rebound.
 * Binding fills the name, network, creator and formatted snapshot time, and shows or hides the
 * protect icon. When the adapter is built clickable, each row also shows the detail icon and gets
 * an ActionClickListener that carries the holder, the adapter's listener and the code 10.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewInflater;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkBackup;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import app.listeners.ActionClickListener;

/**
 * clickable and listener are fixed at construction and apply to every row alike.
 */
public class BackupAdapter extends ListAdapter<NetworkBackup.BackupData, BackupAdapter.BackupViewHolder> {
    public final boolean clickable;
    public final BackupClickListener listener;

    public BackupAdapter(boolean clickable, BackupClickListener listener) {
        super(DIFF_CALLBACK);
        this.clickable = clickable;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BackupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        return new BackupViewHolder(ViewInflater.inflate(parent, R.layout.item_network_backup, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BackupViewHolder holder, int position) {
        NetworkBackup.BackupData data = getItem(position);
        boolean clickable = this.clickable;
        BackupClickListener listener = this.listener;
        holder.nameView.setText(data.name);
        holder.networkView.setText(data.networkName);

        // Both branches set the visibility because holders are reused, so a row that last showed a
        // protected backup must have the icon hidden again.
        if (!data.isProtected) {
            holder.protectIcon.setVisibility(View.GONE);
        } else {
            holder.protectIcon.setVisibility(View.VISIBLE);
        }

        holder.creatorView.setText(data.creator);

        // The pattern uses 24-hour HH, so no AM/PM marker is needed, and fields are zero-padded to
        // fixed widths.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateFormatted = dateFormat.format(data.snapshot_time);
        holder.timeView.setText(dateFormatted);

        // clickable is the same for every row of this adapter, so a reused holder never needs a
        // click listener removed when it is rebound.
        if (clickable) {
            holder.detailIcon.setVisibility(View.VISIBLE);
            holder.itemLayout.setOnClickListener(new ActionClickListener(holder, listener, 10));
        } else {
            holder.detailIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Identity is the id alone, so a record whose other fields changed is treated as the same row
     * and then checked with areContentsTheSame.
     */
    public static final DiffUtil.ItemCallback<NetworkBackup.BackupData> DIFF_CALLBACK = new DiffUtil.ItemCallback<NetworkBackup.BackupData>() {
        @Override
        public boolean areItemsTheSame(@NonNull NetworkBackup.BackupData one, @NonNull NetworkBackup.BackupData two) {
            return one.id.equals(two.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull NetworkBackup.BackupData one, @NonNull NetworkBackup.BackupData two) {
            // Every field compared with equals on it must be non-null. networkName and creator are
            // compared null-safely, so a change to only those also rebinds.
            return one.id.equals(two.id) &&
                    Objects.equals(one.networkName, two.networkName) &&
                    Objects.equals(one.creator, two.creator) &&
                    one.name.equals(two.name) &&
                    one.isProtected.equals(two.isProtected) &&
                    one.description.equals(two.description) &&
                    one.snapshot_time.equals(two.snapshot_time) &&
                    one.modified_time.equals(two.modified_time);
        }
    };

    @Override
    public long getItemId(int position) {
        // The stable id is the item's hashCode widened to long.
        NetworkBackup.BackupData data = getCurrentList().get(position);
        return data.hashCode();
    }

    /**
     * Declares no methods here; it is only the type of the listener handed to ActionClickListener.
     */
    public interface BackupClickListener {

    }

    /**
     * Looks its views up once per holder, so binding does no view searches.
     */
    public static class BackupViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT = 0;

        public final LinearLayout itemLayout;
        public final TextView nameView;
        public final TextView networkView;
        public final ImageView protectIcon;
        public final TextView creatorView;
        public final TextView timeView;
        public final ImageView detailIcon;

        public BackupViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null for an id that the inflated layout lacks, and
            // onBindViewHolder dereferences these fields without checks.
            this.itemLayout = itemView.findViewById(R.id.ll_item);
            this.nameView = itemView.findViewById(R.id.tv_backup);
            this.networkView = itemView.findViewById(R.id.tv_network);
            this.protectIcon = itemView.findViewById(R.id.iv_protect);
            this.creatorView = itemView.findViewById(R.id.tv_creator);
            this.timeView = itemView.findViewById(R.id.tv_time);
            this.detailIcon = itemView.findViewById(R.id.iv_detail);
        }
    }
}
