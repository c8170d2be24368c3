package app.dashboard.handlers;

import android.os.Handler;

import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.TopnApStatsList;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Loads the top APs of a hierarchy view, or of one network when networkId is set.
 */
public class ApStatsTask extends EzmAsyncTask {

    public final DashboardFragment dashboard;
    public final EzmUtils.DashboardPeriodType periodType;
    public final String networkId;
    public final String orgId;
    public final String hvId;

    public ApStatsTask(DashboardFragment dashboard, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener,
                        EzmUtils.DashboardPeriodType periodType, String networkId, String orgId, String hvId) {
        super(handler, listener);
        this.dashboard = dashboard;
        this.periodType = periodType;
        this.networkId = networkId;
        this.orgId = orgId;
        this.hvId = hvId;
    }

    @Override
    public Object getResult() throws Exception {
        String period = this.periodType == null ? EzmUtils.PeriodType.PERIOD_DAY.getTag() : this.periodType.getTag();
        JsonElement elem = this.networkId == null
                ? EzmUtils.getEzmClient().getTopAps(this.orgId, this.hvId, period, 11)
                : EzmUtils.getEzmClient().getNetworkTopAps(this.orgId, this.hvId, this.networkId, period, 11);
        return EzmGsonUtils.parseJsonResult(TopnApStatsList.class, elem);
    }

    @Override
    public void setFinish() {
        synchronized (this.dashboard.pendingTasks) {
            DashboardFragment.decrementPendingApTasks(this.dashboard);
            this.dashboard.pendingTasks.remove(getThis());
        }
    }
}
