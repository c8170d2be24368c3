/*
 * Receives the outcome of a dashboard apply request and restores LocalDashboardActivity: loading
 * stops either way, a success also clears hasPendingChanges, and showApplyResult is told whether
 * the apply worked.
 */
package app.dashboard;

import android.os.Handler;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class DashboardTaskListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final LocalDashboardActivity activity;

    public DashboardTaskListener(LocalDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        Exception e = error.exception;
        if (e instanceof ApiClientException) {
            ApiClientException ex = (ApiClientException) e;
            Objects.requireNonNull(ex);
        } else if (e != null) {
            e.getMessage();
        }
        Handler handler = LocalDashboardActivity.mainHandler;
        activity.setLoading(false);
        LocalDashboardActivity.showApplyResult(this.activity, false);
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a SimpleResult or the cast throws; its status code is not checked, so
        // any completed request counts as success.
        SimpleRestApi.SimpleResult sr = (SimpleRestApi.SimpleResult) result;
        Handler handler = LocalDashboardActivity.mainHandler;
        activity.setLoading(false);
        activity.hasPendingChanges = false;
        LocalDashboardActivity.showApplyResult(activity, true);
    }
}
