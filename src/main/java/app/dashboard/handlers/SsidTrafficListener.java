/*
 * Receives SSID traffic statistics for one index and period and caches them on the fragment. When
 * the fragment's pendingGatewayTasks counter is zero, it draws them and ends the AP loading state.
 * On failure nothing is cached, and under the same zero check the view is given index -1 and null
 * data.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.lorsara.util.pelvato.model.NetworkSsidsTraffic;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class SsidTrafficListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardFragment owner;
    public final String orgId, hierarchyId, networkId;
    public final int index;
    public final EzmUtils.DashboardPeriodType period;

    public SsidTrafficListener(DashboardFragment owner, String orgId, String hierarchyId, String networkId, int index, EzmUtils.DashboardPeriodType period) {
        this.owner = owner;
        this.orgId = orgId;
        this.hierarchyId = hierarchyId;
        this.networkId = networkId;
        this.index = index;
        this.period = period;
    }

    @Override
    public void onSuccess(Object result) {
        NetworkSsidsTraffic data = (NetworkSsidsTraffic) result;
        // The cache key joins orgId, hierarchyId, networkId, index and the period tag with colons.
        // For example, "o", "h", "n" and index 2 give "o:h:n:2:" followed by the tag.
        String cacheKey = orgId + ":" + hierarchyId + ":" + networkId + ":" + index + ":" + period.getTag();
        // Caching comes first, so the result is stored whether or not this call redraws.
        owner.ssidTrafficCache.put(cacheKey, data);
        synchronized (owner.pendingTasks) {
            // SsidTrafficTask.setFinish decrements this same counter under the same pendingTasks
            // lock.
            if (owner.pendingGatewayTasks == 0) {
                DashboardFragment.updateSsidTraffic(owner, index, period, data);
                owner.dashboardView.setApLoading(false);
            }
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        synchronized (owner.pendingTasks) {
            if (owner.pendingGatewayTasks == 0) {
                // Failure reuses the success drawing path with index -1.
                DashboardFragment.updateSsidTraffic(owner, -1, period, null);
                owner.dashboardView.setApLoading(false);
            }
        }
    }
}
