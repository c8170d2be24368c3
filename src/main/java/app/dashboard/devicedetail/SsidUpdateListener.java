/*
 * Ends the SSID save flow. Success hides the save text, marks the launching intent with
 * PARAM_UPDATE true as a RESULT_OK result and hides loading, but leaves the activity open. Failure
 * only hides loading, so the save text keeps its current state.
 */
package app.dashboard.devicedetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.SsidSettingActivity;
import com.lorsara.util.pelvato.model.Empty;

import my.util.EzmAsyncTask;

public class SsidUpdateListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final SsidSettingActivity activity;

    public SsidUpdateListener(SsidSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        Empty empty = (Empty) result;
        activity.saveText.setVisibility(View.INVISIBLE);
        // send result back
        Intent data = activity.getIntent();
        data.putExtra("PARAM_UPDATE", true);
        activity.setResult(Activity.RESULT_OK, data);
        activity.setLoadingVisible(false);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.setLoadingVisible(false);
    }

}
