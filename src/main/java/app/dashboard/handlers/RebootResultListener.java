/*
 * Handles the reply to a device reboot request, with loading ending first on every path. A
 * StatusCode of 200 marks a reboot as pending and refreshes the device; any other code or a
 * failure shows an error.
 */
package app.dashboard.handlers;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class RebootResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardDeviceDetailActivity activity;

    public RebootResultListener(DashboardDeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        StatusCode result = (StatusCode) obj;
        activity.setLoading(false);
        if (result.code.intValue() == 200) {
            this.activity.rebootPending = true;
            this.activity.refreshDevice();
        } else {
            DashboardDeviceDetailActivity.showError(this.activity, "reboot device failed");
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError errorInfo) {
        activity.setLoading(false);
        // The message is the API error code for an ApiClientException, otherwise the exception's
        // message, or (unknown error) when there is no exception. A non-empty detailed_message
        // overrides either.
        String msg;
        if (errorInfo.exception instanceof ApiClientException) {
            ApiClientException e = (ApiClientException) errorInfo.exception;
            msg = e.getErrorCode();
        } else {
            msg = errorInfo.exception == null ? "(unknown error)" : errorInfo.exception.getMessage();
        }
        if (errorInfo.detailed_message != null && !errorInfo.detailed_message.isEmpty()) {
            msg = errorInfo.detailed_message;
        }
        DashboardDeviceDetailActivity.showError(activity, msg);
    }
}
