package ui.networkswitch;

import android.view.View;
import app.dashboard.CallbackDispatcher;
import app.dashboard.handlers.DashboardActionHandler;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.VlanSelectDialog;
import com.melberel.pelvato.R;
import java.util.Objects;

/**
 * The action picks which picker opens: 0 for version, 1 for the IGMP VLAN list, 2 for spanning
 * tree protocol, and anything else for voice VLAN mode.
 */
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
                NetworkSwitchSettingActivity a0 = this.activity;
                int def0 = NetworkSwitchSettingActivity.defaultIndex;
                Objects.requireNonNull(a0);
                String[] names = {"V2", "V3"};
                DashboardActionHandler listener = new DashboardActionHandler(a0, names, 6);
                // The dialog is kept in pickerDialog because pick listeners close it through that
                // field.
                a0.pickerDialog = new MonthPickerDialog(a0, listener, names);
                String current = a0.versionText.getText().toString();
                a0.pickerDialog.show(current);
                break;
            case 1:
                NetworkSwitchSettingActivity a1 = this.activity;
                // The VLAN list is editable only with edit rights and IGMP switched on.
                boolean enabled = a1.canEdit && a1.igmpSwitch.isChecked();
                VlanSelectDialog v = new VlanSelectDialog(a1, a1, enabled, a1.switchSetting.igmp.vlanList);
                v.dialog.show();
                break;
            case 2:
                NetworkSwitchSettingActivity a2 = this.activity;
                int def2 = NetworkSwitchSettingActivity.defaultIndex;
                Objects.requireNonNull(a2);
                // Mode 2 passes these labels to convertDisplayToRawData, so they must stay in the
                // form it converts.
                String[] opts = {"Rapid Spanning Tree Protocol (RSTP)", "Multiple Spanning Tree Protocol (MSTP)"};
                MonthPickerDialog dialog = new MonthPickerDialog(a2, new SpanningPickListener(a2, opts, 2), opts);
                a2.pickerDialog = dialog;
                dialog.show(a2.protocolText.getText().toString());
                break;
            default:
                NetworkSwitchSettingActivity a3 = this.activity;
                int def3 = NetworkSwitchSettingActivity.defaultIndex;
                String[] choices = {a3.getString(R.string.Auto), "OUI"};
                // The display labels may be localized. keys holds the fixed values and matches
                // them by position.
                String[] keys = {"Auto", "OUI"};
                MonthPickerDialog chooser = new MonthPickerDialog(a3,
                        new CallbackDispatcher(a3, choices, keys, 4), choices);
                a3.pickerDialog = chooser;
                chooser.show(a3.modeText.getText().toString());
                break;
        }
    }
}
