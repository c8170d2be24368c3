package app.dashboard.handlers;

import app.diag.EditTextUtils;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailEnskyActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

/**
 * Ends the name edit after a save request, whatever the outcome.
 */
public class EnskyStatusResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final DashboardDeviceDetailEnskyActivity activity;

    public EnskyStatusResultListener(DashboardDeviceDetailEnskyActivity activity) {
        this.activity = activity;
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onSuccess(Object data) {
        DashboardDeviceDetailEnskyActivity existingActivity = this.activity;
        StatusCode result = (StatusCode) data;
        // Only a 200 code copies the edited name into deviceName. Other codes keep the old name
        // but still leave edit mode.
        if (result.code.intValue() == 200) {
            existingActivity.deviceName = EditTextUtils.getTrimmedText(existingActivity.nameEdit);
        }
        existingActivity.setLoading(false);
        existingActivity.setEditMode(false);
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onFailure(EzmAsyncTask.EzmTaskError err) {
        DashboardDeviceDetailEnskyActivity existingActivity = this.activity;
        existingActivity.setLoading(false);
        existingActivity.setEditMode(false);
    }
}
