/*
 * Selection callback for list pickers on the switch settings screen. Mode 0 reads options as voice
 * VLAN QoS priorities and writes the converted value to voiceVLAN.qosPriority; any other mode
 * reads them as trust modes for qoS.trustMode. Both branches show the chosen label, reveal the
 * apply bar and close the dialog held in pickerDialog.
 */
package ui.networkswitch;

import android.view.View;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.lorsara.util.pelvato.model.SwitchSetting;

public final class PriorityPickListener implements MonthPickerDialog.OnMonthSelectedListener {
    public final int mode;
    public final NetworkSwitchSettingActivity activity;
    public final String[] options;

    public PriorityPickListener(NetworkSwitchSettingActivity activity, String[] options, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void onRegionSelected(int index) {
        int m = this.mode;
        switch (m) {
            case 0:
                String[] opts0 = this.options;
                // index comes from the picker and must lie inside options; the label shown is the
                // display string while the setting keeps the converted raw value.
                activity.qosText.setText(opts0[index]);
                activity.applyLayout.setVisibility(View.VISIBLE);
                activity.switchSetting.vlan.voiceVLAN.qosPriority = SwitchSetting.VoiceVLAN.convertQosPriorityToRawData(opts0[index]);
                // The dialog is closed through pickerDialog, so the dialog that fired must be the
                // one stored there.
                activity.pickerDialog.dialog.dismiss();
                break;
            default:
                String[] opts1 = this.options;
                activity.trustModeText.setText(opts1[index]);
                // Revealing applyLayout marks the setting as changed but not yet sent.
                activity.applyLayout.setVisibility(View.VISIBLE);
                // Mode 1 is created by ValueClickListener with the three trust mode labels.
                activity.switchSetting.qoS.trustMode = SwitchSetting.QoS.convertTrustDisplayToRawData(opts1[index]);
                activity.pickerDialog.dialog.dismiss();
                break;
        }
    }
}
