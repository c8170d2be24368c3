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
    public final String hvId, networkId, ssid;
    public final List macList;
    public final EzmUtils.DashboardPeriodType period;

    public SsidTrafficTask(DashboardFragment owner, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener, String hvId, String networkId, String ssid, List macList, EzmUtils.DashboardPeriodType period) {
        super(handler, listener);
        this.owner = owner;
        this.hvId = hvId;
        this.networkId = networkId;
        this.ssid = ssid;
        this.macList = macList;
        this.period = period;
    }

    @Override
    public Object getResult() throws Exception {
        // A null period falls back to the day period tag.
        return EzmGsonUtils.parseJsonResult(NetworkSsidsTraffic.class,
                EzmUtils.getEzmClient().getSsidStatistics(hvId, networkId, ssid, (period == null ? EzmUtils.PeriodType.PERIOD_DAY.getTag() : period.getTag()), macList));
    }

    @Override
    public void setFinish() {
        // This runs under the same lock the traffic listeners hold. The task removes itself and
        // decrements the gateway counter that those listeners compare with 0.
        synchronized (owner.pendingTasks) {
            owner.pendingTasks.remove(getThis());
            --owner.pendingGatewayTasks;
        }
    }
}
