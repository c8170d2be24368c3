/*
 * Receives the gateway traffic result for one dashboard period, caches it on the fragment, and
 * updates the gateway traffic view only when no traffic task is still pending. Failures skip the
 * cache and, under the same condition, clear the display.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.lorsara.util.pelvato.model.NetworkGatewayTraffic;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class GatewayTrafficListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardFragment owner;
    public final String orgId, hierarchyId, networkId;
    public final int index;
    public final EzmUtils.DashboardPeriodType period;

    public GatewayTrafficListener(DashboardFragment owner, String orgId, String hierarchyId, String networkId, EzmUtils.DashboardPeriodType period, int index) {
        this.owner = owner;
        this.orgId = orgId;
        this.hierarchyId = hierarchyId;
        this.networkId = networkId;
        this.period = period;
        this.index = index;
    }

    @Override
    public void onSuccess(Object result) {
        NetworkGatewayTraffic data = (NetworkGatewayTraffic) result;
        // This key has no index, unlike the SSID key, so "o", "h", "n" give "o:h:n:" followed by
        // the period tag.
        String cacheKey = orgId + ":" + hierarchyId + ":" + networkId + ":" + period.getTag();
        // The result is cached before the pending check, so it is kept even when the display is
        // not updated.
        owner.gatewayTrafficCache.put(cacheKey, data);
        synchronized (owner.pendingTasks) {
            // The counter is read while holding the fragment's pendingTasks lock, and only a call
            // that sees zero redraws and ends loading.
            if (owner.pendingTrafficTasks == 0) {
                DashboardFragment.updateGatewayTraffic(owner, index, period, data);
                owner.dashboardView.setGatewayTrafficLoading(false);
            }
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        synchronized (owner.pendingTasks) {
            if (owner.pendingTrafficTasks == 0) {
                // Index -1 and null data are passed as the failure values.
                DashboardFragment.updateGatewayTraffic(owner, -1, period, null);
                owner.dashboardView.setGatewayTrafficLoading(false);
            }
        }
    }
}
