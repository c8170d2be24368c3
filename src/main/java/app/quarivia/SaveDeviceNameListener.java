package app.quarivia;

import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;
import com.melberel.pelvato.R;

import app.dialog.RegularDialog;

import my.util.EzmAsyncTask;

/**
 * On success the new name is shown and kept for the result; on failure the old name stays and a
 * dialog says so.
 */
public class SaveDeviceNameListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaDeviceDetailActivity activity;
    public final String name;

    public SaveDeviceNameListener(QuariViaDeviceDetailActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showLoading(false);
        activity.currentTask = null;
        activity.deviceName = name;
        activity.hasChanges = true;
        activity.presenter.setNameText(name, true);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.showLoading(false);
        activity.currentTask = null;
        new RegularDialog(activity, activity.getString(R.string.OperationFailTitle),
                activity.getString(R.string.OperationFailMessage), activity.getString(R.string.OK)).dialog.show();
    }
}
