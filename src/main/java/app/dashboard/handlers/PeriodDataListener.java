/*
 * Handles the result of a dashboard top-N device OS stats load. On success, it caches the list in
 * the fragment's devOsStatsCache under a colon-joined key and gives the list to the dashboard
 * view. On failure, it gives the view null and leaves the cache as it is. Both paths clear the
 * top-N loading state only when pendingApTasks is zero, checked under the pendingTasks lock.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;

import my.util.EzmAsyncTask;
import my.util.EzmResultList;
import my.util.EzmUtils;

public class PeriodDataListener implements EzmAsyncTask.PelvaToTaskResultListener {

    /**
     * The fragment that owns the cache, the view, the pending count and the lock object.
     */
    public final DashboardFragment dashboard;
    public final String keyFirst;
    public final String keySecond;
    /**
     * May be null. In that case the key leaves out both this part and its colon.
     */
    public final String keyThird;
    public final EzmUtils.DashboardPeriodType periodType;

    /**
     * Arguments map in order onto keyFirst, keySecond, keyThird and periodType.
     */
    public PeriodDataListener(DashboardFragment component, String orgId, String hvId, String networkId, EzmUtils.DashboardPeriodType periodType) {
        this.dashboard = component;
        this.keyFirst = orgId;
        this.keySecond = hvId;
        this.keyThird = networkId;
        this.periodType = periodType;
    }

    @Override
    public void onSuccess(Object payload) {
        EzmResultList list = (EzmResultList) payload;
        // Cache key: first:second:[third:]periodTag
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.keyFirst);
        stringBuilder.append(":");
        stringBuilder.append(this.keySecond);
        stringBuilder.append(":");
        // Example: with keys "o1", "h1", "n1" and a tag "T", the key is "o1:h1:n1:T". With a null
        // third key, it is "o1:h1:T".
        stringBuilder.append(keyThird == null ? "" : keyThird + ":");
        stringBuilder.append(this.periodType.getTag());
        String key = stringBuilder.toString();
        // The same list object is cached and shown. A later success under the same key replaces
        // the cached entry.
        this.dashboard.devOsStatsCache.put(key, list.list);
        this.dashboard.dashboardView.onTopnDevOsStats(list.list);
        // Reads pendingApTasks under the pendingTasks lock, and the loader stays visible while any AP
        // task is still pending.
        synchronized (this.dashboard.pendingTasks) {
            if (this.dashboard.pendingApTasks == 0) {
                this.dashboard.dashboardView.setTopnLoading(false);
            }
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError err) {
        // Null tells the view there is no data. No cache entry is written or removed.
        this.dashboard.dashboardView.onTopnDevOsStats(null);
        synchronized (this.dashboard.pendingTasks) {
            if (this.dashboard.pendingApTasks == 0) {
                this.dashboard.dashboardView.setTopnLoading(false);
            }
        }
    }
}
