package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.RadarStats;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class RadarStatsTask extends EzmAsyncTask {

    public final DashboardFragment dashboard;
    public final String filter;
    public final String siteId;
    public final String deviceId;

    public RadarStatsTask(DashboardFragment dashboardFragment, Handler handler, EzmAsyncTask.PelvaToTaskResultListener onRadarStatsResultListener, String filter, String siteId, String deviceId) {
        super(handler, onRadarStatsResultListener);

        this.dashboard = dashboardFragment;
        this.filter = filter;
        this.siteId = siteId;
        this.deviceId = deviceId;
    }

    @Override
    public Object getResult() throws Exception {
        JsonElement jsonResult;
        // Without a filter the HV radar is fetched; with one, the network radar for that filter.
        // siteId and deviceId are passed in both cases.
        if (filter == null)
            jsonResult = EzmUtils.getEzmClient().getHvRadar(siteId, deviceId);
        else
            jsonResult = EzmUtils.getEzmClient().getNetworkRadar(siteId, deviceId, filter);
        return EzmGsonUtils.parseJsonResult(RadarStats.class, jsonResult);
    }

    @Override
    public void setFinish() {
        // Only removes itself from pendingTasks. Unlike NetworkTrafficTask, there is no counter to
        // decrease.
        synchronized (dashboard.pendingTasks) {
            dashboard.pendingTasks.remove(getThis());
        }
    }
}
