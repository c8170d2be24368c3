/*
 * Delivers a page of device logs to the logs activity's events fragment and stops its refresh
 * indicator in both outcomes. On failure nothing is shown, so whatever the fragment already lists
 * stays.
 */
package app.dashboard.devicedetail;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Logs;
import com.lorsara.util.pelvato.model.DeviceLogList;

import my.util.EzmAsyncTask;

public class DeviceLogResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardDeviceDetailActivity_Logs activity;
    /**
     * Passed unchanged to showLogs along with the page.
     */
    public final boolean append;
    public DeviceLogResultListener(DashboardDeviceDetailActivity_Logs activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(Object result) {
        DeviceLogList result2 = (DeviceLogList) result;
        activity.eventsFragment.showLogs(append, result2);
        activity.eventsFragment.setRefreshing(false);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.eventsFragment.setRefreshing(false);
    }
}
