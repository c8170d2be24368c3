/*
 * Backs a seven-row weekly schedule editor in a RecyclerView, one row per day, where each row
 * edits its own DailySchedule entry in mScheduleList in place. Rows are edited through
 * availability buttons, a range seek bar and time-picker dialogs, and each edit then calls the
 * OnChangeListener passed to the constructor. Times are HH:MM strings mapped to seek-bar steps of
 * ten minutes. The shared isViewEnable flag gates every click edit. setTemplate overwrites all
 * entries with a preset and then rebinds the rows with a payload. Rows read mScheduleList, which
 * is created by updateList.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.TimeDialog;
import com.melberel.melberelCloud.R;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter {

    /**
     * Payload marker sent with notifyItemRangeChanged, so the payload bind path calls the row's
     * setTemplate instead of doing a plain bind.
     */
    private static final String PAYLOAD_TEMPLATE = "PAYLOAD_TEMPLATE";

    /**
     * Shared by all rows and false until setViewEnable(boolean) is called, so by default the
     * controls are disabled and clicks do nothing.
     */
    private boolean isViewEnable = false;
    /**
     * One entry per row, where an entry's position is its row; entries are changed in place and
     * handed out by getScheduleList.
     */
    private List<SsidDetails.DailySchedule> mScheduleList;
    /**
     * Preset that applyTemplate writes into entries; CUSTOM leaves entries as they are.
     */
    private ScheduleTemplate mScheduleTemplate = ScheduleTemplate.CUSTOM;
    private final OnChangeListener onChangeListener;

    /**
     * ALWAYS opens each day from 00:00 to 24:00, EVERYDAY from 08:00 to 17:00, and WEEKDAY does
     * the same as EVERYDAY except that rows 0 and 6 are closed; CUSTOM changes nothing.
     */
    enum ScheduleTemplate {
        ALWAYS,
        EVERYDAY,
        WEEKDAY,
        CUSTOM,
    }

    /**
     * Called after each user edit in a row and after every setTemplate.
     */
    interface OnChangeListener {

        void onChanged();
    }

    class ScheduleViewHolder extends RecyclerView.ViewHolder {

        private final Context mContext;
        /**
         * Mirror of the bound entry's is_available, which setAvailableMode reads to style the row.
         */
        private boolean isAvailableMode;
        private LinearLayout llAvailable, llTime;
        private RangeSeekBar rangeSeekBar;
        private TextView tvAvailable, tvEnd, tvStart, tvTitle, tvUnavailable;

        ScheduleViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();

            // Listeners are set once per holder and read getAdapterPosition when they fire, so a
            // recycled holder edits whichever row it is bound to at that moment.
            findViews(itemView);
            setListeners();
        }

        private void findViews(View itemView) {
            tvTitle = itemView.findViewById(R.id.tv_title);

            llAvailable = itemView.findViewById(R.id.ll_available);
            tvAvailable = itemView.findViewById(R.id.tv_available);
            tvUnavailable = itemView.findViewById(R.id.tv_unavailable);

            llTime = itemView.findViewById(R.id.ll_time);
            tvStart = itemView.findViewById(R.id.tv_start);
            tvEnd = itemView.findViewById(R.id.tv_end);

            rangeSeekBar = itemView.findViewById(R.id.sb);
        }

        private void setListeners() {
            // Marks the entry available; notifyItemChanged without a payload makes the row rebind
            // fully from the entry, and then the listener is told.
            tvAvailable.setOnClickListener(v -> {
                if (!isViewEnable)
                    return;

                isAvailableMode = true;
                mScheduleList.get(getAdapterPosition()).is_available = true;
                setAvailableMode();
                notifyItemChanged(getAdapterPosition());
                onChangeListener.onChanged();
            });

            tvUnavailable.setOnClickListener(v -> {
                if (!isViewEnable)
                    return;

                isAvailableMode = false;
                mScheduleList.get(getAdapterPosition()).is_available = false;
                setAvailableMode();
                notifyItemChanged(getAdapterPosition());
                onChangeListener.onChanged();
            });

            rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Thumb values are cut down to whole ten-minute steps, so 51.7 becomes 51,
                    // which is 08:30.
                    String startTime = convertValueToTime((int) leftValue);
                    String endTime = convertValueToTime((int) rightValue);

                    // Only one side is written per callback: the start if it differs from the
                    // stored start, otherwise the end if that differs. Because the comparison is
                    // done on strings, a value equal to the stored one leaves the entry unchanged.
                    if (!startTime.equals(mScheduleList.get(getAdapterPosition()).start_time)) {
                        rangeSeekBar.setIndicatorText(startTime);
                        tvStart.setText(startTime);
                        mScheduleList.get(getAdapterPosition()).start_time = startTime;
                    } else if (!endTime.equals(mScheduleList.get(getAdapterPosition()).end_time)) {
                        rangeSeekBar.setIndicatorText(endTime);
                        tvEnd.setText(endTime);
                        mScheduleList.get(getAdapterPosition()).end_time = endTime;
                    }

                    // Changes not flagged as coming from the user still update the entry and
                    // labels, but they do not report a change.
                    if (isFromUser)
                        onChangeListener.onChanged();
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }
            });

            tvStart.setOnClickListener(v -> {
                if (!isViewEnable)
                    return;

                // Start choices run from 00:00 up to one step before the shown end, so the start
                // stays earlier than the end.
                String[] times = computeTimeArray(true);

                // The dialog gets the choices and the current start text. Its callback returns an
                // index into times, which is written to the entry, the left thumb and the label,
                // while the right thumb stays where it is.
                new TimeDialog(itemView.getContext(), index -> {
                    String time = times[index];
                    mScheduleList.get(getAdapterPosition()).start_time = time;
                    rangeSeekBar.setProgress(convertTimeToValue(time), rangeSeekBar.getRightSeekBar().getProgress());
                    tvStart.setText(time);
                    onChangeListener.onChanged();
                }, times).show(tvStart.getText().toString());
            });

            tvEnd.setOnClickListener(v -> {
                if (!isViewEnable)
                    return;

                // End choices run from one step after the shown start up to 24:00, which is step
                // 144.
                String[] times = computeTimeArray(false);

                new TimeDialog(itemView.getContext(), index -> {
                    String time = times[index];
                    mScheduleList.get(getAdapterPosition()).end_time = time;
                    rangeSeekBar.setProgress(rangeSeekBar.getLeftSeekBar().getProgress(), convertTimeToValue(time));
                    tvEnd.setText(time);
                    onChangeListener.onChanged();
                }, times).show(tvEnd.getText().toString());
            });
        }

        void bindView(int position) {
            // Sets every control's enabled state from the adapter flag before filling in values.
            setViewEnable();

            SsidDetails.DailySchedule mSchedule = mScheduleList.get(position);

            String title;
            // Known lowercase day names map to localized strings. Any other value is shown with
            // its first letter upper-cased and the rest lower-cased, so HOLIDAY becomes Holiday.
            switch (mSchedule.week_day) {
                case "monday":
                    title = mContext.getString(R.string.monday);
                    break;
                case "tuesday":
                    title = mContext.getString(R.string.tuesday);
                    break;
                case "wednesday":
                    title = mContext.getString(R.string.wednesday);
                    break;
                case "thursday":
                    title = mContext.getString(R.string.thursday);
                    break;
                case "friday":
                    title = mContext.getString(R.string.friday);
                    break;
                case "saturday":
                    title = mContext.getString(R.string.saturday);
                    break;
                case "sunday":
                    title = mContext.getString(R.string.sunday);
                    break;
                default:
                    title = mSchedule.week_day.substring(0, 1).toUpperCase() + mSchedule.week_day.substring(1).toLowerCase();
                    break;
            }

            // The title is normalized the same way a second time, so a localized string also shows
            // with a single leading capital.
            tvTitle.setText(title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase());

            isAvailableMode = mSchedule.is_available;
            setAvailableMode();

            tvStart.setText(mSchedule.start_time);
            tvEnd.setText(mSchedule.end_time);

            // Both thumbs are set from the stored strings; an unparsable time puts its thumb at
            // step 0.
            rangeSeekBar.setProgress(convertTimeToValue(mSchedule.start_time), convertTimeToValue(mSchedule.end_time));
        }

        /**
         * Payload bind path: applies the adapter's current template to this row's entry again,
         * then binds the row as usual.
         */
        void setTemplate(int index) {
            applyTemplate(index);

            bindView(index);
        }

        // One step is 10 minutes, so a whole day spans 0..144.
        private int convertTimeToValue(String value) {
            try {
                // Example: 17:00 gives (17*60+0)/10 = 102, and 24:00 gives 144. Minutes are
                // truncated, so 08:05 gives 48, the same as 08:00. A missing colon or non-numeric
                // parts fall through to 0.
                String[] times = value.split(":");

                int hour = Integer.parseInt(times[0]);
                int minute = Integer.parseInt(times[1]);

                return (hour * 60 + minute) / 10;
            } catch (Exception e) {
                return 0;
            }
        }

        private String convertValueToTime(int value) {
            try {
                // Inverse of convertTimeToValue: 51 becomes 510 minutes, which is 8 hours and 30
                // minutes, or 08:30; 144 becomes 24:00. Each part is zero-padded to two digits.
                int _value = value * 10;

                int h = _value / 60;
                String hour = h < 10 ? "0" + h : String.valueOf(h);

                int m = _value % 60;
                String minute = m < 10 ? "0" + m : String.valueOf(m);

                return hour + ":" + minute;
            } catch (Exception e) {
                return "00:00";
            }
        }

        private String[] computeTimeArray(boolean isStart) {
            // Bounds come from the shown labels rather than the entry; bindView and the edit paths
            // keep the two equal.
            int start = convertTimeToValue(tvStart.getText().toString());
            int end = convertTimeToValue(tvEnd.getText().toString());

            List<String> timeList = new ArrayList<>();

            if (isStart) {
                for (int i = 0; i < end; i++) {
                    timeList.add(convertValueToTime(i));
                }
            } else {
                for (int i = start + 1; i <= 144; i++) {
                    timeList.add(convertValueToTime(i));
                }
            }

            return timeList.toArray(new String[0]);
        }

        /**
         * Sets only the enabled state; the click handlers check the same flag on their own.
         */
        private void setViewEnable() {
            llAvailable.setEnabled(isViewEnable);
            tvAvailable.setEnabled(isViewEnable);
            tvUnavailable.setEnabled(isViewEnable);
            llTime.setEnabled(isViewEnable);
            tvStart.setEnabled(isViewEnable);
            tvEnd.setEnabled(isViewEnable);
            rangeSeekBar.setEnabled(isViewEnable);
        }

        /**
         * The button for the current mode is disabled and fully opaque so it reads as selected,
         * while the other button is half transparent and clickable. In unavailable mode the thumbs
         * switch to the disabled drawable and the two track colors are swapped.
         */
        private void setAvailableMode() {
            if (isAvailableMode) {
                tvAvailable.setEnabled(false);
                tvUnavailable.setEnabled(true);
                tvAvailable.setAlpha(1f);
                tvUnavailable.setAlpha(0.5f);

                rangeSeekBar.getLeftSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb);
                rangeSeekBar.getRightSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb);
                rangeSeekBar.setProgressDefaultColor(ContextCompat.getColor(itemView.getContext(), R.color.text_description_black8));
                rangeSeekBar.setProgressColor(ContextCompat.getColor(itemView.getContext(), R.color.background_navy));
            } else {
                tvAvailable.setEnabled(true);
                tvUnavailable.setEnabled(false);
                tvAvailable.setAlpha(0.5f);
                tvUnavailable.setAlpha(1f);

                rangeSeekBar.getLeftSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb_disable);
                rangeSeekBar.getRightSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb_disable);
                rangeSeekBar.setProgressDefaultColor(ContextCompat.getColor(itemView.getContext(), R.color.background_navy));
                rangeSeekBar.setProgressColor(ContextCompat.getColor(itemView.getContext(), R.color.text_description_black8));
            }
        }

    }

    ScheduleAdapter(OnChangeListener listener) {
        onChangeListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScheduleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ScheduleViewHolder) holder).bindView(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full bind. Otherwise only the first payload is checked,
        // and any payload other than PAYLOAD_TEMPLATE leaves the row as it is.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads.get(0).equals(PAYLOAD_TEMPLATE)) {
                ((ScheduleViewHolder) holder).setTemplate(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at seven rows; updateList keeps mScheduleList at exactly seven entries to match.
        return 7;
    }

    /**
     * Default week, starting on sunday, with each day open from 00:00 to 24:00. The order matters
     * because WEEKDAY closes rows 0 and 6, which in this order are sunday and saturday.
     */
    private void initEmptyList() {
        Boolean avail = true;
        mScheduleList.add(new SsidDetails.DailySchedule("sunday", avail, "00:00", "24:00"));
        mScheduleList.add(new SsidDetails.DailySchedule("monday", avail, "00:00", "24:00"));
        mScheduleList.add(new SsidDetails.DailySchedule("tuesday", avail, "00:00", "24:00"));
        mScheduleList.add(new SsidDetails.DailySchedule("wednesday", avail, "00:00", "24:00"));
        mScheduleList.add(new SsidDetails.DailySchedule("thursday", avail, "00:00", "24:00"));
        mScheduleList.add(new SsidDetails.DailySchedule("friday", avail, "00:00", "24:00"));
        mScheduleList.add(new SsidDetails.DailySchedule("saturday", avail, "00:00", "24:00"));
    }

    public void updateList(List<SsidDetails.DailySchedule> mList) {
        // The same list object is reused and cleared, so a list returned earlier by
        // getScheduleList sees the new contents.
        if (mScheduleList == null)
            mScheduleList = new ArrayList<>();
        else
            mScheduleList.clear();
        // Only a list of exactly seven is taken, and its entry objects are shared, not copied, so
        // row edits change the caller's objects. A null list or any other size, six for example,
        // falls back to the default week with the ALWAYS template, which also fires onChanged.
        if (mList != null && mList.size() == 7) {
            mScheduleList.addAll(mList);
            notifyDataSetChanged();
        } else {
            initEmptyList();
            setTemplate(ScheduleTemplate.ALWAYS);
        }
    }

    void setViewEnable(boolean viewEnable) {
        isViewEnable = viewEnable;
        // Full rebind, so each row reads the flag again in bindView.
        notifyDataSetChanged();
    }

    void setTemplate(ScheduleTemplate template) {
        mScheduleTemplate = template;
        // The template is written to every row's data here, and the payload rebinds the rows.
        // Later full rebinds show the stored data and do not re-apply it.
        for (int i = 0; i < mScheduleList.size(); i++)
            applyTemplate(i);
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_TEMPLATE);
        // Reports a change on every template switch, including the fallback in updateList.
        onChangeListener.onChanged();
    }

    /**
     * Writes the current template into one entry; the index decides which days WEEKDAY closes.
     */
    private void applyTemplate(int index) {
        SsidDetails.DailySchedule scheduleItem = mScheduleList.get(index);

        switch (mScheduleTemplate) {
            case CUSTOM:
                break;
            case EVERYDAY:
                scheduleItem.is_available = true;
                scheduleItem.start_time = "08:00";
                scheduleItem.end_time = "17:00";
                break;
            case WEEKDAY:
                // Rows 0 and 6 are closed all day; in the default order these are sunday and
                // saturday.
                if (index == 0 || index == 6) {
                    scheduleItem.is_available = false;
                    scheduleItem.start_time = "00:00";
                    scheduleItem.end_time = "24:00";
                } else {
                    scheduleItem.is_available = true;
                    scheduleItem.start_time = "08:00";
                    scheduleItem.end_time = "17:00";
                }
                break;
            case ALWAYS:
                scheduleItem.is_available = true;
                scheduleItem.start_time = "00:00";
                scheduleItem.end_time = "24:00";
                break;
        }
    }

    /**
     * Returns the live list rather than a copy, so later edits in the rows show up in it.
     */
    List<SsidDetails.DailySchedule> getScheduleList() {
        return mScheduleList;
    }
}
