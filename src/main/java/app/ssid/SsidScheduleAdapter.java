/*
 * Shows a fixed seven-row weekly schedule, one row per schedules entry. Each row has a day title,
 * an available/unavailable choice and a start–end range bar. setMode rewrites every entry from a
 * preset and rebinds rows with a template payload; bind copies the enabled flag and the entry's
 * fields into the row's views. Times move between "HH:mm" text and slot numbers through
 * parseTimeToSlot and slotToTime, where a slot is ten minutes, so 0 is 00:00 and 144 is 24:00.
 */
package app.ssid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickDispatcher;

import com.melberel.pelvato.R;
import com.jaygoo.widget.RangeSeekBar;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;

public class SsidScheduleAdapter extends RecyclerView.Adapter {

    /**
     * The row count is fixed whatever the size of schedules, so schedules needs at least seven
     * entries, or get(pos) throws during bind.
     */
    private static final int ITEM_COUNT = 7;
    private static final String PAYLOAD_TEMPLATE = "PAYLOAD_TEMPLATE";

    /**
     * Read by every bind to enable or disable all of a row's controls. Changing it shows only
     * after the rows are rebound.
     */
    public boolean enabled = false;
    public ScheduleMode mode = ScheduleMode.CUSTOM;
    public final ScheduleListener listener;

    /**
     * Template values are written to every schedules entry here, and the payload bind rebinds the
     * rows. The listener must be a ScheduleFragment, or the cast below
     * throws ClassCastException.
     */
    public void setMode(@NonNull ScheduleMode mode) {
        this.mode = mode;
        for (int pos = 0; pos < schedules.size(); pos++) {
            applyMode(pos);
        }

        // 只通知模板套用，不刷新整個列表（保留使用者狀態）
        notifyItemRangeChanged(0, ITEM_COUNT, PAYLOAD_TEMPLATE);
        ((ScheduleFragment) listener).notifySwitchChanged();
    }

    public interface ScheduleListener {

    }

    public SsidScheduleAdapter(ScheduleListener listener) {
        this.listener = listener;
    }

    public enum ScheduleMode {
        ALWAYS,     // Always Available (00:00–24:00)
        EVERYDAY,   // Everyday Available (08:00–17:00)
        WEEKDAY,    // Weekday Available
        CUSTOM,     // Custom Schedule（保留使用者狀態）
    }

    /**
     * Must be assigned before the first bind or setMode, since both read it without a null check.
     * Its entries are changed in place by applyMode.
     */
    public List<SsidDetails.DailySchedule> schedules;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        ((ScheduleViewHolder) holder).bind(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos, @NonNull List payloads) {
        // Both branches do a full bind. A different String payload is ignored, and a payload that
        // is not a String throws ClassCastException from the cast.
        if (payloads.isEmpty()) {
            ((ScheduleViewHolder) holder).bind(pos);
        } else if (((String) payloads.get(0)).equals(PAYLOAD_TEMPLATE)) {
            ((ScheduleViewHolder) holder).bind(pos);
        }
    }

    /**
     * Writes the preset for the current mode into entry pos. For example, under WEEKDAY, positions
     * 1 to 5 become available 08:00–17:00, and positions 0 and 6 become unavailable with
     * 00:00–24:00 kept as their range.
     */
    private void applyMode(int pos) {
        SsidDetails.DailySchedule s = schedules.get(pos);
        switch (mode) {
            case ALWAYS:
                s.is_available = true;
                s.start_time = "00:00";
                s.end_time = "24:00";
                break;
            case EVERYDAY:
                s.is_available = true;
                s.start_time = "08:00";
                s.end_time = "17:00";
                break;
            case WEEKDAY:
                // First and last day of the list are off
                if (pos == 0 || pos == 6) {
                    s.is_available = false;
                    s.start_time = "00:00";
                    s.end_time = "24:00";
                } else {
                    s.is_available = true;
                    s.start_time = "08:00";
                    s.end_time = "17:00";
                }
                break;
            case CUSTOM:
                // 保留現有值
                break;
        }
    }

    @Override
    public int getItemCount() {
        return ITEM_COUNT;
    }

    /**
     * Caches the row's views once, and reads the outer adapter's enabled flag and schedules list
     * on each bind.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final SsidScheduleAdapter adapter = SsidScheduleAdapter.this;

        public TextView titleView;
        public LinearLayout availableLayout;
        public TextView availableText;
        public TextView unavailableText;

        public LinearLayout timeLayout;
        public TextView startTimeView;
        public TextView endTimeView;
        public RangeSeekBar timeRangeBar;

        public boolean available;
        public static final int DEFAULT_VALUE = 0;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            titleView = itemView.findViewById(R.id.tv_title);

            availableLayout = itemView.findViewById(R.id.ll_available);
            availableText = itemView.findViewById(R.id.tv_available);
            unavailableText = itemView.findViewById(R.id.tv_unavailable);

            timeLayout = itemView.findViewById(R.id.ll_time);
            startTimeView = itemView.findViewById(R.id.tv_start);
            endTimeView = itemView.findViewById(R.id.tv_end);
            timeRangeBar = itemView.findViewById(R.id.sb);
            // Each control's listener gets this holder and a fixed integer code that selects what
            // the click does.
            availableText.setOnClickListener(new app.dashboard.ClickDispatcher(this, 26));

            unavailableText.setOnClickListener(new ClickDispatcher(this, 28));

            timeRangeBar.setOnRangeChangedListener(new TimeRangeSeekListener(this));

            startTimeView.setOnClickListener(new MultiClickListener(this, 5));

            endTimeView.setOnClickListener(new app.dashboard.handlers.TargetActionClickListener(this, 8));
        }

        @SuppressLint("SetTextI18n")
        public void bind(int pos) {
            // These enabled states are set first because updateAvailabilityStyle, called later in
            // bind, overrides the two choice labels. The label for the current choice ends up
            // disabled and the other one enabled.
            availableLayout.setEnabled(enabled);
            availableText.setEnabled(enabled);
            unavailableText.setEnabled(enabled);
            timeLayout.setEnabled(enabled);
            startTimeView.setEnabled(enabled);
            endTimeView.setEnabled(enabled);
            timeRangeBar.setEnabled(enabled);


            SsidDetails.DailySchedule schedule = schedules.get(pos);

            String weekDay = schedule.week_day;
            // A null week_day throws here. An empty one would throw in the substring calls below.
            Objects.requireNonNull(weekDay);
            String day = "";
            // The seven lowercase English names map to localized string resources, and any other
            // value is shown as the raw text with its first letter capitalized.
            switch (weekDay) {
                case "monday":
                    day = context.getString(R.string.Monday);
                    break;
                case "tuesday":
                    day = context.getString(R.string.Tuesday);
                    break;
                case "wednesday":
                    day = context.getString(R.string.Wednesday);
                    break;
                case "thursday":
                    day = context.getString(R.string.Thursday);
                    break;
                case "friday":
                    day = context.getString(R.string.Friday);
                    break;
                case "saturday":
                    day = context.getString(R.string.Saturday);
                    break;
                case "sunday":
                    day = context.getString(R.string.Sunday);
                    break;
                default:
                    day = weekDay.substring(0, 1).toUpperCase() + weekDay.substring(1).toLowerCase();
            }

            // The case is normalized again after the lookup, so a resource string such as "MONDAY"
            // is also shown as "Monday".
            day = day.substring(0, 1).toUpperCase() + day.substring(1).toLowerCase();

            titleView.setText(day);

            available = schedule.is_available;
            updateAvailabilityStyle();

            startTimeView.setText(schedule.start_time);
            endTimeView.setText(schedule.end_time);

            // Each time becomes a slot, so "08:00" to "17:00" sets the bar to 48 and 102.
            timeRangeBar.setProgress(parseTimeToSlot(schedule.start_time), parseTimeToSlot(schedule.end_time));
        }

        /**
         * When available, the bar's selected span uses the primary colour and the rest uses the
         * background colour, and unavailable swaps them and uses the disabled thumb drawable. The
         * chosen label is at full opacity and the other at half.
         */
        public final void updateAvailabilityStyle() {
            if (available) {
                availableText.setEnabled(false);
                unavailableText.setEnabled(true);
                availableText.setAlpha(1f);
                unavailableText.setAlpha(0.5f);
                timeRangeBar.getLeftSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb);
                timeRangeBar.getRightSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb);
                timeRangeBar.setProgressDefaultColor(ContextCompat.getColor(itemView.getContext(), R.color.range_bar_background));
                timeRangeBar.setProgressColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
            } else {
                availableText.setEnabled(true);
                unavailableText.setEnabled(false);
                availableText.setAlpha(0.5f);
                unavailableText.setAlpha(1f);
                timeRangeBar.getLeftSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb_disable);
                timeRangeBar.getRightSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb_disable);
                timeRangeBar.setProgressDefaultColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                timeRangeBar.setProgressColor(ContextCompat.getColor(itemView.getContext(), R.color.range_bar_background));
            }
        }

        /**
         * Builds the choices from the times now shown in the row rather than from schedules, so it
         * reflects edits made but not yet saved.
         */
        public final String[] buildTimeSlots(boolean forEndTime) {
            int start = parseTimeToSlot(startTimeView.getText().toString());
            int end = parseTimeToSlot(endTimeView.getText().toString());

            ArrayList<String> result = new ArrayList<>();

            if (forEndTime) {
                // With the flag set, this lists every slot before the current end. An end of 09:00
                // (slot 54) gives 00:00 to 08:50, and an end of 00:00 gives an empty array.
                for (int i = 0; i < end; i++) {
                    result.add(slotToTime(i));
                }
            } else {
                // Otherwise it lists every slot after the current start up to 24:00. A start of
                // 08:00 (slot 48) gives 08:10 to 24:00, 96 entries.
                for (int i = start + 1; i <= 144; i++) {
                    result.add(slotToTime(i));
                }
            }

            return result.toArray(new String[0]);
        }

        /**
         * Any parse failure, such as no colon, non-digits or null, returns 0, so bad text shows as
         * 00:00.
         */
        public final int parseTimeToSlot(@NonNull String time) {
            try {
                String[] parts = time.split(":");
                int hh = Integer.parseInt(parts[0]);
                int mm = Integer.parseInt(parts[1]);
                // Integer division truncates to the ten-minute slot, so "08:15" gives (480+15)/10
                // = 49, which maps back to "08:10".
                return (hh * 60 + mm) / 10;
            } catch (Exception e) {
                return DEFAULT_VALUE;
            }
        }

        @NonNull
        public final String slotToTime(int cur) {
            try {
                // Slot 51 gives 510 minutes, 8 hours and 30 minutes, so "08:30". Slot 144 gives
                // "24:00", because hours are not wrapped at 24.
                int total = cur * 10;
                int hh = total / 60;
                String hhStr = hh < 10 ? "0" + hh : String.valueOf(hh);
                int mm = total % 60;
                String mmStr = mm < 10 ? "0" + mm : String.valueOf(mm);
                return hhStr + ":" + mmStr;
            } catch (Exception e) {
                return "00:00";
            }
        }
    }
}
