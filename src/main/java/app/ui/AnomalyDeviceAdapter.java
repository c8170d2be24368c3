/*
 * Shows anomaly devices in a RecyclerView, one row per item, with the device name and its
 * formatted MAC address. Rows come from the list held by ListAdapter. ListAdapter uses
 * diffCallback to match old and new items by id and to decide whether a matched row must be
 * rebound. Each bound row gets a click listener built from the adapter's listener, that row's
 * device and the value 9.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.RadarStats;

import app.dashboard.handlers.ActionClickListener;
import my.util.EzmUtils;
import views.ViewInflater;

public class AnomalyDeviceAdapter extends ListAdapter<RadarStats.AnomalyDevice, AnomalyDeviceAdapter.AnomalyDeviceViewHolder> {

    public final AnomalyDeviceListener listener;

    public AnomalyDeviceAdapter(AnomalyDeviceListener listener) {
        // diffCallback is set in the static initializer, which runs before any constructor, so it
        // is never null here.
        super(diffCallback);
        this.listener = listener;
    }

    @NonNull
    @Override
    public AnomalyDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_device, parent, false);
        return new AnomalyDeviceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AnomalyDeviceViewHolder holder, int position) {
        AnomalyDeviceListener listener = this.listener;
        RadarStats.AnomalyDevice device = getItem(position);

        holder.nameView.setText(device.name);
        holder.macView.setText(EzmUtils.getMacString(device.mac));
        // A new listener is attached on every bind so that a recycled holder does not keep the
        // click target of its previous device.
        holder.itemView.setOnClickListener(new ActionClickListener(listener, device, 9));
    }

    public static final DiffUtil.ItemCallback<RadarStats.AnomalyDevice> diffCallback;

    static {
        diffCallback = new DiffUtil.ItemCallback<RadarStats.AnomalyDevice>() {
            @Override
            public boolean areContentsTheSame(RadarStats.AnomalyDevice device1, RadarStats.AnomalyDevice device2) {
                // All four fields are compared with equals, so each must be non-null on the first
                // device. A change in any one of them makes the row rebind, while matching ids
                // alone only keep the row in place.
                return device1.id.equals(device2.id) && device1.name.equals(device2.name) && device1.mac.equals(device2.mac) && device1.networkId.equals(device2.networkId);
            }

            @Override
            public boolean areItemsTheSame(RadarStats.AnomalyDevice device1, RadarStats.AnomalyDevice device2) {
                return device1.id.equals(device2.id);
            }
        };
    }

    public interface AnomalyDeviceListener {
    }

    public static class AnomalyDeviceViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_INDEX = 0;

        public final TextView nameView;
        public final TextView macView;

        public AnomalyDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            macView = itemView.findViewById(R.id.tv_mac);
        }
    }
}
