/*
 * Finishes a radio settings save, turning the loading indicator off in both outcomes. A success
 * closes the screen and reports RESULT_OK with PARAM_UPDATE set only when the status code is 200.
 * A failure leaves the screen open.
 */
package app.dashboard.devicedetail;

import android.app.Activity;
import android.content.Intent;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class RadioSettingSaveListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardDeviceDetailActivity_RadioSetting activity;
    public RadioSettingSaveListener(DashboardDeviceDetailActivity_RadioSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        StatusCode code = (StatusCode) result;
        activity.setLoading(false);
        if (code.code == 200) {
            Intent intent = activity.getIntent();
            intent.putExtra("PARAM_UPDATE", true);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        // Any other code still closes the screen, with no result set here.
        activity.finish();
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.setLoading(false);
    }
}
