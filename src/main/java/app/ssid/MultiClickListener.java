package app.ssid;

import android.view.View;

import app.dashboard.handlers.ValuePickerDialog;

/**
 * Start-time picker of a schedule row (kind 5). While the adapter is enabled, a tap opens a picker
 * of the slots before the row's end time; the picked time goes into the schedule, the label and
 * the range bar, and the fragment is told of the change.
 */
public final class MultiClickListener implements View.OnClickListener, ValuePickerDialog.ValueSelectListener {
    public final SsidScheduleAdapter.ScheduleViewHolder holder;
    public final int kind;
    public String[] options;

    public MultiClickListener(SsidScheduleAdapter.ScheduleViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (!holder.adapter.enabled) return;
        options = holder.buildTimeSlots(true);
        new ValuePickerDialog(holder.itemView.getContext(), this, options).selectValue(holder.startTimeView.getText().toString());
    }

    @Override
    public void onRegionSelected(int pos) {
        String startTime = options[pos];
        holder.adapter.schedules.get(holder.getAdapterPosition()).start_time = startTime;
        holder.timeRangeBar.setProgress(holder.parseTimeToSlot(startTime), holder.timeRangeBar.getRightSeekBar().getProgress());
        holder.startTimeView.setText(startTime);
        ((ScheduleFragment) holder.adapter.listener).notifySwitchChanged();
    }
}
