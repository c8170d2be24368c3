package app.dashboard.handlers;

import com.lorsara.util.pelvato.model.TopnClientStats;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

/**
 * Shows the loaded top clients and caches them on success, under the same key as the other
 * top-N lists.
 */
public class ClientStatsRequest implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardFragment dashboard;
    public final String orgId;
    public final String hvId;
    public final String networkId;
    public final EzmUtils.DashboardPeriodType period;

    public ClientStatsRequest(DashboardFragment dashboard, String orgId, String hvId, String networkId, EzmUtils.DashboardPeriodType period) {
        this.dashboard = dashboard;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.period = period;
    }

    @Override
    public void onSuccess(Object result) {
        TopnClientStats stats = (TopnClientStats) result;
        this.dashboard.clientStatsCache.put(orgId + ":" + hvId + ":" + (networkId != null ? networkId + ":" : "") + period.getTag(), stats);
        this.dashboard.dashboardView.onTopnClientStats(stats);
        hideLoading();
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        this.dashboard.dashboardView.onTopnClientStats(new TopnClientStats());
        hideLoading();
    }

    public final void hideLoading() {
        synchronized (this.dashboard.pendingTasks) {
            if (this.dashboard.pendingApTasks == 0) {
                this.dashboard.dashboardView.setTopnLoading(false);
            }
        }
    }
}
