/*
 * Listener for dashboard requests that only records failure: any failure sets the activity's
 * apiFailed flag and leaves every view alone. This differs from DashboardErrorDisplayListener,
 * which also resets the device name field. A success result is cast to SimpleResult and otherwise
 * ignored.
 */
package app.dashboard;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class ErrorFlagListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final LocalDashboardActivity activity;

    public ErrorFlagListener(LocalDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        SimpleRestApi.SimpleResult simpleResult = (SimpleRestApi.SimpleResult) result;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        if (error.exception instanceof ApiClientException) {
            ApiClientException e1 = (ApiClientException) error.exception;
        } else if (error.exception != null) {
            String msg = error.exception.getMessage();
        }
        activity.apiFailed = true;
    }

}
