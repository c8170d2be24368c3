/*
 * Click handler for QoS and voice VLAN controls on the switch settings screen. Action 0 offers the
 * two scheduling methods through a SpanningPickListener in mode 1, action 1 opens a DSCP queue
 * mapping picker, and any other action offers eight voice VLAN QoS priorities through a
 * PriorityPickListener in mode 0. List pickers are stored in pickerDialog before being shown so
 * their listeners can close them.
 */
package ui.networkswitch;

import android.view.View;
import app.dashboard.handlers.CosPickerDialog;
import com.lorsara.util.pelvato.model.SwitchSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import java.util.Objects;

public final class QueueClickListener implements View.OnClickListener {
    public final int action;
    public final NetworkSwitchSettingActivity activity;

    public QueueClickListener(NetworkSwitchSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int act = this.action;
        switch (act) {
            case 0:
                Objects.requireNonNull(activity);
                // The same array serves as picker rows and as the lookup table for the chosen
                // index, so both must keep the same order.
                String[] names = {SwitchSetting.QoS.SCHEDULING_METHOD_SP, SwitchSetting.QoS.SCHEDULING_METHOD_WRR};
                MonthPickerDialog picker = new MonthPickerDialog(activity, new SpanningPickListener(activity, names, 1), names);
                // Assigned before show so the pick listener's pickerDialog.dialog.dismiss() closes
                // this picker.
                activity.pickerDialog = picker;
                picker.show(activity.schedulingText.getText().toString());
                break;
            case 1:
                Objects.requireNonNull(activity);
                CosPickerDialog.PickerType type = CosPickerDialog.PickerType.DSCP;
                // Editable only when the user may edit and the QoS switch is checked; the picker
                // receives the live dscpList.
                boolean enabled = activity.canEdit && activity.qosSwitch.isChecked();
                CosPickerDialog dialog = new CosPickerDialog(type, activity, activity, enabled,
                        activity.switchSetting.qoS.queueMapping.dscpList);
                dialog.dialog.show();
                break;
            default:
                Objects.requireNonNull(activity);
                // Eight priority labels, index 0 to 7, matching the constant names 0_BK through
                // 7_NC.
                String[] priorities = {SwitchSetting.VoiceVLAN.QOS_PRIORITY_0_BK, SwitchSetting.VoiceVLAN.QOS_PRIORITY_1_BE, SwitchSetting.VoiceVLAN.QOS_PRIORITY_2_EE, SwitchSetting.VoiceVLAN.QOS_PRIORITY_3_CA, SwitchSetting.VoiceVLAN.QOS_PRIORITY_4_VI, SwitchSetting.VoiceVLAN.QOS_PRIORITY_5_VO, SwitchSetting.VoiceVLAN.QOS_PRIORITY_6_IC, SwitchSetting.VoiceVLAN.QOS_PRIORITY_7_NC};
                PriorityPickListener listener = new PriorityPickListener(activity, priorities, 0);
                MonthPickerDialog prioPicker = new MonthPickerDialog(activity, listener, priorities);
                activity.pickerDialog = prioPicker;
                // The current qosText is passed to show, so the picker knows the value already
                // displayed.
                prioPicker.show(activity.qosText.getText().toString());
                break;
        }
    }
}
