/*
 * Selection callback for list pickers on the switch settings screen. Mode 0 stores a bridge
 * priority parsed from the chosen string, mode 1 stores a converted scheduling method and any
 * other mode a converted spanning tree protocol. Each branch shows the label, reveals the apply
 * bar and closes the dialog held in pickerDialog.
 */
package ui.networkswitch;

import android.view.View;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.lorsara.util.pelvato.model.SwitchSetting;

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
                String[] opts0 = this.options;
                // index comes from the picker and must lie within options.
                activity.bridgeText.setText(opts0[index]);
                activity.applyLayout.setVisibility(View.VISIBLE);
                // The option strings must be plain integers; ValueClickListener supplies values
                // such as "4096", which parse to 4096, and anything else would throw
                // NumberFormatException here.
                activity.switchSetting.spanningTree.bridgePriority = Integer.parseInt(opts0[index]);
                // The dialog is closed through pickerDialog, so the dialog that fired must be the
                // one stored there.
                activity.pickerDialog.dialog.dismiss();
                break;
            case 1:
                String[] opts1 = this.options;
                activity.schedulingText.setText(opts1[index]);
                activity.applyLayout.setVisibility(View.VISIBLE);
                // Mode 1 receives the SP and WRR labels from QueueClickListener; the label stays
                // on screen while the setting keeps the raw form.
                activity.switchSetting.qoS.schedulingMethod = SwitchSetting.QoS.convertSchedulingDisplayToRawData(opts1[index]);
                activity.pickerDialog.dialog.dismiss();
                break;
            default:
                String[] opts2 = this.options;
                activity.protocolText.setText(opts2[index]);
                activity.applyLayout.setVisibility(View.VISIBLE);
                // Mode 2 receives the RSTP and MSTP labels from SettingClickListener.
                activity.switchSetting.spanningTree.protocol = SwitchSetting.SpanningTree.convertDisplayToRawData(opts2[index]);
                // If pickerDialog was replaced after this picker opened, a different dialog would
                // be dismissed here.
                activity.pickerDialog.dialog.dismiss();
                break;
        }
    }
}
