/*
 * Loads the top device operating-system stats for an org and device serial, across the whole hv or
 * one network, and parses them into a list. When the task finishes, setFinish holds the fragment's
 * pendingTasks lock. Under it, setFinish calls DashboardFragment.decrementPendingApTasks and drops
 * this task from pendingTasks.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.TopnDevOsStats;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class TopnOsStatsTask extends EzmAsyncTask {

    public final DashboardFragment dashboard;
    public final String deviceSerial;
    public final String groupId;
    public final EzmUtils.DashboardPeriodType periodType;
    public final String orgId;

    public TopnOsStatsTask(DashboardFragment dashboard, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener,
                           EzmUtils.DashboardPeriodType periodType, String groupId, String orgId, String deviceSerial) {
        super(handler, listener);
        this.dashboard = dashboard;
        this.periodType = periodType;
        this.groupId = groupId;
        this.orgId = orgId;
        this.deviceSerial = deviceSerial;
    }

    @Override // my.util.EzmAsyncTask
    public Object getResult() throws Exception {
        JsonElement elem;
        // A null period falls back to the day tag.
        String period = this.periodType == null ? EzmUtils.PeriodType.PERIOD_DAY.getTag() : this.periodType.getTag();
        // A null groupId selects the hv-wide query; otherwise the network query receives the group
        // id. Both pass 11 as the last argument.
        if (this.groupId == null) {
            elem = EzmUtils.getEzmClient().getHvTopDeviceOs(this.orgId, this.deviceSerial, period, 11);
        } else {
            elem = EzmUtils.getEzmClient().getNetworkTopDeviceOs(this.orgId, this.deviceSerial, this.groupId, period, 11);
        }
        return EzmGsonUtils.parseJsonListResult(TopnDevOsStats[].class, elem);
    }

    @Override // my.util.EzmAsyncTask
    public void setFinish() {
        synchronized (this.dashboard.pendingTasks) {
            DashboardFragment.decrementPendingApTasks(this.dashboard);
            // Both steps run under one lock, so other code holding the same lock never sees one
            // step without the other.
            this.dashboard.pendingTasks.remove(getThis());
        }
    }
}
