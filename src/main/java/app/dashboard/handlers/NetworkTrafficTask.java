/*
 * Fetches gateway throughput statistics for one organization, HV and network over a chosen period
 * and parses them as NetworkGatewayTraffic. On finish the task removes itself from the dashboard's
 * pending task list and lowers the dashboard's traffic task counter.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.lorsara.util.pelvato.model.NetworkGatewayTraffic;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class NetworkTrafficTask extends EzmAsyncTask {

    public final DashboardFragment dashboard;
    public final String orgId;
    public final String hvId;
    public final String networkId;
    public final EzmUtils.DashboardPeriodType period;

    public NetworkTrafficTask(DashboardFragment dashboardFragment, Handler handler, EzmAsyncTask.PelvaToTaskResultListener onTrafficResultListener, String orgId, String hvId, String networkId, EzmUtils.DashboardPeriodType period) {
        super(handler, onTrafficResultListener);

        this.dashboard = dashboardFragment;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.period = period;
    }

    @Override
    public Object getResult() throws Exception {
        // A null period falls back to the day tag of EzmUtils.PeriodType; start and end are then
        // the same tag, and the mode is always the throughput tag.
        String startClock;
        if (period == null)
            startClock = EzmUtils.PeriodType.PERIOD_DAY.getTag();
        else
            startClock = period.getTag();

        String endClock = startClock;
        String mode = EzmUtils.TrafficMode.throughput.getTag();
        return EzmGsonUtils.parseJsonResult(NetworkGatewayTraffic.class, EzmUtils.getEzmClient().getGatewayStatistics(orgId, hvId, networkId, startClock, endClock, mode));
    }

    @Override
    public void setFinish() {
        // Both updates happen under the lock on pendingTasks, so code holding that lock sees the
        // removal and the decrement together.
        synchronized (dashboard.pendingTasks) {
            dashboard.pendingTasks.remove(getThis());

            dashboard.pendingTrafficTasks--;
        }
    }
}
