package ui.networkswitch;

import android.view.View;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.lorsara.util.pelvato.model.SwitchSetting;

/**
 * Mode 0 sets the voice VLAN QoS priority, and any other mode sets the QoS trust mode.
 */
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
                NetworkSwitchSettingActivity psa = this.activity;
                String[] opts0 = this.options;
                // The index must lie within options. The shown label is converted into the stored
                // raw value.
                psa.qosText.setText(opts0[index]);
                psa.applyLayout.setVisibility(View.VISIBLE);
                psa.switchSetting.vlan.voiceVLAN.qosPriority = SwitchSetting.VoiceVLAN.convertQosPriorityToRawData(opts0[index]);
                // The dialog is closed through pickerDialog, so the dialog that fired must be the
                // one stored there.
                psa.pickerDialog.dialog.dismiss();
                break;
            default:
                NetworkSwitchSettingActivity psb = this.activity;
                String[] opts1 = this.options;
                psb.trustModeText.setText(opts1[index]);
                psb.applyLayout.setVisibility(View.VISIBLE);
                psb.switchSetting.qoS.trustMode = SwitchSetting.QoS.convertTrustDisplayToRawData(opts1[index]);
                psb.pickerDialog.dialog.dismiss();
                break;
        }
    }
}
