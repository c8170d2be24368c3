package ui.networkswitch;

import android.view.View;
import app.dashboard.handlers.CosPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import java.util.Objects;

/**
 * The action picks the picker: 0 for scheduling method, 1 for DSCP queue mapping, and anything
 * else for voice VLAN QoS priority.
 */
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
                NetworkSwitchSettingActivity act0 = this.activity;
                int defaultIdx = NetworkSwitchSettingActivity.defaultIndex;
                Objects.requireNonNull(act0);
                // Mode 1 passes these labels to convertSchedulingDisplayToRawData, so keep them in
                // step with it.
                String[] names = {"Strict Priority", "WRR"};
                MonthPickerDialog picker = new MonthPickerDialog(act0, new SpanningPickListener(act0, names, 1), names);
                act0.pickerDialog = picker;
                picker.show(act0.schedulingText.getText().toString());
                break;
            case 1:
                NetworkSwitchSettingActivity act1 = this.activity;
                int defaultIdx1 = NetworkSwitchSettingActivity.defaultIndex;
                Objects.requireNonNull(act1);
                CosPickerDialog.PickerType type = CosPickerDialog.PickerType.DSCP;
                // Editing needs both edit rights and QoS switched on.
                boolean enabled = act1.canEdit && act1.qosSwitch.isChecked();
                CosPickerDialog dialog = new CosPickerDialog(type, act1, act1, enabled,
                        act1.switchSetting.qoS.queueMapping.dscpList);
                dialog.dialog.show();
                break;
            default:
                NetworkSwitchSettingActivity act2 = this.activity;
                int defaultIdx2 = NetworkSwitchSettingActivity.defaultIndex;
                Objects.requireNonNull(act2);
                // There are eight 802.1p priorities, and each label's position equals its number,
                // so index 5 is "5 (VO)". The chosen label goes through
                // convertQosPriorityToRawData.
                String[] priorities = {"0 (BK)", "1 (BE)", "2 (EE)", "3 (CA)", "4 (VI)", "5 (VO)", "6 (IC)", "7 (NC)"};
                PriorityPickListener listener = new PriorityPickListener(act2, priorities, 0);
                MonthPickerDialog prioPicker = new MonthPickerDialog(act2, listener, priorities);
                act2.pickerDialog = prioPicker;
                prioPicker.show(act2.qosText.getText().toString());
                break;
        }
    }
}
