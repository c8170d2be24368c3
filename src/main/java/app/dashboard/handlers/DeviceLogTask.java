/*
 * Runs one paged event-log query for a log type and parses the reply into a DeviceLogList. Device
 * logs and the other types go through different client calls, and both pass the offset followed by
 * 30. setFinish removes the type from the fragment's loadingTasks, which DeviceLogResultListener
 * checks before turning the refresh indicator off.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardEventsFragment;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.DeviceLogList;

import java.util.List;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class DeviceLogTask extends EzmAsyncTask {

    public final DashboardEventsFragment dashboard;
    public final String endTime;
    public final EzmUtils.EventsType eventsType;
    public final List macList;
    public final List nameList;
    public final int offset;
    public final String startTime;

    // 事件 Events的Logs(device_log, system_log, config_log)
    public DeviceLogTask(DashboardEventsFragment dashboard, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener,
                          EzmUtils.EventsType eventsType, List macList, List nameList, String startTime, String endTime, int offset) {
        super(handler, listener);
        this.dashboard = dashboard;
        this.eventsType = eventsType;
        this.macList = macList;
        this.nameList = nameList;
        this.startTime = startTime;
        this.endTime = endTime;
        this.offset = offset;
    }

    @Override // my.util.EzmAsyncTask
    public Object getResult() throws Exception {
        JsonElement elem;
        String endTimeArg;
        String startTimeArg;
        // This reads the fragment's endTime, not this task's. When it is empty or null,
        // startTime goes in the end slot and start is null. Otherwise it goes in the start
        // slot and end is null.
        if (this.dashboard.endTime == null || this.dashboard.endTime.isEmpty()) {
            endTimeArg = this.dashboard.startTime;
            startTimeArg = null;
        } else {
            endTimeArg = null;
            startTimeArg = this.dashboard.endTime;
        }
        // Only device logs send nameList and the fragment's ipAddress; the other types send
        // macList with keyword and device name alone.
        if (this.eventsType.equals(EzmUtils.EventsType.device_log)) {
            FalconApi ezmClient = EzmUtils.getEzmClient();
            String typeName = this.eventsType.name();
            // Besides the swapped fragment times, the task's own startTime and endTime are passed
            // as separate arguments.
            elem = ezmClient.listLogs(typeName, macList, nameList, endTimeArg, startTimeArg, startTime, endTime, dashboard.keyword, dashboard.deviceName, dashboard.ipAddress, this.offset, 30);
        } else {
            FalconApi ezmClient = EzmUtils.getEzmClient();
            String typeName = this.eventsType.name();
            elem = ezmClient.searchLogsByOperator(typeName, macList, endTimeArg, startTimeArg, startTime, endTime, dashboard.keyword, dashboard.deviceName, this.offset, 30);
        }
        return EzmGsonUtils.parseJsonResult(DeviceLogList.class, elem);
    }

    @Override // my.util.EzmAsyncTask
    public void setFinish() {
        // Without this removal the type would stay registered, and DeviceLogResultListener would
        // leave its indicator on.
        this.dashboard.loadingTasks.remove(this.eventsType);
    }
}
