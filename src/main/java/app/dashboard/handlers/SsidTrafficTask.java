/*
 * Background task that fetches SSID traffic statistics for a network and a list of SSID ids from
 * the cloud client, and parses the response into a NetworkSsidsTraffic object. When it finishes,
 * it removes itself from the fragment's pendingTasks and lowers the pending counter.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.lorsara.util.pelvato.model.NetworkSsidsTraffic;

import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class SsidTrafficTask extends EzmAsyncTask {
    public final DashboardFragment owner;
    public final String orgId, hvId, networkId;
    public final List ssidIds;
    public final EzmUtils.DashboardPeriodType period;

    public SsidTrafficTask(DashboardFragment owner, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener, String orgId, String hvId, String networkId, List ssidIds, EzmUtils.DashboardPeriodType period) {
        super(handler, listener);
        this.owner = owner;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.ssidIds = ssidIds;
        this.period = period;
    }

    @Override
    public Object getResult() throws Exception {
        // A null period falls back to the day period tag.
        return EzmGsonUtils.parseJsonResult(NetworkSsidsTraffic.class,
                EzmUtils.getEzmClient().getSsidStatistics(orgId, hvId, networkId, (period == null ? EzmUtils.PeriodType.PERIOD_DAY.getTag() : period.getTag()), ssidIds));
    }

    @Override
    public void setFinish() {
        // Removal and decrement share one synchronized block, so a listener checking the counter
        // under the same lock never sees them half done.
        synchronized (owner.pendingTasks) {
            owner.pendingTasks.remove(getThis());
            --owner.pendingGatewayTasks;
        }
    }
}
