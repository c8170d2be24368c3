/*
 * Shows a list of device log entries, one expandable row each. The list data is copied into the
 * adapter by `setData` and emptied by `resetData`. For each row, `onBindViewHolder` maps the
 * entry's category and priority strings through `EzmUtils` enums to pick text colour, name source
 * and severity icon, and formats the date in the adapter's time zone. The expanded or collapsed
 * state of a row lives only in its view, and each bind collapses it.
 */
package my.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.DeviceLogList;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import my.SimpleListAdapter;
import my.util.EzmUtils;

public class DashboardEventAdapter extends SimpleListAdapter<DashboardEventAdapter.ViewHolder> {

    private static final String TAG = "DashboardEventAdapter";
    private static final boolean DEBUG = false;

    private final Context context;
    private final List<DeviceLogList.DeviceLog> infoList;
    /**
     * Holds the list object last passed to `setData` itself, not a copy; `resetData` sets it to
     * null.
     */
    private List<DeviceLogList.DeviceLog> infoList_origin;

    /**
     * Used for every row's time text; when the constructor receives null, it falls back to the
     * device default.
     */
    private TimeZone timeZone;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These initialisers run after `super(view)` has set `itemView`, so the lookups see the
         * inflated row.
         */
        RelativeLayout layout_all = itemView.findViewById(R.id.layout_all);
        TextView tv_ssid = itemView.findViewById(R.id.tv_ssid);
        TextView tv_time = itemView.findViewById(R.id.tv_time);
        TextView tv_notifi_title = itemView.findViewById(R.id.tv_notifi_title);
        TextView tv_desc = itemView.findViewById(R.id.tv_desc);
        ImageView iv_ring = itemView.findViewById(R.id.iv_ring);
        RelativeLayout layout_expand = itemView.findViewById(R.id.layout_expand);
        RelativeLayout layout_detail = itemView.findViewById(R.id.layout_detail);
        ImageView iv_next = itemView.findViewById(R.id.iv_next);

        ViewHolder(View view) {
            super(view);

            // The expanded state lives in this listener, one per holder, not per data row.
            // onBindViewHolder collapses the row, so the toggle reads the shown state.
            layout_expand.setOnClickListener(new View.OnClickListener() {
                boolean expand = false;

                @Override
                public void onClick(View v) {
                    // The new state is the opposite of what is shown, so the toggle stays correct
                    // after a rebind has collapsed the row. The arrow turns 90 degrees when the
                    // row is open.
                    expand = layout_detail.getVisibility() != View.VISIBLE;
                    iv_next.setRotation(expand ? 90 : 0);
                    layout_detail.setVisibility(expand ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    public DashboardEventAdapter(Context context, TimeZone timeZone) {
        this.context = context;
        this.infoList = new ArrayList<>();
        this.infoList_origin = new ArrayList<>();
        this.timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
    }

    @Override
    public DashboardEventAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dashboard_event_list, parent, false);

        return new DashboardEventAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DashboardEventAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Resets the arrow and detail panel, because recycled holders may still show an earlier
        // row expanded.
        holder.iv_next.setRotation(0);
        holder.layout_detail.setVisibility(View.GONE);

        DeviceLogList.DeviceLog data = infoList.get(position);
        EzmUtils.EventsType logType = EzmUtils.EventsType.fromString(data.category);

        String ssid = null;
        // When the category is unknown, `fromString` returns null and the name text is set to
        // null. For device logs the text shows `device_name`; for system and config logs it shows
        // `operator_name`.
        if (logType != null) {
            switch (logType) {
                case device_log:
                    holder.tv_ssid.setTextColor(context.getColor(R.color.orglist_bg_blue));
                    ssid = data.data == null ? null : data.data.device_name;
                    break;
                case system_log:
                case config_log:
                    holder.tv_ssid.setTextColor(context.getColor(R.color.login_text_black));
                    ssid = data.data == null ? null : data.data.operator_name;
                    break;
            }
        }
        String detail_info = data.notification_description;
        holder.tv_desc.setText(detail_info);
        holder.tv_notifi_title.setText(data.notification_title);

        EzmUtils.PriorityType priorityType = EzmUtils.PriorityType.fromString(data.priority);
        if (priorityType != null)
            holder.iv_ring.setImageDrawable(context.getDrawable(EzmUtils.getSeverityIcon(priorityType)));
        // `INVISIBLE` rather than `GONE` keeps the icon's space, so rows with and without a
        // priority line up.
        holder.iv_ring.setVisibility(priorityType == null ? View.INVISIBLE : View.VISIBLE);

        // A missing date is shown as second 0 in the adapter's time zone.
        holder.tv_time.setText(EzmUtils.convertSecondToDateString(data.date == null ? 0 : data.date, timeZone));
        holder.tv_ssid.setText(ssid);

    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    /**
     * `addAll` copies the elements into the adapter's own list, so later changes to `list` do not
     * change the shown rows until the next `setData`. `list` must not be null.
     */
    public void setData(List<DeviceLogList.DeviceLog> list) {
        infoList.clear();
        infoList_origin = list;
        infoList.addAll(list);
        notifyDataSetChanged();
    }

    public void resetData(){
        infoList.clear();
        infoList_origin = null;
        notifyDataSetChanged();
    }
}
