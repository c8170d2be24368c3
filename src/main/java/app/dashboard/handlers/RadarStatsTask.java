/*
 * Loads radar statistics for an HV or for one of its networks and parses them as RadarStats, the
 * type RadarStatsResultListener casts its result to. When the task finishes, it drops itself from
 * the dashboard's pending task list.
 */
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
    public final String networkId;
    public final String orgId;
    public final String hvId;

    public RadarStatsTask(DashboardFragment dashboardFragment, Handler handler, EzmAsyncTask.PelvaToTaskResultListener onRadarStatsResultListener, String networkId, String orgId, String hvId) {
        // The constructor takes networkId, orgId, hvId in that order, which differs from the order
        // in which they are passed to the client calls.
        super(handler, onRadarStatsResultListener);

        this.dashboard = dashboardFragment;
        this.networkId = networkId;
        this.orgId = orgId;
        this.hvId = hvId;
    }

    @Override
    public Object getResult() throws Exception {
        JsonElement jsonResult;
        // Without a networkId the HV radar is fetched; with one, the network radar for that network.
        // orgId and hvId are passed in both cases.
        if (networkId == null)
            jsonResult = EzmUtils.getEzmClient().getHvRadar(orgId, hvId);
        else
            jsonResult = EzmUtils.getEzmClient().getNetworkRadar(orgId, hvId, networkId);
        return EzmGsonUtils.parseJsonResult(RadarStats.class, jsonResult);
    }

    @Override
    public void setFinish() {
        // The removal is synchronized on pendingTasks itself, the same lock NetworkTrafficTask
        // uses.
        synchronized (dashboard.pendingTasks) {
            dashboard.pendingTasks.remove(getThis());
        }
    }
}
