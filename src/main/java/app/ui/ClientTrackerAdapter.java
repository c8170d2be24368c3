/*
 * Shows tracked network clients in a RecyclerView list whose rows use either a checkbox mode or a
 * title-with-icon mode, chosen once when the adapter is built. ListAdapter diffs each submitted
 * list through CLIENT_DIFF, which keys clients by MAC address. onCreateViewHolder builds a binding
 * from the inflated row, and onBindViewHolder fills it and wires the icon click and the checkbox
 * change to per-position handlers. Checkbox state is kept in checkedStates, keyed by adapter
 * position rather than by client, and is applied again on every bind so recycled rows show the
 * right state.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.handlers.ClickHandler;
import app.databinding.CheckableRowBinding;
import bitmap.transcode.ViewFinder;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkAlertSettingGet;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ClientTrackerAdapter extends ListAdapter<NetworkAlertSettingGet.TrackedClient, ClientTrackerAdapter.ClientViewHolder> {
    /**
     * Typed by the empty marker interface, so it can hold either a ClientListener or a
     * ClientSelectionListener.
     */
    public ClientActionListener listener;
    public final boolean selectable;
    /**
     * Keyed by position, so at bind time an entry applies to whatever client sits at that
     * position.
     */
    public final Map<Integer, Boolean> checkedStates;
    public static final DiffUtil.ItemCallback<NetworkAlertSettingGet.TrackedClient> CLIENT_DIFF = new DiffUtil.ItemCallback<NetworkAlertSettingGet.TrackedClient>() {
        @Override
        public boolean areItemsTheSame(NetworkAlertSettingGet.TrackedClient oldClient, NetworkAlertSettingGet.TrackedClient newClient) {
            Intrinsics.checkNotNullParameter(oldClient, "oldData");
            Intrinsics.checkNotNullParameter(newClient, "newData");
            // Identity is the MAC alone, and Intrinsics.areEqual counts two null MACs as equal.
            return Intrinsics.areEqual(oldClient.mac, newClient.mac);
        }

        @Override
        public boolean areContentsTheSame(NetworkAlertSettingGet.TrackedClient oldClient, NetworkAlertSettingGet.TrackedClient newClient) {
            Intrinsics.checkNotNullParameter(oldClient, "oldData");
            Intrinsics.checkNotNullParameter(newClient, "newData");
            // Only MAC and name are compared, so a change to any other field of a client does not
            // rebind its row.
            return Intrinsics.areEqual(oldClient.mac, newClient.mac) && oldClient.name.equals(newClient.name);
        }
    };

    public ClientTrackerAdapter(boolean selectable) {
        super(CLIENT_DIFF);
        this.selectable = selectable;
        this.checkedStates = new LinkedHashMap();
    }

    /**
     * When bit 0 of mask is set, selectable becomes true whatever the argument says; otherwise the
     * argument is used. For example, mask 1 with false gives a selectable adapter, and mask 0 with
     * false does not.
     */
    public ClientTrackerAdapter(boolean selectable, int mask) {
        super(CLIENT_DIFF);
        boolean s = false;
        if ((mask & 1) != 0) {
            s = true;
        } else {
            s = selectable;
        }
        this.selectable = s;
        this.checkedStates = new LinkedHashMap();
    }

    @NonNull
    @Override
    public ClientTrackerAdapter.ClientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alert_client_tracker, parent, false);
        // id keeps the last resource looked up, so when a lookup returns null the exception below
        // names exactly that missing view.
        int id;
        id = R.id.cb;
        AppCompatCheckBox cb = (AppCompatCheckBox) ViewFinder.findChildViewById(view, id);
        if (cb != null) {
            id = R.id.cl_info;
            ConstraintLayout clInfo = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clInfo != null) {
                id = R.id.divider;
                View divider = ViewFinder.findChildViewById(view, id);
                if (divider != null) {
                    id = R.id.iv_delete;
                    ImageView ivDelete = (ImageView) ViewFinder.findChildViewById(view, id);
                    if (ivDelete != null) {
                        id = R.id.tv_name;
                        TextView tvName = (TextView) ViewFinder.findChildViewById(view, id);
                        if (tvName != null) {
                            // The binding is built only after all five children are found, and the
                            // inflated root is cast to ConstraintLayout, so the row layout's root
                            // must be one.
                            CheckableRowBinding binding = new CheckableRowBinding((ConstraintLayout) view, cb, clInfo, divider, ivDelete, tvName);
                            return new ClientTrackerAdapter.ClientViewHolder(binding);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources()
                        .getResourceName(id)));
    }

    @Override
    public void onBindViewHolder(@NonNull ClientTrackerAdapter.ClientViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        NetworkAlertSettingGet.TrackedClient client = getItem(position);
        Intrinsics.checkNotNullExpressionValue(client, "getItem(position)");
        // selectable is final, so every row of one adapter shows the same mode; the name is
        // written to both the checkbox label and the title so whichever is visible shows it.
        if (selectable) {
            holder.binding.checkBox.setVisibility(View.VISIBLE);
            holder.binding.iconView.setVisibility(View.GONE);
            holder.binding.titleView.setVisibility(View.GONE);
        } else {
            holder.binding.checkBox.setVisibility(View.GONE);
            holder.binding.iconView.setVisibility(View.VISIBLE);
            holder.binding.titleView.setVisibility(View.VISIBLE);
        }
        holder.binding.checkBox.setText(client.name);
        holder.binding.titleView.setText(client.name);

        // The holder is passed so the click reads the row's position and client when it happens.
        holder.binding
                .iconView
                .setOnClickListener(new ClickHandler(this, position, holder, 3));

        // The old listener is detached first so that setChecked, which restores the saved state
        // for this position, does not fire a listener left on this recycled holder by an earlier
        // position.
        holder.binding.checkBox.setOnCheckedChangeListener(null);
        // Boolean.TRUE.equals turns both a missing entry and false into unchecked.
        holder.binding.checkBox.setChecked(Boolean.TRUE.equals(checkedStates.get(position)));
        holder.binding
                .checkBox
                .setOnCheckedChangeListener(new SelectionChangeListener(
                        this,
                        position
                ));
    }

    /**
     * Empty marker type; the two subinterfaces below carry the actual callbacks.
     */
    public interface ClientActionListener {

    }

    public interface ClientListener extends ClientActionListener {
        void onItemAction(int position, NetworkAlertSettingGet.TrackedClient client);
    }

    public interface ClientSelectionListener extends ClientActionListener {
        void onSelectionChanged(boolean checked);
    }

    /**
     * Wraps the binding built in onCreateViewHolder, and that binding's root layout becomes the
     * item view.
     */
    public final class ClientViewHolder extends RecyclerView.ViewHolder {
        public final CheckableRowBinding binding;
        public static final int DEFAULT_FLAG = 0;

        public ClientViewHolder(CheckableRowBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }
}
