/*
 * Listener that ends the activity's loading state on success or failure; on success the result is
 * cast to JsonObject, so a result of another type throws ClassCastException before loading is
 * cleared.
 */
package app.report;

import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.google.gson.JsonObject;

import my.util.EzmAsyncTask;

public class ReportDetailFinishListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final ReportDetailActivity activity;

    public ReportDetailFinishListener(ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
        activity.setLoading(false);
    }

    @Override
    public void onSuccess(Object result) {
        JsonObject jsonObject = (JsonObject) result;
        activity.setLoading(false);
    }
}
