/*
 * Shows one row per weekday for a maintenance schedule. Each row has an on/off switch and a
 * start–end hour range, which the user edits by dragging a two-thumb seek bar or by picking from a
 * TimeDialog list. updateList fills the shared mList, and each MaintenanceHolder writes edits
 * straight back into the Period objects held there, which getList hands out as the live list. The
 * adapter tells its OnChangedListener about user edits: onValueChanged for time changes and
 * onSwitchChanged for switch taps. The adapter-wide isViewEnable flag gates every control, and the
 * time controls also need the row's switch to be on.
 */
package my.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.TimeDialog;
import com.melberel.pelvato.R;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lorsara.util.pelvato.model.NetworkFW;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FWMaintenanceAdapter extends RecyclerView.Adapter {

    private final OnChangedListener onChangedListener;
    private final List<NetworkFW.Period> mList = new ArrayList<>();
    /**
     * Starts false, so every row is read-only until setViewEnable(true) is called.
     */
    private boolean isViewEnable = false;

    public FWMaintenanceAdapter(OnChangedListener listener) {
        onChangedListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MaintenanceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintenance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MaintenanceHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public void setViewEnable(boolean isEnable) {
        isViewEnable = isEnable;
        // Rebinds every row so each holder's setViewEnable re-reads the new flag.
        notifyDataSetChanged();
    }

    public void updateList(NetworkFW.Period[] data) {
        mList.clear();
        // A null array or one with fewer than seven entries is replaced by the seven default days;
        // a longer array is kept in full, past the seventh entry.
        if (data == null || data.length < 7) {
            mList.addAll(createList());
        } else {
            // Only the array is copied into the list; the Period objects are shared with the
            // caller, so edits made in the rows show up in the caller's array elements too.
            mList.addAll(new ArrayList<>(Arrays.asList(data)));
        }
        notifyDataSetChanged();
    }

    /**
     * Builds the seven default rows, Sunday first: each day is switched off and spans the whole
     * day, "00:00" to "24:00".
     */
    private List<NetworkFW.Period> createList() {
        List<NetworkFW.Period> list = new ArrayList<>();
        list.add(new NetworkFW.Period(false, "sunday", "00:00", "24:00"));
        list.add(new NetworkFW.Period(false, "monday", "00:00", "24:00"));
        list.add(new NetworkFW.Period(false, "tuesday", "00:00", "24:00"));
        list.add(new NetworkFW.Period(false, "wednesday", "00:00", "24:00"));
        list.add(new NetworkFW.Period(false, "thursday", "00:00", "24:00"));
        list.add(new NetworkFW.Period(false, "friday", "00:00", "24:00"));
        list.add(new NetworkFW.Period(false, "saturday", "00:00", "24:00"));
        return list;
    }

    public interface OnChangedListener {
        void onValueChanged();

        void onSwitchChanged();
    }

    /**
     * Returns the live list rather than a copy, so the caller reads the Periods as the rows have
     * edited them.
     */
    public List<NetworkFW.Period> getList() {
        return mList;
    }

    /**
     * Keeps one row's views in sync with its Period, always looked up by getAdapterPosition() at
     * event time so a recycled holder edits the right entry.
     */
    class MaintenanceHolder extends RecyclerView.ViewHolder {
        private final Context mContext;
        private SwitchCompat swWeekday;
        private LinearLayout llTime;
        private TextView tvStart;
        private TextView tvEnd;
        private RangeSeekBar rangeSeekBar;

        MaintenanceHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            findViews(itemView);
            setListeners();
        }

        private void findViews(View itemView) {
            swWeekday = itemView.findViewById(R.id.sw_weekday);
            llTime = itemView.findViewById(R.id.ll_time);
            tvStart = itemView.findViewById(R.id.tv_start);
            tvEnd = itemView.findViewById(R.id.tv_end);
            rangeSeekBar = itemView.findViewById(R.id.sb);
        }

        private void setListeners() {
            // Seek-bar values are whole hours; a float value is cut down to an int before it is
            // turned into "HH:00".
            rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    String sValue = convertValueToTime((int) leftValue);
                    String eValue = convertValueToTime((int) rightValue);
                    // only the thumb whose value differs from the stored one is updated
                    if (!sValue.equals(mList.get(getAdapterPosition()).startTime)) {
                        rangeSeekBar.setIndicatorText(sValue);
                        tvStart.setText(sValue);
                        mList.get(getAdapterPosition()).startTime = sValue;
                    } else if (!eValue.equals(mList.get(getAdapterPosition()).endTime)) {
                        rangeSeekBar.setIndicatorText(eValue);
                        tvEnd.setText(eValue);
                        mList.get(getAdapterPosition()).endTime = eValue;
                    }
                    // Programmatic changes, such as setProgress in bindView or in the dialog
                    // callbacks, update the row without notifying the listener.
                    if (isFromUser) {
                        onChangedListener.onValueChanged();
                    }
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }
            });

            tvStart.setOnClickListener(view -> {
                if (!isViewEnable) return;
                // The start choices run from 00:00 up to one hour before the current end, so the
                // start always stays before the end.
                String[] timeArray = computeTimeArray(true);
                // The dialog reports an index into timeArray, and the code maps it back to an
                // "HH:00" string before storing it.
                TimeDialog dialog = new TimeDialog(itemView.getContext(), position -> {
                    String time = timeArray[position];
                    mList.get(getAdapterPosition()).startTime = time;
                    // Keeps the right thumb where it is and moves only the left one to the chosen
                    // hour.
                    rangeSeekBar.setProgress(convertTimeToValue(time), rangeSeekBar.getRightSeekBar().getProgress());
                    tvStart.setText(time);
                    onChangedListener.onValueChanged();
                }, timeArray);
                dialog.show(tvStart.getText().toString());
            });

            tvEnd.setOnClickListener(view -> {
                if (!isViewEnable) return;
                // The end choices run from one hour after the current start up to 24:00; with a
                // start of "09:00" they are 10:00 through 24:00.
                String[] timeArray = computeTimeArray(false);
                TimeDialog dialog = new TimeDialog(itemView.getContext(), (position) -> {
                    String time = timeArray[position];
                    mList.get(getAdapterPosition()).endTime = time;
                    // Keeps the left thumb where it is and moves only the right one.
                    rangeSeekBar.setProgress(rangeSeekBar.getLeftSeekBar().getProgress(), convertTimeToValue(time));
                    tvEnd.setText(time);
                    onChangedListener.onValueChanged();
                }, timeArray);
                dialog.show(tvEnd.getText().toString());
            });

            swWeekday.setOnCheckedChangeListener((compoundButton, b) -> {
                // Runs before the stored value is updated, but it reads swWeekday.isChecked(),
                // which already shows the new state, so the time controls enable or disable at
                // once.
                setViewEnable();
                mList.get(getAdapterPosition()).isEnable = b;
                // check the button is push
                if (compoundButton.isPressed()) {
                    onChangedListener.onSwitchChanged();
                }
            });
        }

        /**
         * Fills the row from its Period and then reapplies the enable rules, because a recycled
         * holder may still carry another row's state.
         */
        void bindView(int position) {
            final NetworkFW.Period period = mList.get(position);
            String label;
            switch (period.weekday) {
                case "sunday":
                    label = mContext.getString(R.string.sunday);
                    break;
                case "monday":
                    label = mContext.getString(R.string.monday);
                    break;
                case "tuesday":
                    label = mContext.getString(R.string.tuesday);
                    break;
                case "wednesday":
                    label = mContext.getString(R.string.wednesday);
                    break;
                case "thursday":
                    label = mContext.getString(R.string.thursday);
                    break;
                case "friday":
                    label = mContext.getString(R.string.friday);
                    break;
                case "saturday":
                    label = mContext.getString(R.string.saturday);
                    break;
                default:
                    // Any weekday outside the seven known names is shown capitalised, for example
                    // "holiday" becomes "Holiday".
                    label = period.weekday.substring(0, 1).toUpperCase() + period.weekday.substring(1).toLowerCase();
                    break;
            }
            swWeekday.setText(label);
            swWeekday.setChecked(period.isEnable);
            tvStart.setText(period.startTime);
            tvEnd.setText(period.endTime);
            rangeSeekBar.setProgress(convertTimeToValue(period.startTime), convertTimeToValue(period.endTime));
            setViewEnable();
        }

        /**
         * Takes the hour before the colon, so "13:00" gives 13; any text that cannot be parsed
         * gives 0.
         */
        private int convertTimeToValue(String time) {
            try {
                return Integer.parseInt(time.split(":")[0]);
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * Pads hours below ten with a leading zero, so 5 gives "05:00" and 24 gives "24:00".
         */
        private String convertValueToTime(int value) {
            try {
                return ((value < 10) ? ("0" + value) : (String.valueOf(value))) + ":00";
            } catch (Exception e) {
                return "00:00";
            }
        }

        /**
         * Works from the times currently shown in the two text views rather than from mList. For
         * example, with 09:00–18:00, the start list is 00:00..17:00 and the end list is
         * 10:00..24:00.
         */
        private String[] computeTimeArray(boolean isStartTime) {
            int sh = convertTimeToValue(tvStart.getText().toString());
            int eh = convertTimeToValue(tvEnd.getText().toString());
            ArrayList<String> timeArray = new ArrayList<>();
            if (isStartTime) {
                for (int i = 0; i < eh; i++) {
                    timeArray.add(convertValueToTime(i));
                }
            } else {
                for (int i = (sh + 1); i <= 24; i++) {
                    timeArray.add(convertValueToTime(i));
                }
            }
            return timeArray.toArray(new String[0]);
        }

        private void setViewEnable() {
            // The switch follows only the adapter flag, while the time controls also need this day
            // switched on.
            boolean isContentEnable = isViewEnable && swWeekday.isChecked();
            swWeekday.setEnabled(isViewEnable);
            llTime.setEnabled(isContentEnable);
            tvStart.setEnabled(isContentEnable);
            tvEnd.setEnabled(isContentEnable);
            rangeSeekBar.setEnabled(isContentEnable);

            // Disabled time controls are dimmed to 75% opacity rather than hidden.
            float alpha = isContentEnable ? 1f : 0.75f;
            llTime.setAlpha(alpha);
            rangeSeekBar.setAlpha(alpha);
        }
    }
}
