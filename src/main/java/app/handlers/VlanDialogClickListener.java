/*
 * Handles clicks on the VLAN edit dialog's buttons. Mode 0 only dismisses the dialog. Any other
 * mode saves the dialog's VLAN into the owning VlanSettingActivity's list, marks the activity
 * result as an update, creates a sync or update task, shows the loading indicator and then
 * dismisses.
 */
package app.handlers;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanEditDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanSettingActivity;

import my.data.VLAN;

public final class VlanDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final VlanEditDialog dialog;

    public VlanDialogClickListener(VlanEditDialog origin, int type) {
        this.mode = type;
        this.dialog = origin;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            default:
                // Edit mode removes the first list entry whose id matches, so the edited VLAN
                // moves to the end of the list, or simply appends it when no id matches; it then
                // creates a VlanSyncTask.
                if (dialog.isEditMode) {
                    VlanEditDialog.VlanEditListener editListener = dialog.callback;
                    VLAN vlan = dialog.adapter.vlanConfig;
                    // The dialog's callback must be a VlanSettingActivity, or this cast throws.
                    VlanSettingActivity activity = (VlanSettingActivity) editListener;
                    activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("PARAM_IS_UPDATE", true));
                    int i = -1;
                    int j = 0;
                    while (true) {
                        if (j >= activity.vlans.size()) {
                            break;
                        }
                        if (activity.vlans.get(j).getId() == vlan.getId()) {
                            i = j;
                            break;
                        }
                        j++;
                    }
                    if (i != -1) {
                        activity.vlans.remove(i);
                    }
                    activity.vlans.add(vlan);
                    new VlanSyncTask(activity, new Handler(), new VlanRefreshListener(activity));
                    activity.setLoadingVisible(true);
                } else {
                    // Add mode takes the id and name from the inputs; id text that is not numeric
                    // throws NumberFormatException before anything is added or dismissed.
                    VLAN vlan = dialog.adapter.vlanConfig;
                    vlan.setId(Integer.parseInt(dialog.idInput.getEditableText().toString()));
                    vlan.setName(dialog.nameInput.getEditableText().toString());
                    VlanEditDialog.VlanEditListener editListener = dialog.callback;
                    VLAN vlan1 = dialog.adapter.vlanConfig;
                    VlanSettingActivity activity = (VlanSettingActivity) editListener;
                    activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("PARAM_IS_UPDATE", true));
                    activity.vlans.add(vlan1);
                    int id = vlan1.getId();
                    String name = vlan1.getName();
                    // VlanUpdateTask gets the id and name just typed, plus a VlanSaveListener
                    // holding the same VLAN object, read again from the adapter.
                    new VlanUpdateTask(activity, new Handler(), new VlanSaveListener(activity, vlan1), id, name);
                    activity.setLoadingVisible(true);
                }
                dialog.dialog.dismiss();
                return;
            case 0:
                dialog.dialog.dismiss();
                return;
        }
    }
}
