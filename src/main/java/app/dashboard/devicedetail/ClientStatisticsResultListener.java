/*
 * Handles the outcome of a paged client-statistics request for the clients screen. On success the
 * page is applied to the activity, and the first page also stores the total count. On failure an
 * empty ClientStatisticsList is applied instead. Both paths then clear the activity's asyncTask
 * and stop the pull-to-refresh spinner while holding the lock on the activity's shared handler.
 */
package app.dashboard.devicedetail;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Clients;
import com.lorsara.util.pelvato.model.ClientStatisticsList;

import my.util.EzmAsyncTask;

public class ClientStatisticsResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardDeviceDetailActivity_Clients activity;
    /**
     * Offset of the page this listener answers; 0 marks the first page.
     */
    public final int offset;

    public ClientStatisticsResultListener(DashboardDeviceDetailActivity_Clients activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onSuccess(Object result) {
        ClientStatisticsList list = (ClientStatisticsList) result;
        // Only the first-page request sets activity.totalClientCount, from list.size. A null size becomes
        // 0.
        if (offset == 0) {
            activity.totalClientCount = list.size == null ? 0 : list.size;
        }
        DashboardDeviceDetailActivity_Clients.applyClientList(activity, list);
        synchronized (DashboardDeviceDetailActivity_Clients.handler) {
            activity.asyncTask = null;
            activity.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        DashboardDeviceDetailActivity_Clients.applyClientList(activity, new ClientStatisticsList());
        synchronized (DashboardDeviceDetailActivity_Clients.handler) {
            // API fail
            activity.asyncTask = null;
            activity.refreshLayout.setRefreshing(false);
        }
    }

}
