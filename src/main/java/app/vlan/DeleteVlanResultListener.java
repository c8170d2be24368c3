package app.vlan;

import com.melberel.melberelCloud.QuariVia.Dashboard.vlan.NetworkVLANSettingActivity;
import com.melberel.pelvato.R;

import app.dialog.RegularDialog;

import my.util.EzmAsyncTask;

/**
 * After a delete or a save the VLAN list is loaded again; a failure leaves the list and shows a dialog.
 */
public class DeleteVlanResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final NetworkVLANSettingActivity activity;

    public DeleteVlanResultListener(NetworkVLANSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        NetworkVLANSettingActivity.loadVlans(activity);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.showLoading(false);
        new RegularDialog(activity, activity.getString(R.string.OperationFailTitle),
                activity.getString(R.string.OperationFailMessage), activity.getString(R.string.OK)).dialog.show();
    }
}
