/*
 * Renders one RecyclerView row per port schedule, each with a port label, a selection checkbox and
 * seven weekday bars on which coloured time spans and reset markers are drawn. The constructor
 * copies the locked ports, their VLAN tags and the schedule list, and rows look up locked and
 * selected state by 1-based port index (adapter position + 1). A full bind rebuilds the row's
 * constraint layout from scratch, while a "PAYLOAD_SELECTED" bind only refreshes the checkbox;
 * clearSelection triggers that bind for every row after emptying the selection. Times map onto 144
 * ten-minute slots per day, scaled to timelineWidth pixels.
 */
package app.handlers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SwitchPoEScheduling;

import app.ssid.ClickDispatcher;
import app.dashboard.CheckedChangeListener;
import views.ViewInflater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import my.util.EzmUtils;
import androidx.core.content.ContextCompat;

public class PoeScheduleAdapter extends RecyclerView.Adapter {
    /**
     * Pixel width that stands for a full 24-hour day; span widths, margins and reset positions are
     * all fractions of it over 144 slots.
     */
    public final int timelineWidth;
    public final ScheduleHost host;
    public final int labelWidth;
    public boolean editable;
    /**
     * Holds 1-based indices (adapter position + 1) of rows whose checkbox is ticked; emptied by
     * clearSelection.
     */
    public final Set<Integer> selectedPositions = new HashSet<>();
    /**
     * 1-based indices of locked ports: their schedule is never drawn, their checkbox is disabled
     * and their label gets the VLAN tag suffix.
     */
    public final Set<Integer> lockedPositions = new HashSet<>();
    /**
     * Maps a locked port's 1-based index to the tag shown after its label as " (tN)".
     */
    public final Map<Integer, Integer> vlanTags = new HashMap<>();
    public final List<SwitchPoEScheduling> schedules = new ArrayList<>();

    public PoeScheduleAdapter(boolean editable,
                              int timelineWidth,
                              Set<Integer> ignoredPorts,
                              Map<Integer, Integer> taggedVlans,
                              List<SwitchPoEScheduling> schedules,
                              ScheduleHost host) {
        this.editable = editable;
        this.timelineWidth = timelineWidth;
        if (ignoredPorts != null && ignoredPorts.size() > 0) {
            this.lockedPositions.addAll(new ArrayList<>(ignoredPorts));
        }
        if (taggedVlans != null && taggedVlans.size() > 0) {
            this.vlanTags.putAll(taggedVlans);
        }
        // Unlike the two optional collections above, schedules must be non-null; an empty list
        // leaves the adapter with zero rows.
        if (schedules.size() > 0) {
            this.schedules.addAll(new ArrayList<>(schedules));
        }
        this.host = host;
        // The label column is 80 dp when any port is locked, since the tag suffix can then appear,
        // otherwise 60 dp; each holder applies it in its constructor.
        this.labelWidth = this.lockedPositions.size() == 0 ? 60 : 80;
    }

    /**
     * Empties the selection, rebinds every row with the selection payload so only checkboxes
     * refresh, then reports 0 to the host, which must be a PoESchedulingActivity or the cast
     * throws.
     */
    public void clearSelection() {
        selectedPositions.clear();
        notifyItemRangeChanged(0, getItemCount(), "PAYLOAD_SELECTED");
        ((PoESchedulingActivity) host).updateSelection(0);
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return new ScheduleViewHolder(ViewInflater.inflate(parent, R.layout.item_switch_poe_schedule, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // The row id is the port number text parsed as a long, so a non-numeric portNumber throws
        // NumberFormatException.
        return Long.parseLong(schedules.get(position).portNumber);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        ScheduleViewHolder holder = (ScheduleViewHolder) vh;
        boolean locked = lockedPositions.contains(position + 1);
        SwitchPoEScheduling portSchedule = schedules.get(position);
        boolean expanded = portSchedule.enabled && !locked;
        // A recycled holder still carries spans and reset lines from its previous port; clearing
        // and re-adding the timeline and the seven day views keeps them from piling up.
        holder.detailLayout.removeAllViews();
        holder.detailLayout.addView(holder.timelineLayout);

        for (View dayView : holder.dayViews) {
            holder.detailLayout.addView(dayView);
            // INVISIBLE rather than GONE keeps the day bars taking up their space for disabled or
            // locked ports.
            dayView.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
        }

        StringBuilder label = new StringBuilder(portSchedule.portNumber);
        // Locked ports show their VLAN tag, e.g. port "5" tagged 100 becomes "5 (t100)"; an index
        // with no tag appends "null".
        if (locked) {
            label.append(" (t");
            label.append(vlanTags.get(position + 1));
            label.append(")");
        }
        holder.portLabel.setText(label.toString());
        holder.checkBox.setEnabled(editable && !locked);
        holder.checkBox.setChecked(selectedPositions.contains(position + 1));

        if (portSchedule.enabled && !locked) {
            for (SwitchPoEScheduling.SchedulingDetail schedulingDetail : portSchedule.schedulingDetailArray) {
                View weekdayView = null;
                // A weekday string not listed here leaves weekdayView null, and that detail is
                // skipped.
                switch (schedulingDetail.weekday) {
                    case "sunday":
                        weekdayView = holder.sundayView;
                        break;
                    case "monday":
                        weekdayView = holder.mondayView;
                        break;
                    case "tuesday":
                        weekdayView = holder.tuesdayView;
                        break;
                    case "wednesday":
                        weekdayView = holder.wednesdayView;
                        break;
                    case "thursday":
                        weekdayView = holder.thursdayView;
                        break;
                    case "friday":
                        weekdayView = holder.fridayView;
                        break;
                    case "saturday":
                        weekdayView = holder.saturdayView;
                        break;
                }
                if (weekdayView != null) {
                    // Colours swap with the action: for "on" the bar is the unavailable colour and
                    // the span primary, for any other action the reverse, so the span always
                    // contrasts with its bar.
                    boolean on = schedulingDetail.action.equals("on");
                    weekdayView.setBackgroundColor(on ? holder.unavailableColor : holder.primaryColor);

                    View timeSpan = new View(holder.context);
                    timeSpan.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, holder.rowHeight));
                    timeSpan.setBackgroundColor(on ? holder.primaryColor : holder.unavailableColor);

                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) timeSpan.getLayoutParams();
                    lp.topToTop = weekdayView.getId();
                    lp.bottomToBottom = weekdayView.getId();
                    // Example: startTime "08:30" gives slot 51 and endTime "17:00" gives slot 102;
                    // with timelineWidth 720 the span is 51 * 720 / 144 = 255 px wide.
                    int startTimeSlot = holder.parseTimeSlot(schedulingDetail.startTime);
                    int endTimeSlot = holder.parseTimeSlot(schedulingDetail.endTime);
                    // A day is split into 144 ten-minute slots spread over the timeline width
                    lp.width = (int) ((endTimeSlot - startTimeSlot) * timelineWidth / 144f);
                    // A span starting at midnight pins to the bar's left edge and one ending at
                    // slot 144 ("24:00") pins to its right edge; any other span is left-anchored
                    // with a margin, e.g. slot 51 at 720 px gives 255 px; -1 clears the unused
                    // constraint.
                    if (startTimeSlot == 0) {
                        lp.leftToLeft = weekdayView.getId();
                        lp.rightToRight = -1;
                        lp.setMarginStart(0);
                    } else if (endTimeSlot == 144) {
                        lp.leftToLeft = -1;
                        lp.rightToRight = weekdayView.getId();
                        lp.setMarginStart(0);
                    } else {
                        lp.leftToLeft = weekdayView.getId();
                        lp.rightToRight = -1;
                        lp.setMarginStart((int) (timelineWidth * startTimeSlot / 144f));
                    }
                    timeSpan.setLayoutParams(lp);
                    holder.detailLayout.addView(timeSpan);

                    // The reset marker is a resetWidth-wide line constrained to both edges of the
                    // day bar, so horizontalBias places it along the bar, e.g. "12:00" is slot 72
                    // and bias 0.5.
                    if (schedulingDetail.isResetEnabled) {
                        View resetLine = new View(holder.context);
                        resetLine.setLayoutParams(new ConstraintLayout.LayoutParams(holder.resetWidth, holder.rowHeight));
                        resetLine.setBackgroundColor(holder.highlightColor);
                        ConstraintLayout.LayoutParams resetParams = (ConstraintLayout.LayoutParams) resetLine.getLayoutParams();
                        resetParams.topToTop = weekdayView.getId();
                        resetParams.bottomToBottom = weekdayView.getId();
                        resetParams.leftToLeft = weekdayView.getId();
                        resetParams.rightToRight = weekdayView.getId();
                        resetParams.horizontalBias = holder.parseTimeSlot(schedulingDetail.resetTime) / 144f;
                        resetLine.setLayoutParams(resetParams);
                        holder.detailLayout.addView(resetLine);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position, @NonNull List payloads) {
        // With no payload the row is fully rebound; otherwise only the first payload is examined,
        // and the selection payload just re-reads the checkbox state at the holder's current
        // position.
        if (payloads.isEmpty()) {
            onBindViewHolder(vh, position);
        } else {
            String payload = (String) payloads.get(0);
            if (payload.equals("PAYLOAD_SELECTED")) {
                ScheduleViewHolder holder = (ScheduleViewHolder) vh;
                holder.checkBox.setChecked(selectedPositions.contains(holder.getAdapterPosition() + 1));
            }
        }
    }

    /**
     * Caches colours, pixel sizes and view references once per inflated row so that binds reuse
     * them; it also reads the adapter's labelWidth, editable and schedules.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {
        public final PoeScheduleAdapter adapter = PoeScheduleAdapter.this;
        public PoeScheduleAdapter getAdapter() {
            return PoeScheduleAdapter.this;
        }
        public final Context context;
        public final int primaryColor;
        public final int unavailableColor;
        public final int highlightColor;
        public final int rowHeight;
        public final int resetWidth;
        public final View[] dayViews;
        public AppCompatCheckBox checkBox;
        public ConstraintLayout detailLayout;
        public LinearLayout timelineLayout;
        public TextView portLabel;
        public View sundayView, thursdayView, mondayView, fridayView, tuesdayView, saturdayView, wednesdayView;

        public ScheduleViewHolder(View v) {
            super(v);

            context = v.getContext();
            primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
            unavailableColor = ContextCompat.getColor(context, R.color.background_poe_unavailable);
            highlightColor = ContextCompat.getColor(context, R.color.orangePrimaryLight);
            // Weekday bar height in pixels, used as the height of both time spans and reset lines.
            rowHeight = EzmUtils.convertDPtoPixel(context, 10F);
            resetWidth = EzmUtils.convertDPtoPixel(context, 1.5F);

            detailLayout = v.findViewById(R.id.cl_scheduling_detail);
            timelineLayout = v.findViewById(R.id.ll);
            checkBox = v.findViewById(R.id.cb);
            portLabel = v.findViewById(R.id.tv_port);
            sundayView = v.findViewById(R.id.view_sunday);
            mondayView = v.findViewById(R.id.view_monday);
            tuesdayView = v.findViewById(R.id.view_tuesday);
            wednesdayView = v.findViewById(R.id.view_wednesday);
            thursdayView = v.findViewById(R.id.view_thursday);
            fridayView = v.findViewById(R.id.view_friday);
            saturdayView = v.findViewById(R.id.view_saturday);
            sundayView.setOnClickListener(new SundayThursdayClickListener(this, 0));
            mondayView.setOnClickListener(new MondayFridayClickListener(this, 0));
            tuesdayView.setOnClickListener(new TuesdaySaturdayClickListener(this, 0));
            wednesdayView.setOnClickListener(new ClickDispatcher(this, 24));
            thursdayView.setOnClickListener(new SundayThursdayClickListener(this, 1));
            fridayView.setOnClickListener(new MondayFridayClickListener(this, 1));
            saturdayView.setOnClickListener(new TuesdaySaturdayClickListener(this, 1));
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 9));

            // Sunday to Saturday order; onBindViewHolder re-adds them in this order after clearing
            // the layout.
            dayViews = new View[]{sundayView, mondayView, tuesdayView, wednesdayView, thursdayView, fridayView, saturdayView};

            // labelWidth is fixed for the adapter's lifetime, so the timeline column width is set
            // once here rather than on every bind.
            ViewGroup.MarginLayoutParams ll_lp = (ConstraintLayout.LayoutParams) timelineLayout.getLayoutParams();
            ll_lp.width = EzmUtils.convertDPtoPixel(context, labelWidth);
            timelineLayout.setLayoutParams(ll_lp);

            // Initial state only; onBindViewHolder also disables the checkbox for locked ports.
            checkBox.setEnabled(editable);
        }

        /**
         * Converts "HH:mm" to a ten-minute slot by truncation, e.g. "08:35" is 515 minutes and
         * slot 51, while "24:00" gives 144, the end of the timeline. Null, a missing colon or
         * non-numeric parts all end in the catch.
         */
        public final int parseTimeSlot(String hhmmTime) {
            try {
                String[] segs = hhmmTime.split(":");
                int hhmm = Integer.parseInt(segs[0]) * 60 + Integer.parseInt(segs[1]);
                return hhmm / 10;
            } catch (Exception e) {
                // a malformed time falls back to the first slot
            }
            return 0;
        }

        /**
         * Returns the first detail for the given weekday in the schedule at this holder's current
         * adapter position, or null if that day has none.
         */
        public final SwitchPoEScheduling.SchedulingDetail findDetail(String weekday) {
            for (SwitchPoEScheduling.SchedulingDetail schedulingDetail : schedules.get(getAdapterPosition()).schedulingDetailArray) {
                if (schedulingDetail.weekday.equals(weekday)) {
                    return schedulingDetail;
                }
            }
            return null;
        }
    }
}
