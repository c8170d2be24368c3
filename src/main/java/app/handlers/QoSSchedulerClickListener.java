/*
 * Click handler for the QoS setting screen's scheduling control. Action 0 leaves through
 * finishWithResult(true) and any other value opens a picker of the two scheduling methods. The
 * picker is kept in activity.ssidDetail and starts on the text now in tvScheduling. The choice is
 * reported to an ActionDispatcher with code 5.
 */
package app.handlers;

import android.view.View;

import com.lorsara.util.pelvato.model.SwitchSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.QoSSettingActivity;

import app.dashboard.handlers.ActionDispatcher;

public final class QoSSchedulerClickListener implements View.OnClickListener {
    public final int action;
    public final QoSSettingActivity activity;

    public QoSSchedulerClickListener(QoSSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Leaving through finishWithResult(true), rather than a plain finish(), lets the
                // activity pass a result back.
                activity.finishWithResult(true);
                break;
            // Every action other than 0 opens the picker.
            default:
                // These labels are shown as they are and passed to ActionDispatcher in the same
                // order, so index 0 is Strict Priority and index 1 is WRR.
                String[] options = {SwitchSetting.QoS.SCHEDULING_METHOD_SP, SwitchSetting.QoS.SCHEDULING_METHOD_WRR};
                (activity.ssidDetail = new MonthPickerDialog(activity,
                        new ActionDispatcher(activity, options, 5), options)).show(activity.tvScheduling.getText().toString());
                break;
        }
    }
}
