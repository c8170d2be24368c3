package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.os.Handler;

import com.jaygoo.widget.RangeSeekBar;

import app.dispatch.DispatchRunnable;
import com.jaygoo.widget.OnRangeChangedListener;

/**
 * Range change listener for the reset timing SeekBar.
 * Handles reset time slot selection.
 */
public class ResetRangeListener implements OnRangeChangedListener {
    public final SchedulingAdapter.ScheduleViewHolder holder;

    /**
     * Constructs listener with reference to ViewHolder.
     *
     * @param holder the ViewHolder managing the SeekBar
     */
    public ResetRangeListener(SchedulingAdapter.ScheduleViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Not used.
     */
    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeftThumb) {
    }

    /**
     * Called as the slider value changes.
     * Updates indicator text to show current reset time.
     *
     * @param rangeSeekBar the SeekBar being changed
     * @param leftValue the reset time slot value
     * @param rightValue not used (single thumb)
     * @param isFromUser whether change was initiated by user
     */
    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        // The thumb value is truncated to a whole slot. Only the indicator changes while dragging;
        // the label and model wait for release.
        String resetTime = holder.slotToTime((int) leftValue);
        holder.resetRangeBar.setIndicatorText(resetTime);
        if (isFromUser) {
            ((PoESchedulingSettingActivity) holder.getAdapter().callback).showSaveButton();
        }
    }

    /**
     * Called when user stops dragging.
     * Finalizes reset time selection and posts a delayed follow-up.
     *
     * @param rangeSeekBar the SeekBar being released
     * @param isLeftThumb true if left thumb
     */
    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeftThumb) {
        // The final slot is read back from the bar itself rather than from the callback arguments.
        int finalSlot = (int) holder.resetRangeBar.getLeftSeekBar().getProgress();
        String finalTime = holder.slotToTime(finalSlot);
        holder.resetTimeLabel.setText(finalTime);
        // Stores the reset time directly without going through adjustResetTime.
        holder.getAdapter().details[holder.getAdapterPosition()].resetTime = finalTime;
        // new Handler() binds to the calling thread's Looper, so the follow-up runs on that thread
        // about 100 ms after release.
        new Handler().postDelayed(
            new DispatchRunnable(this, 25),
            100L
        );
    }
}
