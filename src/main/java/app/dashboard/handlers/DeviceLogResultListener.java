/*
 * Delivers a page of event logs to the sub-fragment for its log type. It then turns that type's
 * refresh indicator off once no load for the type is registered. It pairs with DeviceLogTask,
 * whose setFinish removes the type from the fragment's loadingTasks map, and it locks on the
 * fragment's handler while reading that map.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardEventsFragment;
import com.lorsara.util.pelvato.model.DeviceLogList;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class DeviceLogResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final DashboardEventsFragment dashboard;
    public final EzmUtils.EventsType eventsType;
    public final boolean forceRefresh;

    public DeviceLogResultListener(DashboardEventsFragment dashboard, EzmUtils.EventsType eventsType, boolean forceRefresh) {
        this.dashboard = dashboard;
        this.eventsType = eventsType;
        this.forceRefresh = forceRefresh;
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onSuccess(Object data) {
        DeviceLogList result = (DeviceLogList) data;
        // Types other than the three log kinds show nothing, but still reach the indicator check
        // below.
        switch (this.eventsType) {
            case device_log:
                this.dashboard.deviceFragment.showLogs(this.forceRefresh, result);
                break;
            case system_log:
                this.dashboard.systemFragment.showLogs(this.forceRefresh, result);
                break;
            case config_log:
                this.dashboard.configFragment.showLogs(this.forceRefresh, result);
                break;
            default:
                break;
        }
        synchronized (this.dashboard.handler) {
            // A type still present in loadingTasks keeps its indicator on; only an absent entry
            // turns it off.
            if (this.dashboard.loadingTasks.get(this.eventsType) == null) {
                this.dashboard.setLogRefreshing(this.eventsType, false);
            }
        }
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onFailure(EzmAsyncTask.EzmTaskError err) {
        // A failure shows no logs and only clears the indicator, under the same rule as onSuccess.
        synchronized (this.dashboard.handler) {
            if (this.dashboard.loadingTasks.get(this.eventsType) == null) {
                this.dashboard.setLogRefreshing(this.eventsType, false);
            }
        }
    }
}
