/*
 * Reloads the switch profile on the given activity when an async task ends, doing the same thing
 * on success and on failure.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;

import my.util.EzmAsyncTask;
import my.util.EzmResultList;

public class DeviceTaskCallback implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardDeviceDetailActivity_switch activity;

    @Override
    public void onSuccess(Object results) {
        // The result list is cast but not used; the reload does not depend on what the task
        // returned.
        EzmResultList resultList = (EzmResultList) results;
        activity.loadSwitchProfile();
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.loadSwitchProfile();
    }

    public DeviceTaskCallback(DashboardDeviceDetailActivity_switch activity) {
        this.activity = activity;
    }
}
