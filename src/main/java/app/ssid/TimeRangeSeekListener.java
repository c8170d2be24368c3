/*
 * Keeps one schedule row in step with its range bar. When the bar moves, both ends are converted
 * from slot positions to time strings and compared with the schedule stored at the holder's
 * adapter position. At most one end is updated per event, and the start takes precedence. Only
 * moves made by the user notify the schedule fragment that something changed; moves made from code
 * update the row silently.
 */
package app.ssid;

import com.jaygoo.widget.RangeSeekBar;

import com.jaygoo.widget.OnRangeChangedListener;

public class TimeRangeSeekListener implements OnRangeChangedListener {
    public final /* synthetic */ SsidScheduleAdapter.ScheduleViewHolder holder;

    public TimeRangeSeekListener(SsidScheduleAdapter.ScheduleViewHolder scheduleViewHolder) {
        this.holder = scheduleViewHolder;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftSlot, float rightSlot, boolean fromUser) {

        // The float positions are truncated toward zero before conversion, so 3.7 becomes slot 3.
        String startTime = this.holder.slotToTime((int) leftSlot);
        String endTime = this.holder.slotToTime((int) rightSlot);

        // If both ends differ in one event, only the start is written, and the end time is left
        // unchanged in this call.
        if (!startTime.equals(this.holder.adapter.schedules.get(this.holder.getAdapterPosition()).start_time)) {
            this.holder.timeRangeBar.setIndicatorText(startTime);
            this.holder.startTimeView.setText(startTime);
            this.holder.adapter.schedules.get(this.holder.getAdapterPosition()).start_time = startTime;

        } else if (!endTime.equals(this.holder.adapter.schedules.get(this.holder.getAdapterPosition()).end_time)) {
            this.holder.timeRangeBar.setIndicatorText(endTime);
            this.holder.endTimeView.setText(endTime);
            this.holder.adapter.schedules.get(this.holder.getAdapterPosition()).end_time = endTime;
        }

        // The adapter's listener is cast to ScheduleFragment, so it must be one whenever the user
        // drags the bar.
        if(fromUser)
            ((ScheduleFragment) holder.adapter.listener).notifySwitchChanged();

    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

    }
}
