package app.handlers;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.OptionPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.QoSSettingActivity;

import app.ui.SelectionCallback;

public final class QoSSchedulerClickListener implements View.OnClickListener {
    public final int action;
    public final QoSSettingActivity activity;

    public QoSSchedulerClickListener(QoSSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 applies the settings. Every other value opens the scheduler picker.
        switch (action) {
            case 0:
                activity.applySettings(true);
                break;
            default:
                // These labels are shown as they are and passed to SelectionCallback in the same
                // order, so index 0 is Strict Priority and index 1 is WRR.
                String[] options = {"Strict Priority", "WRR"};
                (activity.optionDialog = new OptionPickerDialog(activity,
                        new SelectionCallback(activity, options, 5), options)).show(activity.schedulerText.getText().toString());
                break;
        }
    }
}
