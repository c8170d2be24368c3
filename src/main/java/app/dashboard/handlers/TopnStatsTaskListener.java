/*
 * Receives the result of one asynchronous top-AP statistics load for a dashboard. On success it
 * caches the list under a key built from the constructor arguments and hands it to the dashboard
 * view; on failure it hands over an empty list instead. Either way, the loading indicator is
 * cleared only when the dashboard's pendingApTasks count reads zero, checked while holding the
 * pendingTasks lock.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.lorsara.util.pelvato.model.TopnApStatsList;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

/**
 * Shows the loaded top AP statistics and caches them on success.
 */
public class TopnStatsTaskListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardFragment dashboard;
    public final String orgId;
    public final String hvId;
    public final String networkId;
    public final EzmUtils.DashboardPeriodType period;

    public TopnStatsTaskListener(DashboardFragment dashboard, String orgId, String hvId, String networkId, EzmUtils.DashboardPeriodType period) {
        this.dashboard = dashboard;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.period = period;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // An empty list replaces whatever the view showed before, so a failed load clears it.
        this.dashboard.dashboardView.onTopnApStats(new TopnApStatsList());
        // Nothing here changes pendingApTasks; the count must already have been updated elsewhere
        // when this runs.
        synchronized (this.dashboard.pendingTasks) {
            if (dashboard.pendingApTasks == 0) {
                dashboard.dashboardView.setTopnLoading(false);
            }
        }

    }

    @Override
    public void onSuccess(Object result) {
        TopnApStatsList topnApStatsList = (TopnApStatsList) result;
        // Cache the result
        String cacheKey = orgId + ":" + hvId + ":"
                + (networkId != null ? (networkId + ":") : "") + period.getTag();
        this.dashboard.apStatsCache.put(cacheKey, topnApStatsList);
        this.dashboard.dashboardView.onTopnApStats(topnApStatsList);
        synchronized (this.dashboard.pendingTasks) {
            if (dashboard.pendingApTasks == 0) {
                dashboard.dashboardView.setTopnLoading(false);
            }
        }

    }
}
