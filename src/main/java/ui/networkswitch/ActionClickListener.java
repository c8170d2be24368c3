package ui.networkswitch;

import android.app.Activity;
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

/**
 * The action picks what happens: 0 closes the screen, 1 opens the CoS queue mapping editor, and
 * anything else picks the voice VLAN id.
 */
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
                Activity a0 = this.activity;
                int def0 = NetworkSwitchSettingActivity.defaultIndex;
                a0.finish();
                break;
            case 1:
                NetworkSwitchSettingActivity act1 = this.activity;
                int defaultIdx = NetworkSwitchSettingActivity.defaultIndex;
                Objects.requireNonNull(act1);
                CosPickerDialog.PickerType type = CosPickerDialog.PickerType.COS;
                // Editing needs both edit rights and QoS switched on.
                boolean enabled = act1.canEdit && act1.qosSwitch.isChecked();
                List<SwitchSetting.QueueMappingItem> cosList = act1.switchSetting.qoS.queueMapping.cosList;
                CosPickerDialog cosPickerDialog = new CosPickerDialog(type, act1, act1, enabled, cosList);
                cosPickerDialog.dialog.show();
                break;
            default:
                NetworkSwitchSettingActivity npa = this.activity;
                int npaIdx = NetworkSwitchSettingActivity.defaultIndex;
                Objects.requireNonNull(npa);
                List<String> currentVlans = npa.ouiList;
                // Copying keeps the appended add entry out of ouiList itself.
                ArrayList<String> list = new ArrayList(currentVlans);
                list.add(npa.getString(R.string.Add_VLAN));

                String[] arr = list.toArray(new String[0]);

                // A length of 1 means ouiList was empty and only the add entry exists, so the add
                // dialog opens directly.
                if (arr.length == 1) {
                    npa.showVlanDialog();
                } else {
                    BackupListChoiceListener choice = new BackupListChoiceListener(npa, arr, 2);
                    VlanDismissListener dismiss = new VlanDismissListener(npa);

                    MonthPickerDialog picker = new MonthPickerDialog(npa, choice, arr);
                    // If the picker closes without a listed id, the voice VLAN switch is unchecked
                    // again.
                    picker.dialog.setOnDismissListener(dismiss);
                    npa.pickerDialog = picker;
                    npa.pickerDialog.show(npa.voiceVlanIdText.getText().toString());
                }
                break;
        }
    }
}
