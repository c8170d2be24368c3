/*
 * Binds a list of client statistics to dashboard rows, one row per client in list order. Each row
 * shows an OS icon, a name, the MAC text, one configurable info line, a signal icon, a favorite
 * star, a coloured radio band badge, a hardware mode label and a block or VIP badge. The info line
 * follows displayOption, so changing it through setDisplayOption rebinds every row. Both the row
 * count and the binding read clients, and the adapter itself is each row's click listener, with
 * the row position as the row's tag.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ClientStatistics;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseRecyclerAdapter;
import compat.ThemeResources;
import my.util.ApplicationIconUtility;
import my.util.EzmUtils;

public class DashboardClientAdapter extends BaseRecyclerAdapter {

    public final Context context;
    /**
     * Backs both the row count and the binding; nothing in this class adds to it, it is only read
     * and cleared here.
     */
    public final List<ClientStatistics> clients;
    public List<ClientStatistics> filteredClients;
    /**
     * Chooses what the info line shows; starts on the SSID name.
     */
    public EzmUtils.DeviceOption displayOption = EzmUtils.DeviceOption.ssid_name;

    public DashboardClientAdapter(Context context) {
        this.context = context;
        this.clients = new ArrayList<>();
        this.filteredClients = new ArrayList<>();
    }

    /**
     * Empties the rows and redraws the list; filteredClients becomes null rather than empty, so
     * code reading it afterwards must handle null.
     */
    public void clear() {
        clients.clear();
        filteredClients = null;
        notifyDataSetChanged();
    }

    /**
     * A null option is ignored, keeping the current one and skipping the redraw.
     */
    public void setDisplayOption(EzmUtils.DeviceOption deviceOption) {
        if (deviceOption == null) {
            return;
        }
        this.displayOption = deviceOption;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dashboard_client_list, parent, false);
        return new ClientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ClientViewHolder clientViewHolder = (ClientViewHolder) holder;
        // The position tag is reset on each bind because holders are reused at other positions, so
        // the shared listener always sees the row's current position.
        clientViewHolder.itemView.setTag(position);
        clientViewHolder.itemView.setOnClickListener(this);

        ClientStatistics clientStatistics = clients.get(position);
        // The raw OS value is normalised first, and the icon is looked up by the normalised name.
        String os = ApplicationIconUtility.INSTANCE.mappingOs(clientStatistics.os);
        clientViewHolder.icon.setImageDrawable(ApplicationIconUtility.INSTANCE.getApplicationIcon(context, os));
        String deviceNameToDisplay = clientStatistics.deviceName;
        // A null or empty custom name falls back to the original device name.
        if (deviceNameToDisplay == null || deviceNameToDisplay.isEmpty()) deviceNameToDisplay = clientStatistics.originalName;
        clientViewHolder.nameText.setText(deviceNameToDisplay);
        clientViewHolder.macText.setText(EzmUtils.getMacString(clientStatistics.macAddress));
        String displayInfo;

        switch (displayOption) {
            case ssid_name:
                // Null SSID or AP names show as an empty line, so a recycled row does not keep
                // stale text.
                displayInfo = clientStatistics.ssidName != null ? clientStatistics.ssidName : "";
                break;
            case last_ap:
                displayInfo = clientStatistics.lastAPName != null ? clientStatistics.lastAPName : "";
                break;
            case last_seen:
                // Milliseconds since last seen, cut to whole seconds by integer division; e.g.
                // 90,500 ms ago gives 90 s.
                long durationInSeconds = (System.currentTimeMillis() - clientStatistics.getLastSeen()) / 1000;
                // A last-seen time later than the device clock would give a negative age, so it is
                // shown as 0 s.
                if (durationInSeconds < 0) {
                    durationInSeconds = 0;
                }
                displayInfo = EzmUtils.getLastTimeFromSeconds(context, durationInSeconds, false, true);
                break;
            default:
                displayInfo = "";
                break;
        }
        clientViewHolder.infoText.setText(displayInfo);
        clientViewHolder.rssiIcon.setImageResource(EzmUtils.getRssiIconID(clientStatistics.getRSSI()));

        // Favorite rows get a solid star and others an outline; the star is made visible on every
        // bind.
        if (clientStatistics.isFavorite) {
            clientViewHolder.favoriteIcon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_star_solid));
        } else {
            clientViewHolder.favoriteIcon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_star_regular));
        }

        clientViewHolder.favoriteIcon.setVisibility(View.VISIBLE);

        String radioBand = clientStatistics.getDisplayRadioBand();
        // Visibility depends on the raw band being non-null while the text uses the display form,
        // so a row with no band hides the badge.
        clientViewHolder.radioText.setVisibility(clientStatistics.getRadioBand() != null ? View.VISIBLE : View.GONE);
        clientViewHolder.radioText.setText(radioBand);

        // Only the exact strings "2.4G" and "5G" get their own colours; any other display band
        // takes the 6 GHz style.
        if ("2.4G".equals(radioBand)) {
            clientViewHolder.radioText.setBackground(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.background_radio_24));
            clientViewHolder.radioText.setTextColor(ThemeResources.ColorResolver.getColor(context, R.color.textRadio24));
        } else if ("5G".equals(radioBand)) {
            clientViewHolder.radioText.setBackground(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.background_radio_5));
            clientViewHolder.radioText.setTextColor(ThemeResources.ColorResolver.getColor(context, R.color.textRadio5));
        } else {
            clientViewHolder.radioText.setBackground(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.background_radio_6));
            clientViewHolder.radioText.setTextColor(ThemeResources.ColorResolver.getColor(context, R.color.textRadio6));
        }
        clientViewHolder.hwModeText.setText(EzmUtils.convertToHw_mode(clientStatistics.getRadioBand(), clientStatistics.rate));

        // Blocked wins over VIP when both hold; with neither, the badge is removed from the
        // layout.
        if (clientStatistics.isBlock()) {
            clientViewHolder.statusIcon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_block));
            clientViewHolder.statusIcon.setVisibility(View.VISIBLE);
        } else if (clientStatistics.isVIP()) {
            clientViewHolder.statusIcon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_vip));
            clientViewHolder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            clientViewHolder.statusIcon.setVisibility(View.GONE);
        }

        // The last row's divider spans the full width
        ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) clientViewHolder.divider.getLayoutParams();
        // Set on every bind since recycled holders keep the previous margin; rows other than the
        // last are inset by 15 dp converted to pixels.
        params.setMargins(position == clients.size() - 1 ? 0 : EzmUtils.convertDPtoPixel(context, 15.0F), 0, 0, 0);
        clientViewHolder.divider.setLayoutParams(params);
    }

    public static class ClientViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView macText;
        public TextView infoText;
        public TextView radioText;
        public ImageView rssiIcon;
        public ImageView favoriteIcon;
        public ImageView statusIcon;
        public TextView hwModeText;
        public View divider;

        public ClientViewHolder(@NonNull View itemView) {
            super(itemView);
            LinearLayout layoutAll = itemView.findViewById(R.id.layout_all);
            icon = itemView.findViewById(R.id.imageview_icon);
            statusIcon = itemView.findViewById(R.id.iv_status);
            rssiIcon = itemView.findViewById(R.id.icon_rssi);
            nameText = itemView.findViewById(R.id.tv_name);
            macText = itemView.findViewById(R.id.tv_mac);
            favoriteIcon = itemView.findViewById(R.id.iv_favorite);
            infoText = itemView.findViewById(R.id.tv_info);
            radioText = itemView.findViewById(R.id.tv_radio);
            hwModeText = itemView.findViewById(R.id.tv_hw_mode);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
