/*
 * Click handler for the network switch settings screen whose action code selects the behaviour: 0
 * closes the activity, 1 opens a CoS queue mapping picker, and any other value offers the current
 * ouiList entries plus an appended Add VLAN choice. The chosen picker is stored in the activity's
 * pickerDialog so later callbacks can reach it.
 */
package ui.networkswitch;

import android.view.View;
import app.dashboard.handlers.CosPickerDialog;
import app.ui.dispatch2.BackupListChoiceListener;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SwitchSetting;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final NetworkSwitchSettingActivity activity;

    public ActionClickListener(NetworkSwitchSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int act = this.action;
        switch (act) {
            case 0:
                activity.finish();
                break;
            case 1:
                Objects.requireNonNull(activity);
                CosPickerDialog.PickerType type = CosPickerDialog.PickerType.COS;
                // Editing is allowed only when the user may edit and the QoS switch is checked;
                // the picker gets the live cosList from switchSetting, not a copy made here.
                boolean enabled = activity.canEdit && activity.qosSwitch.isChecked();
                List<SwitchSetting.QueueMappingItem> cosList = activity.switchSetting.qoS.queueMapping.cosList;
                CosPickerDialog cosPickerDialog = new CosPickerDialog(type, activity, activity, enabled, cosList);
                cosPickerDialog.dialog.show();
                break;
            default:
                Objects.requireNonNull(activity);
                List<String> currentVlans = activity.ouiList;
                ArrayList<String> list = new ArrayList(currentVlans);
                // The Add VLAN label always goes last, so the array has at least one entry.
                list.add(activity.getString(R.string.Add_VLAN));

                String[] arr = list.toArray(new String[0]);

                // A length of one means ouiList was empty and only Add VLAN exists, so no list is
                // shown and the VLAN dialog opens directly; an ouiList of one entry gives two rows
                // and shows the picker.
                if (arr.length == 1) {
                    activity.showVlanDialog();
                } else {
                    BackupListChoiceListener choice = new BackupListChoiceListener(activity, arr, 2);
                    VlanDismissListener dismiss = new VlanDismissListener(activity);

                    MonthPickerDialog picker = new MonthPickerDialog(activity, choice, arr);
                    // On dismiss, the voice VLAN switch is unchecked after 100 ms unless the ID
                    // text matches an ouiList entry.
                    picker.dialog.setOnDismissListener(dismiss);
                    activity.pickerDialog = picker;
                    // Stored first so pick listeners can close it through pickerDialog; show
                    // receives the current voice VLAN ID text.
                    activity.pickerDialog.show(activity.voiceVlanIdText.getText().toString());
                }
                break;
        }
    }
}
