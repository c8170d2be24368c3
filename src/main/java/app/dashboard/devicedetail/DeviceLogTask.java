/*
 * Fetches one page of device logs for the logs screen. Results are filtered by keyword and level
 * lists, a time window and the activity's keyword, MAC address and filter value. getResult scopes
 * the query to either a network or the hvId, unwraps the mini-cloud response shape and parses the
 * result into a DeviceLogList. Each task removes itself from the activity's tasks list when
 * finished, locking on that list.
 */
package app.dashboard.devicedetail;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Logs;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.DeviceLogList;

import java.util.List;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class DeviceLogTask extends EzmAsyncTask {
    public final DashboardDeviceDetailActivity_Logs activity;
    public final List keywords;
    public final List levels;
    public final String startTime;
    public final String endTime;
    public final int offset;

    public DeviceLogTask(DashboardDeviceDetailActivity_Logs activity, Handler mainHandler, PelvaToTaskResultListener l, List keywords, List levels, String startTime, String endTime, int offset) {
        super(mainHandler, l);
        this.activity = activity;
        this.keywords = keywords;
        this.levels = levels;
        this.startTime = startTime;
        this.endTime = endTime;
        this.offset = offset;
    }

    @Override
    public Object getResult() throws Exception {
        String hvId = null;
        String networkId = null;
        // Exactly one scope is sent. A null or empty networkId sends hvId with a null networkId;
        // otherwise networkId goes with a null hvId.
        if (activity.networkId == null || activity.networkId.isEmpty()) {
            hvId = activity.hvId;
        } else {
            networkId = activity.networkId;
        }
        FalconApi client = EzmUtils.getEzmClient();
        // Page size is fixed at 30 entries, starting at offset.
        JsonElement rawResult = client.listLogs(EzmUtils.EventsType.device_log.name(), keywords, levels, hvId, networkId, startTime, endTime, activity.keyword, activity.macAddress, activity.filterValue, offset, 30);
        // the mini cloud wraps the result in a "message" member
        if (EzmConfigs.isTargetMiniCloud() && rawResult.isJsonObject() && rawResult.getAsJsonObject().has("message")) {
            // deepCopy detaches the member from the response tree before it is parsed.
            rawResult = rawResult.getAsJsonObject().get("message").deepCopy();
        }
        return EzmGsonUtils.parseJsonResult(DeviceLogList.class, rawResult);
    }

    @Override
    public void setFinish() {
        synchronized (activity.tasks) {
            activity.tasks.remove(getThis());
        }
    }
}
