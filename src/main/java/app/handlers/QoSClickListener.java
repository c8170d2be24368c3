/*
 * Click handler for the QoS setting screen. Action 0 finishes the activity and any other value
 * opens a picker of the three trust modes. The picker is stored in activity.ssidDetail and starts
 * on the label now shown in tvTrustMode. The choice is reported through an OptionPickerCallback
 * with code 5.
 */
package app.handlers;

import android.view.View;

import com.lorsara.util.pelvato.model.SwitchSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.QoSSettingActivity;

import app.ssid.OptionPickerCallback;

public final class QoSClickListener implements View.OnClickListener {
    public final int action;
    public final QoSSettingActivity activity;

    public QoSClickListener(QoSSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Plain finish() sets no result here, unlike the scheduler listener's
                // finishWithResult(true).
                activity.finish();
                break;
            // Every action other than 0 opens the picker, so both 1 and 9 behave the same way.
            default:
                // The same array goes to the picker and to OptionPickerCallback, so their
                // indexes line up. The current label from qosModeText is passed to show.
                String[] options = {SwitchSetting.QoS.TRUST_MODE_COS, SwitchSetting.QoS.TRUST_MODE_DSCP, SwitchSetting.QoS.TRUST_MODE_COS_DSCP};
                (activity.ssidDetail = new MonthPickerDialog(activity,
                        new OptionPickerCallback(activity, options, 5), options)).show(activity.tvTrustMode.getText().toString());
                break;
        }
    }
}
