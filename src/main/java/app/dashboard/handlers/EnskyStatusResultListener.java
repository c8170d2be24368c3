/*
 * Ends the device-name edit on the activity when the rename task reports back, storing the new
 * name only on a 200 code.
 */
package app.dashboard.handlers;

import app.diag.EditTextUtils;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailEnskyActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class EnskyStatusResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final DashboardDeviceDetailEnskyActivity activity;

    public EnskyStatusResultListener(DashboardDeviceDetailEnskyActivity activity) {
        this.activity = activity;
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onSuccess(Object data) {
        StatusCode result = (StatusCode) data;
        if (result.code.intValue() == 200) {
            // The name is read again from the field, not taken from the response.
            activity.deviceName = EditTextUtils.getTrimmedText(activity.nameEdit);
        }
        // A failure or a non-200 code still turns loading and edit mode off.
        activity.setLoading(false);
        activity.setEditMode(false);
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onFailure(EzmAsyncTask.EzmTaskError err) {
        activity.setLoading(false);
        activity.setEditMode(false);
    }
}
