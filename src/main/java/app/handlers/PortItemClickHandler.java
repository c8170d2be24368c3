/*
 * Handles taps on one row of the PoE scheduling list. Type 0 marks the row's action "off", and any
 * other type opens a reset-time picker. Both do nothing while the adapter's enabled flag is false.
 */
package app.handlers;

import android.content.Context;
import android.view.View;

import app.dashboard.handlers.ValuePickerDialog;
import app.ui.dispatch2.BackupListChoiceListener;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SchedulingAdapter;

public final class PortItemClickHandler implements android.view.View.OnClickListener {
    public final int type;
    public final SchedulingAdapter.ScheduleViewHolder holder;

    public PortItemClickHandler(SchedulingAdapter.ScheduleViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch(type) {
            case(0): {
                SchedulingAdapter adapter = holder.adapter;
                if(adapter.enabled) {
                    // The change is written into the shared details array that the save task later
                    // serializes. The row is then redrawn and the activity's save button shown.
                    adapter.details[holder.getAdapterPosition()].action = "off";
                    holder.adapter.notifyItemChanged(holder.getAdapterPosition());
                    ((PoESchedulingSettingActivity)holder.adapter.callback).showSaveButton();
                }
            }break;

            default: {
                if(holder.adapter.enabled) {
                    String[] options = holder.getResetOptions();
                    // With no reset options, no picker is created.
                    if(options.length != 0) {
                        Context context = holder.itemView.getContext();
                        ValuePickerDialog picker = new ValuePickerDialog(context, new BackupListChoiceListener(holder, options, 4), options);
                        // The picker is preselected with the time label shown in the row.
                        picker.selectValue(holder.resetTimeLabel.getText().toString());
                    }

                }
            }
        }
    }
}
