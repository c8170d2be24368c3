/*
 * Lists SSIDs with the access mode that accessMap assigns to each SSID id. Each row shows a block
 * or VIP icon with its label, or the normal label when no mode is stored. ssids and accessMap are
 * public and read on every bind. Labels are reloaded from string resources whenever a holder is
 * created, and locked decides at that moment whether the access row takes clicks. getAccessMap
 * hands out a copy of the mode map.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.handlers.DispatchClickListener;

import compat.ThemeResources.DrawableResolver;

public class SsidAccessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read in each holder's constructor, so it must be set before holders are created; existing
     * holders keep the state they were built with.
     */
    public boolean locked = false;
    public List<SsidDetails> ssids = new ArrayList<>();
    /**
     * Keyed by SsidDetails.id; an id with no entry shows as normal.
     */
    public Map<String, ClientAccessControlActivity.AccessMode> accessMap = new HashMap<>();
    public AccessChangeListener listener;
    /**
     * Placeholders until onCreateViewHolder loads the localized strings.
     */
    public String normalLabel = "Normal";
    public String blockedLabel = "Blocked";
    public String vipLabel = "VIPed";

    public class SsidViewHolder extends RecyclerView.ViewHolder {
        public final SsidAccessAdapter adapter = SsidAccessAdapter.this;
        public TextView ssidText;
        public TextView accessInfoText;
        public ImageView accessIcon;
        public View divider;
        public SwitchCompat ssidSwitch;
        public Context context;

        public SsidViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            context.getResources();

            // key view definitions
            ssidText = itemView.findViewById(R.id.tv_ssid);
            accessInfoText = itemView.findViewById(R.id.tv_access_info);
            accessIcon = itemView.findViewById(R.id.iv_access_info);
            divider = itemView.findViewById(R.id.divider);
            // set enable/disable
            SwitchCompat switchButton = itemView.findViewById(R.id.sw_ssid);
            ssidSwitch = switchButton;
            // When locked, the switch is disabled and the access row gets no click listener;
            // otherwise the row gets a DispatchClickListener for this holder.
            if (locked) {
                switchButton.setEnabled(false);
            } else {
                ConstraintLayout accessLayout = itemView.findViewById(R.id.cl_ssid_access_info);
                accessLayout.setOnClickListener(new DispatchClickListener(this, 21));
            }

            // access control list
            LinearLayout accessLayout = itemView.findViewById(R.id.ll_access_control);
            // The switch is always hidden and the access control list always shown, whatever
            // locked is.
            ssidSwitch.setVisibility(View.INVISIBLE);
            accessLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Labels are read each time a holder is created, so the strings follow the parent's
        // context.
        Context context = parent.getContext();
        normalLabel = context.getString(R.string.Normal);
        blockedLabel = context.getString(R.string.Blocked);
        vipLabel = context.getString(R.string.VIPed);
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.item_access_control, parent, false);
        return new SsidViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SsidViewHolder ssidViewHolder = (SsidViewHolder)holder;
        SsidDetails ssidData = ssids.get(position);

        ssidViewHolder.ssidText.setText(ssidData.ssid_name);
        // A key mapped to null, or to a mode other than BLOCK or VIP, falls through to the normal
        // label without an icon.
        if (accessMap.containsKey(ssidData.id)) {
            ClientAccessControlActivity.AccessMode mode = accessMap.get(ssidData.id);
            if (mode == ClientAccessControlActivity.AccessMode.BLOCK) {
                ssidViewHolder.accessIcon.setImageDrawable(DrawableResolver.resolve(ssidViewHolder.context, R.drawable.ic_block));
                ssidViewHolder.accessIcon.setVisibility(View.VISIBLE);
                ssidViewHolder.accessInfoText.setText(blockedLabel);
            } else if (mode == ClientAccessControlActivity.AccessMode.VIP) {
                ssidViewHolder.accessIcon.setImageDrawable(DrawableResolver.resolve(ssidViewHolder.context, R.drawable.ic_vip));
                ssidViewHolder.accessIcon.setVisibility(View.VISIBLE);
                ssidViewHolder.accessInfoText.setText(vipLabel);
            } else {
                ssidViewHolder.accessIcon.setVisibility(View.GONE);
                ssidViewHolder.accessInfoText.setText(normalLabel);
            }
        } else {
            ssidViewHolder.accessIcon.setVisibility(View.GONE);
            ssidViewHolder.accessInfoText.setText(normalLabel);
        }
        // no border for last cell
        int borderVisibility = position < (ssids.size() - 1) ? View.VISIBLE : View.INVISIBLE;
        ssidViewHolder.divider.setVisibility(borderVisibility);
    }

    @Override
    public int getItemCount() {
        return ssids.size();
    }

    public interface AccessChangeListener {};

    public SsidAccessAdapter(AccessChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns a new HashMap, so callers can change the result without touching the adapter's map;
     * the AccessMode values themselves are shared enum constants.
     */
    public Map<String, ClientAccessControlActivity.AccessMode> getAccessMap() {
        return new HashMap<>(accessMap);
    }
}
