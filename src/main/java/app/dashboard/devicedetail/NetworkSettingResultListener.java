/*
 * Ends the network settings save flow. The loading indicator is hidden in both outcomes, a reply
 * closes the activity, and a failure leaves it open.
 */
package app.dashboard.devicedetail;

import android.app.Activity;
import android.content.Intent;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_NetworkSetting;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class NetworkSettingResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final DashboardDeviceDetailActivity_NetworkSetting activity;

    public NetworkSettingResultListener(DashboardDeviceDetailActivity_NetworkSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        StatusCode statusCode = (StatusCode) result;
        activity.setLoadingVisible(false);
        // Only code 200 sets RESULT_OK with PARAM_UPDATE true on the launching intent; any other
        // code still finishes the activity without setting a result here.
        if (statusCode.code == 200) {
            Intent data = activity.getIntent();
            data.putExtra("PARAM_UPDATE", true);
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.setLoadingVisible(false);
    }

}
