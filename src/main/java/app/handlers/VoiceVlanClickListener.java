/*
 * Handles two clicks on the voice VLAN settings screen, chosen by actionId. Id 0 finishes the
 * activity. Any other id opens a chooser that lists the activity's vlanLabels followed by an "add
 * VLAN" entry, and goes straight to showVlanSelectDialog when that entry is the only one. The
 * chooser is stored in the activity's ssidDetailRef and gets a dismiss listener that reads
 * vlanIdText afterwards.
 */
package app.handlers;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dashboard.handlers.ActionDispatcher;

public final class VoiceVlanClickListener implements View.OnClickListener {
    public final int actionId;
    public final VoiceVlanSettingActivity activity;

    public VoiceVlanClickListener(VoiceVlanSettingActivity voiceVlanSettingActivity, int i) {
        this.actionId = i;
        this.activity = voiceVlanSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                activity.finish();
                return;
            default:
                Objects.requireNonNull(activity);
                List<String> vlanIds = activity.vlanLabels;
                // The labels are copied, so adding the "add VLAN" entry leaves activity.vlanLabels
                // unchanged.
                ArrayList<String> vlanLabels = new ArrayList<>(vlanIds);
                vlanLabels.add(activity.getString(R.string.Add_VLAN));
                String[] options = vlanLabels.toArray(new String[0]);
                // only the "add VLAN" entry is present
                if (options.length == 1) {
                    activity.showVlanSelectDialog();
                    return;
                }
                // Picks from the chooser are handled by ActionDispatcher, given the activity, the
                // option array and action 7.
                ActionDispatcher picListener = new ActionDispatcher(activity, options, 7);
                // The dismiss listener runs however the chooser closes.
                VoiceVlanDismissListener dismissListener = new VoiceVlanDismissListener(activity);
                MonthPickerDialog vlanSelectDialog = new MonthPickerDialog(activity, picListener, options);
                vlanSelectDialog.dialog.setOnDismissListener(dismissListener);
                activity.ssidDetailRef = vlanSelectDialog;
                // The chooser preselects the VLAN text the screen shows now.
                vlanSelectDialog.show(activity.vlanIdText.getText().toString());
                return;
        }
    }
}
