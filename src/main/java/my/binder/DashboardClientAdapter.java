/*
 * Binds a list of client statistics to RecyclerView rows, each showing an OS icon, name, MAC, a
 * configurable info line, a signal icon, a favorite star, radio band, hardware mode and a block or
 * VIP badge. setData replaces the rows and redraws, resetData empties them, and updateList
 * switches which field fills the info line and redraws every row. Rows are inflated from
 * item_dashboard_client_list, and their views are looked up once in ViewHolder.
 */
package my.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ClientStatistics;

import java.util.ArrayList;
import java.util.List;

import my.SimpleListAdapter;
import my.util.EzmUtils;

public class DashboardClientAdapter extends SimpleListAdapter<DashboardClientAdapter.ViewHolder> {
    private static final String TAG = "DashboardClientAdapter";
    private static final boolean DEBUG = false;
    private final Context context;

    /**
     * Rows are read from this list. setData clears it and copies the caller's entries in, so
     * adding or removing items in the caller's list later does not change the rows.
     */
    private final List<ClientStatistics> infoList;
    private List<ClientStatistics> infoList_origin;
    /**
     * Controls the info line under each client's name; rows start out showing the SSID name.
     */
    private EzmUtils.DeviceOption displayOption = EzmUtils.DeviceOption.ssid_name;

    public DashboardClientAdapter(Context context) {
        this.context = context;
        this.infoList = new ArrayList<>();
        this.infoList_origin = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dashboard_client_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ClientStatistics info = infoList.get(position);
        holder.imageview_icon.setImageDrawable(EzmUtils.getDevOsIcon(context, info.os));

        // set name
        String deviceName = info.deviceName;
        String originalName = info.originalName;
        // The device name is used when it is non-empty. Otherwise the row falls back to the
        // original name, which may itself be null.
        String finalName = (deviceName == null || deviceName.isEmpty())? originalName : deviceName;
        holder.tv_name.setText(finalName);

        // set mac
        holder.tv_mac.setText(EzmUtils.getMacString(info.macAddress));

        // set info by display option
        holder.tv_info.setText(getInfoString(info));

        // set rssi icon
        holder.icon_rssi.setImageResource(EzmUtils.getRssiIconID(info.getRSSI()));

        // set favorite
        if (info.isFavorite) {
            holder.ivFavorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_solid));
        } else {
            holder.ivFavorite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_regular));
        }
        holder.ivFavorite.setVisibility(View.VISIBLE);

        // set radio
        holder.tv_radio.setVisibility(info.getRadioBand() == null ? View.GONE : View.VISIBLE);
        holder.tv_radio.setText(info.getDisplayRadioBand());
        String hw_mode = EzmUtils.convertToHw_mode(info.getRadioBand(), info.rate);
        holder.tv_hw_mode.setText(hw_mode);

        // set state
        if (info.isBlock()) {
            holder.ivStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_block));
            holder.ivStatus.setVisibility(View.VISIBLE);
        } else if(info.isVIP()) {
            holder.ivStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vip));
            holder.ivStatus.setVisibility(View.VISIBLE);
        } else {
            holder.ivStatus.setVisibility(View.GONE);
        }

        //set divider
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.divider.getLayoutParams();
        // The last row's divider starts at the left edge, while every other divider is indented by
        // 15dp converted to pixels.
        int left = (position == infoList.size() - 1) ? 0 : EzmUtils.convertDPtoPixel(context, 15.0F);
        layoutParams.setMargins(left,0,0,0);
        holder.divider.setLayoutParams(layoutParams);
    }

    /**
     * Returns an empty string for null names and for options without a case. For last_seen, a
     * client seen 90,000 ms ago gives 90 seconds. A lastSeen later than the current time gives a
     * negative result, which is raised to 0.
     */
    private String getInfoString(ClientStatistics info) {
        switch (displayOption) {
            case ssid_name:
                return (info.ssidName != null)? info.ssidName : "";
            case last_ap:
                return (info.lastAPName != null)? info.lastAPName : "";
            case last_seen:
                long second = (System.currentTimeMillis() - (info.getLastSeen()))/1000;
                if(second < 0)
                    second = 0;
                return EzmUtils.getLastTimeFromSeconds(context, second, false, true);
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    /**
     * Data must not be null, because ArrayList.addAll throws on a null collection. The caller's
     * list itself is stored in infoList_origin.
     */
    public void setData(List<ClientStatistics> data) {
        this.infoList.clear();
        this.infoList_origin = data;
        infoList.addAll(data);
        notifyDataSetChanged();
    }

    public void resetData() {
        this.infoList.clear();
        this.infoList_origin = null;
        notifyDataSetChanged();
    }

    /**
     * A null option is ignored: the current option stays and no redraw happens.
     */
    public void updateList(EzmUtils.DeviceOption displayOption) {
        if(displayOption == null) {
            return;
        }
        this.displayOption = displayOption;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, found once when the row is created, so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_all;
        ImageView imageview_icon;
        ImageView ivStatus;
        ImageView icon_rssi;
        TextView tv_name;
        TextView tv_mac;
        ImageView ivFavorite;
        TextView tv_info;
        TextView tv_radio;
        TextView tv_hw_mode;
        View divider;

        ViewHolder(View view) {
            super(view);
            layout_all = view.findViewById(R.id.layout_all);
            imageview_icon = view.findViewById(R.id.imageview_icon);
            ivStatus = view.findViewById(R.id.iv_status);
            icon_rssi = view.findViewById(R.id.icon_rssi);
            tv_name = view.findViewById(R.id.tv_name);
            tv_mac = view.findViewById(R.id.tv_mac);
            ivFavorite = view.findViewById(R.id.iv_favorite);
            tv_info = view.findViewById(R.id.tv_info);
            tv_radio = view.findViewById(R.id.tv_radio);
            tv_hw_mode = view.findViewById(R.id.tv_hw_mode);
            divider = view.findViewById(R.id.divider);
        }
    }
}
