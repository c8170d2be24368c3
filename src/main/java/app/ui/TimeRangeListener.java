/*
 * Keeps a period row's start and end times in step with a range seek bar. On each change both
 * thumb values are cut to whole hours and formatted by the holder. Start is checked first, so only
 * the first stored value that differs is updated, in the indicator, the label and the adapter's
 * periods entry. Changes made by the user then ask the adapter's listener, cast to
 * NetworkFwUpgradeFragment, to reload through its fwCallback.
 */
package app.ui;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkFwUpgradeFragment;
import com.jaygoo.widget.RangeSeekBar;

import com.jaygoo.widget.OnRangeChangedListener;

public class TimeRangeListener implements OnRangeChangedListener {
    public final PeriodAdapter.PeriodViewHolder holder;

    public TimeRangeListener(PeriodAdapter.PeriodViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float left, float right, boolean isFromUser) {
        // The cast truncates toward zero, so a thumb at 7.9 counts as hour 7.
        int start = (int) left;
        int end = (int) right;

        String startStr = holder.formatHour(start);
        String endStr = holder.formatHour(end);

        if (!startStr.equals(holder.adapter.periods.get(holder.getAdapterPosition()).startTime)) { //start if thumb is being dragged
            holder.rangeBar.setIndicatorText(startStr);
            holder.startText.setText(startStr);
            holder.adapter.periods.get(holder.getAdapterPosition()).startTime = startStr;
        } else if (!endStr.equals(holder.adapter.periods.get(holder.getAdapterPosition()).endTime)) { //end if thumb is being dragged
            holder.rangeBar.setIndicatorText(endStr);
            holder.endText.setText(endStr);
            holder.adapter.periods.get(holder.getAdapterPosition()).endTime = endStr;
        }

        // Changes set by code are not followed by a reload.
        if (isFromUser) {
            ((NetworkFwUpgradeFragment) holder.adapter.listener).fwCallback.reload();
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }
}
