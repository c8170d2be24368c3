/*
 * Click handler for four settings on the switch screen. Action 0 offers versions V2 and V3, action
 * 1 opens a VLAN selection dialog for IGMP, action 2 offers the RSTP and MSTP spanning tree
 * protocols, and any other action offers Auto or OUI as the voice VLAN mode. Each list picker is
 * stored in pickerDialog and shown with the text currently displayed for that setting.
 */
package ui.networkswitch;

import android.view.View;
import app.dashboard.CallbackDispatcher;
import app.dashboard.handlers.DashboardActionHandler;
import com.lorsara.util.pelvato.model.SwitchSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.VlanSelectDialog;
import com.melberel.pelvato.R;
import java.util.Objects;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final NetworkSwitchSettingActivity activity;

    public SettingClickListener(NetworkSwitchSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int act = this.action;
        switch (act) {
            case 0:
                Objects.requireNonNull(activity);
                String[] names = {"V2", "V3"};
                // The handler receives the same names array as the picker, so a selected index
                // maps back to V2 or V3; 6 selects its mode.
                DashboardActionHandler listener = new DashboardActionHandler(activity, names, 6);
                // The dialog is kept in pickerDialog because pick listeners close it through that
                // field.
                activity.pickerDialog = new MonthPickerDialog(activity, listener, names);
                String current = activity.versionText.getText().toString();
                activity.pickerDialog.show(current);
                break;
            case 1:
                // The VLAN dialog is editable only when the user may edit and the IGMP switch is
                // checked.
                boolean enabled = activity.canEdit && activity.igmpSwitch.isChecked();
                // The IGMP vlanList from switchSetting is passed directly, not copied here.
                VlanSelectDialog v = new VlanSelectDialog(activity, activity, enabled, activity.switchSetting.igmp.vlanList);
                v.dialog.show();
                break;
            case 2:
                Objects.requireNonNull(activity);
                String[] opts = {SwitchSetting.SpanningTree.PROTOCOL_RSTP, SwitchSetting.SpanningTree.PROTOCOL_MSTP};
                // SpanningPickListener mode 2 writes the converted protocol to
                // spanningTree.protocol and closes pickerDialog.
                MonthPickerDialog dialog = new MonthPickerDialog(activity, new SpanningPickListener(activity, opts, 2), opts);
                activity.pickerDialog = dialog;
                dialog.show(activity.protocolText.getText().toString());
                break;
            default:
                // Display labels and stored keys are parallel arrays: row 0 is the localized Auto
                // label with MODE_AUTO, row 1 is OUI with MODE_OUI.
                String[] choices = {activity.getString(R.string.Auto), "OUI"};
                String[] keys = {SwitchSetting.VoiceVLAN.MODE_AUTO, SwitchSetting.VoiceVLAN.MODE_OUI};
                MonthPickerDialog chooser = new MonthPickerDialog(activity,
                        new CallbackDispatcher(activity, choices, keys, 4), choices);
                activity.pickerDialog = chooser;
                chooser.show(activity.modeText.getText().toString());
                break;
        }
    }
}
