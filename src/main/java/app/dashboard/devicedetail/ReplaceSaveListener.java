/*
 * Handles the result of the device replace request. A 200 status marks the activity's intent with
 * PARAMS_IS_SUCCESS and sets RESULT_OK, but the screen is not finished here.
 */
package app.dashboard.devicedetail;

import android.app.Activity;
import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Replace;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class ReplaceSaveListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardDeviceDetailActivity_Replace activity;

    public ReplaceSaveListener(DashboardDeviceDetailActivity_Replace activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        StatusCode code = (StatusCode) result;
        if (code.code == 200) {
            activity.getIntent().putExtra(DashboardDeviceDetailActivity_Replace.PARAMS_IS_SUCCESS, true);
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
        }

        // On success, including non-200 codes, the loading indicator stays on for 3000 ms before
        // it is cleared on the main looper. A failure clears it at once.
        Handler handler = new Handler(activity.getMainLooper());
        handler.postDelayed(() -> activity.setLoading(false), 3000);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.setLoading(false);
    }
}
