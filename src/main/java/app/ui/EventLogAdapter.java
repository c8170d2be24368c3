/*
 * Lists device event logs in a RecyclerView, one expandable row per entry, reading from logs by
 * position. Binding maps the log's category to a name color and to which name is shown: the device
 * name for device logs, the operator name for system and config logs. It also maps the priority to
 * a severity icon and formats the date in the adapter's time zone. The adapter is set as each
 * row's click listener, with the position stored as the view tag, while the expand toggle is
 * handled inside each holder.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.DeviceLogList;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import my.util.EzmUtils;

/**
 * 顯示事件Log列表
 */
public class EventLogAdapter extends BaseRecyclerAdapter {

    public final Context context;

    public final List<DeviceLogList.DeviceLog> logs;
    public List<DeviceLogList.DeviceLog> filteredLogs;
    /**
     * Never null after construction, because a null argument falls back to the device default
     * zone. The field is public and can be replaced; rows bound afterwards use the new zone.
     */
    public TimeZone timeZone;

    public EventLogAdapter(Context context, TimeZone timeZone) {
        this.context = context;
        logs = new ArrayList<>();
        filteredLogs = new ArrayList<>();
        this.timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dashboard_event_list, viewGroup, false);
        return new EventLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        EventLogViewHolder eventLogViewHolder = (EventLogViewHolder) holder;
        // The position tag lets the shared click handler identify the row. It is reset on every
        // bind because holders are recycled across positions.
        eventLogViewHolder.itemView.setTag(position);
        eventLogViewHolder.itemView.setOnClickListener(this);
        // Rows are always bound collapsed, so a recycled holder that was expanded does not show
        // another log's details open.
        eventLogViewHolder.expandIcon.setRotation(0);
        eventLogViewHolder.detailLayout.setVisibility(View.GONE);

        DeviceLogList.DeviceLog log = logs.get(position);

        // ssid text
        String ssidInfo = null;
        EzmUtils.EventsType eventsType = EzmUtils.EventsType.fromString(log.category);
        // An unrecognized category leaves ssidInfo null, and the later setText(null) shows an
        // empty name.
        if (eventsType != null) {

            // Categories without a case here set neither the color nor the name.
            switch (eventsType) {
                case device_log:
                    eventLogViewHolder.ssidText.setTextColor(context.getColor(R.color.colorPrimary));
                    if (log.data != null) {
                        ssidInfo = log.data.device_name;
                    }

                    break;
                case system_log:
                case config_log:
                    eventLogViewHolder.ssidText.setTextColor(context.getColor(R.color.textColorPrimary));
                    if (log.data != null) {
                        ssidInfo = log.data.operator_name;
                    }
                    break;
            }
        }

        // description text
        String desc = log.notification_description;
        eventLogViewHolder.descText.setText(desc);

        // notification title
        eventLogViewHolder.titleText.setText(log.notification_title);

        // priority icon
        EzmUtils.PriorityType priorityType = EzmUtils.PriorityType.fromString(log.priority);
        if (priorityType != null) {
            eventLogViewHolder.priorityIcon.setImageDrawable(context.getDrawable(EzmUtils.getSeverityIcon(priorityType)));
        }
        // For an unknown priority the icon is INVISIBLE rather than GONE, so it keeps its space in
        // the row.
        eventLogViewHolder.priorityIcon.setVisibility(priorityType == null ? View.INVISIBLE : View.VISIBLE);

        // time text
        eventLogViewHolder.timeText.setText(EzmUtils.convertSecondToDateString((log.date == null ? 0 : log.date), timeZone));

        // ssid/operator text
        eventLogViewHolder.ssidText.setText(ssidInfo);
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public static class EventLogViewHolder extends RecyclerView.ViewHolder {

        public TextView ssidText;
        public TextView timeText;
        public TextView titleText;
        public TextView descText;
        public ImageView priorityIcon;
        public RelativeLayout detailLayout;
        public ImageView expandIcon;

        public EventLogViewHolder(@NonNull View itemView) {
            super(itemView);

            RelativeLayout bgLayout = itemView.findViewById(R.id.layout_all);
            ssidText = itemView.findViewById(R.id.tv_ssid);
            timeText = itemView.findViewById(R.id.tv_time);
            titleText = itemView.findViewById(R.id.tv_notifi_title);
            descText = itemView.findViewById(R.id.tv_desc);
            priorityIcon = itemView.findViewById(R.id.iv_ring);
            detailLayout = itemView.findViewById(R.id.layout_detail);
            expandIcon = itemView.findViewById(R.id.iv_next);

            RelativeLayout expandLayout = itemView.findViewById(R.id.layout_expand);
            expandLayout.setOnClickListener(new View.OnClickListener() {

                public boolean expanded = false;

                @Override
                public void onClick(View v) {
                    // Expansion is worked out from the detail view's visibility at click time, so
                    // a collapse done in onBindViewHolder is taken into account. The expanded
                    // field is simply overwritten on each click.
                    expanded = detailLayout.getVisibility() != View.VISIBLE;

                    // Collapsed shows the arrow at 0 degrees; expanded turns it 90 degrees.
                    expandIcon.setRotation(expanded ? 90 : 0);
                    detailLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
}
