package ui.networkswitch;

import android.view.View;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.lorsara.util.pelvato.model.SwitchSetting;

/**
 * Mode 0 sets bridge priority, 1 sets the scheduling method, and anything else sets the spanning
 * tree protocol.
 */
public final class SpanningPickListener implements MonthPickerDialog.OnMonthSelectedListener {
    public final int mode;
    public final NetworkSwitchSettingActivity activity;
    public final String[] options;

    public SpanningPickListener(NetworkSwitchSettingActivity activity, String[] options, int mode) {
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
                psa.bridgeText.setText(opts0[index]);
                // Showing the apply bar lets the changed setting be saved.
                psa.applyLayout.setVisibility(View.VISIBLE);
                // Mode 0 options must be numeric strings, because any other text throws
                // NumberFormatException.
                psa.switchSetting.spanningTree.bridgePriority = Integer.parseInt(opts0[index]);
                // The dialog is closed through pickerDialog, so the dialog that fired must be the
                // one stored there.
                psa.pickerDialog.dialog.dismiss();
                break;
            case 1:
                NetworkSwitchSettingActivity psb = this.activity;
                String[] opts1 = this.options;
                psb.schedulingText.setText(opts1[index]);
                psb.applyLayout.setVisibility(View.VISIBLE);
                psb.switchSetting.qoS.schedulingMethod = SwitchSetting.QoS.convertSchedulingDisplayToRawData(opts1[index]);
                psb.pickerDialog.dialog.dismiss();
                break;
            default:
                NetworkSwitchSettingActivity psc = this.activity;
                String[] opts2 = this.options;
                psc.protocolText.setText(opts2[index]);
                psc.applyLayout.setVisibility(View.VISIBLE);
                psc.switchSetting.spanningTree.protocol = SwitchSetting.SpanningTree.convertDisplayToRawData(opts2[index]);
                psc.pickerDialog.dialog.dismiss();
                break;
        }
    }
}
