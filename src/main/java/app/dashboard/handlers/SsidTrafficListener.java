package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.lorsara.util.pelvato.model.NetworkSsidsTraffic;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class SsidTrafficListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardFragment owner;
    public final String hvId, networkId, ssid;
    public final int index;
    public final EzmUtils.DashboardPeriodType period;

    public SsidTrafficListener(DashboardFragment owner, String hvId, String networkId, String ssid, int index, EzmUtils.DashboardPeriodType period) {
        this.owner = owner;
        this.hvId = hvId;
        this.networkId = networkId;
        this.ssid = ssid;
        this.index = index;
        this.period = period;
    }

    @Override
    public void onSuccess(Object result) {
        NetworkSsidsTraffic data = (NetworkSsidsTraffic) result;
        // The cache key joins hvId, networkId, ssid, index and the period tag with colons. For
        // example, "h", "n", "s" and index 2 give "h:n:s:2:" followed by the tag.
        String cacheKey = hvId + ":" + networkId + ":" + ssid + ":" + index + ":" + period.getTag();
        owner.ssidTrafficCache.put(cacheKey, data);
        // The result is cached even when it is not drawn. Drawing happens only while the counter
        // reads 0, checked under the pendingTasks lock.
        synchronized (owner.pendingTasks) {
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
                // On failure an index of -1 and null data are passed, with the same counter check.
                DashboardFragment.updateSsidTraffic(owner, -1, period, null);
                owner.dashboardView.setApLoading(false);
            }
        }
    }
}
