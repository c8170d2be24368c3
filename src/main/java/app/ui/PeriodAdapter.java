/*
 * RecyclerView adapter for a weekly schedule: each row is one NetworkFW.Period, with a weekday
 * switch, start and end labels and a range seek bar. setPeriods uses the given array when it has
 * at least seven entries, and otherwise a default week of seven disabled 00:00 to 24:00 periods.
 * onBindViewHolder turns the weekday key into a localized label, fills the texts and sets the
 * range from parsed hours. updateEnabledState then greys the row out when the adapter is not
 * editable or the day is switched off.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.jaygoo.widget.RangeSeekBar;
import com.lorsara.util.pelvato.model.NetworkFW;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import views.ViewInflater;
import app.handlers.ClickDispatcher;
import app.handlers.DispatchClickListener;
import app.dashboard.CheckedChangeListener;

public class PeriodAdapter extends RecyclerView.Adapter {

    public interface PeriodListener {

    }

    /**
     * An inner, non-static class, so each holder can read the adapter's editable flag. Its
     * listeners are created with the holder itself.
     */
    public class PeriodViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE_ITEM = 0;

        public final Context context;
        public final PeriodAdapter adapter = PeriodAdapter.this;
        public SwitchCompat weekdaySwitch;
        public LinearLayout timeLayout;
        public TextView startText;
        public TextView endText;
        public RangeSeekBar rangeBar;

        public PeriodViewHolder(@NonNull View parent) {
            super(parent);
            context = parent.getContext();

            weekdaySwitch = parent.findViewById(R.id.sw_weekday);
            timeLayout = parent.findViewById(R.id.ll_time);
            startText = parent.findViewById(R.id.tv_start);
            endText = parent.findViewById(R.id.tv_end);
            rangeBar = parent.findViewById(R.id.sb);

            rangeBar.setOnRangeChangedListener(new TimeRangeListener(this));
            startText.setOnClickListener(new DispatchClickListener(this, 24));
            endText.setOnClickListener(new ClickDispatcher(this, 23));
            weekdaySwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 12));
        }

        /**
         * The time controls need both an editable adapter and a checked switch. The switch itself
         * follows only editable, so a read-only adapter locks it. Disabled controls are faded to
         * alpha 0.75.
         */
        public final void updateEnabledState()
        {
            boolean enabled = editable && weekdaySwitch.isChecked();
            weekdaySwitch.setEnabled(editable);
            timeLayout.setEnabled(enabled);
            startText.setEnabled(enabled);
            endText.setEnabled(enabled);
            rangeBar.setEnabled(enabled);

            float alpha = enabled ? 1f : 0.75f;
            timeLayout.setAlpha(alpha);
            rangeBar.setAlpha(alpha);
        }

        /**
         * With previous set, it lists hours from 0 up to end minus one; otherwise from start plus
         * one up to 24. For example, with 08:00 and 17:00, previous gives "00:00" through "16:00"
         * (17 entries) and the other case gives "09:00" through "24:00" (16 entries).
         */
        public final String[] buildHourOptions(boolean previous)
        {
            int start = parseHour(startText.getText().toString());
            int end = parseHour(endText.getText().toString());

            ArrayList<String> list = new ArrayList<>();

            if (previous)
            {
                for (int i = 0; i < end; i++)
                {
                    list.add(formatHour(i));
                }
            }
            else
            {
                for (int i = start + 1; i <= 24; i++)
                {
                    list.add(formatHour(i));
                }
            }

            return list.toArray(new String[0]);
        }

        /**
         * Parses the part before the first colon, so "08:30" gives 8. Unparseable or null input
         * gives 0.
         */
        public final int parseHour(String time)
        {
            try
            {
                return Integer.parseInt(time.split(":")[0]);
            }
            catch (Exception e)
            {
                return 0;
            }
        }

        /**
         * Pads to two digits, so 7 gives "07:00" and 24 gives "24:00".
         */
        public final String formatHour(int h)
        {
            try
            {
                String hour = h < 10 ? "0" + h : String.valueOf(h);
                return hour + ":00";
            }
            catch (Exception e)
            {
                return "00:00";
            }
        }

    }

    /**
     * Read through updateEnabledState when a row is bound, so a change shows only on rows bound
     * afterwards.
     */
    public boolean editable = false;
    public final List<NetworkFW.Period> periods = new ArrayList<>();
    public final PeriodListener listener;


    public void setPeriods(NetworkFW.Period[] list)
    {
        // Cleared first, so both branches replace the list rather than append to it.
        periods.clear();

        // An array shorter than seven is thrown away in full. A longer array is kept whole and
        // gives more than seven rows.
        if (list != null && list.length >= 7)
        {
            periods.addAll(new ArrayList<>(Arrays.asList(list)));
            notifyDataSetChanged();
            return;
        }

        // Fall back to a full week of disabled all-day periods
        periods.addAll(new ArrayList<NetworkFW.Period>() {{
            add(new NetworkFW.Period(false, "sunday", "00:00", "24:00"));
            add(new NetworkFW.Period(false, "monday", "00:00", "24:00"));
            add(new NetworkFW.Period(false, "tuesday", "00:00", "24:00"));
            add(new NetworkFW.Period(false, "wednesday", "00:00", "24:00"));
            add(new NetworkFW.Period(false, "thursday", "00:00", "24:00"));
            add(new NetworkFW.Period(false, "friday", "00:00", "24:00"));
            add(new NetworkFW.Period(false, "saturday", "00:00", "24:00"));
        }});

        notifyDataSetChanged();
    }

    public PeriodAdapter(PeriodListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return periods.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PeriodViewHolder(ViewInflater.inflate(parent, R.layout.item_maintenance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PeriodViewHolder periodHolder = (PeriodViewHolder) holder;
        NetworkFW.Period period = periods.get(position);

        String label;
        String weekday = period.weekday;
        // Known lowercase keys map to localized day names; any other key is title-cased, so
        // "HOLIDAY" becomes "Holiday".
        switch (weekday)
        {
            case "sunday":
                label = periodHolder.context.getString(R.string.Sunday);
                break;
            case "monday":
                label = periodHolder.context.getString(R.string.Monday);
                break;
            case "tuesday":
                label = periodHolder.context.getString(R.string.Tuesday);
                break;
            case "wednesday":
                label = periodHolder.context.getString(R.string.Wednesday);
                break;
            case "thursday":
                label = periodHolder.context.getString(R.string.Thursday);
                break;
            case "friday":
                label = periodHolder.context.getString(R.string.Friday);
                break;
            case "saturday":
                label = periodHolder.context.getString(R.string.Saturday);
                break;

            default:
                label = weekday.substring(0, 1).toUpperCase() + weekday.substring(1).toLowerCase();
                break;
        }

        periodHolder.weekdaySwitch.setText(label);
        periodHolder.weekdaySwitch.setChecked(period.isEnable);

        periodHolder.startText.setText(period.startTime);
        periodHolder.endText.setText(period.endTime);

        // The bar takes whole hours, so the default "00:00" to "24:00" gives a range of 0 to 24.
        int startValue = periodHolder.parseHour(period.startTime);
        int endValue = periodHolder.parseHour(period.endTime);
        periodHolder.rangeBar.setProgress(startValue, endValue);

        // Runs last, so the enabled state reflects the checked value just set above.
        periodHolder.updateEnabledState();
    }

}
