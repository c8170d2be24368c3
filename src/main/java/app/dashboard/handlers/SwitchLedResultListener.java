/*
 * Reacts to the reply to an LED blink request, hiding the loading state first on every path. A
 * StatusCode of 200 makes the detail view start a countdown from index; any other code, or a
 * failure, resets the start button.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class SwitchLedResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardDeviceDetailActivity_switch activity;
    public final int index;

    public SwitchLedResultListener(DashboardDeviceDetailActivity_switch activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(Object obj) {
        StatusCode result = (StatusCode) obj;
        activity.showLoading(false);
        if (result.code.intValue() == 200) {
            this.activity.detailView.startCountdown(this.index);
        } else {
            this.activity.detailView.resetStartButton();
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError errorInfo) {
        activity.showLoading(false);
        this.activity.detailView.resetStartButton();
    }
}
