package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;

import com.jaygoo.widget.OnRangeChangedListener;

/**
 * Range change listener for the main time range SeekBar (start/end times).
 * Updates the time values and responds to touch events.
 */
public class TimeRangeListener implements OnRangeChangedListener {
    public final SchedulingAdapter.ScheduleViewHolder holder;

    /**
     * Constructs listener with reference to ViewHolder.
     *
     * @param holder the ViewHolder managing the SeekBar
     */
    public TimeRangeListener(SchedulingAdapter.ScheduleViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Called as the slider value changes.
     * Updates slot values and triggers save button visibility.
     *
     * @param rangeSeekBar the SeekBar being changed
     * @param leftValue left range value (start slot)
     * @param rightValue right range value (end slot)
     * @param isFromUser whether change was initiated by user
     */
    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        // The float thumb values are truncated to whole slots. The model is not touched until the
        // drag stops.
        holder.startSlot = (int) leftValue;
        holder.endSlot = (int) rightValue;
        // isLeftThumbActive comes from the last onStartTrackingTouch, so changes not made by the
        // user still show the thumb last dragged.
        String activeTime = holder.isLeftThumbActive ? holder.slotToTime(holder.startSlot) : holder.slotToTime(holder.endSlot);
        // The indicator follows every change; only a user's move shows the save button.
        holder.timeRangeBar.setIndicatorText(activeTime);
        if (isFromUser) {
            ((PoESchedulingSettingActivity) holder.getAdapter().callback).showSaveButton();
        }
    }

    /**
     * Called when user starts dragging.
     * Tracks which thumb (start or end) is being dragged.
     *
     * @param rangeSeekBar the SeekBar being touched
     * @param isLeftThumb true if left thumb, false if right thumb
     */
    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeftThumb) {
        holder.isLeftThumbActive = isLeftThumb;
    }

    /**
     * Called when user stops dragging.
     * Finalizes the time selection, updates data model, and adjusts reset controls.
     *
     * @param rangeSeekBar the SeekBar being released
     * @param isLeftThumb true if left thumb, false if right thumb
     */
    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeftThumb) {
        String finalTime;
        TextView timeLabel;
        // Only the released thumb's time is written to the model and its label. The other end
        // keeps its stored time.
        if (isLeftThumb) {
            finalTime = holder.slotToTime(holder.startSlot);
            // getAdapterPosition must be a real position here, or the index is out of range.
            holder.getAdapter().details[holder.getAdapterPosition()].startTime = finalTime;
            timeLabel = holder.startTimeView;
        } else {
            finalTime = holder.slotToTime(holder.endSlot);
            holder.getAdapter().details[holder.getAdapterPosition()].endTime = finalTime;
            timeLabel = holder.endTimeView;
        }
        timeLabel.setText(finalTime);
        // The allowed reset slots depend on the new range, so the reset time may be moved and
        // saved here.
        holder.updateResetControls();
    }
}
