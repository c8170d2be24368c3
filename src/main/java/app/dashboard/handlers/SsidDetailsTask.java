/*
 * Background task that fetches the SSID profiles of one network and parses them into a list result
 * for its listener. When it finishes, it removes itself from the dashboard fragment's pendingTasks
 * and lowers pendingGatewayTasks. Both changes happen under the pendingTasks lock, so readers
 * holding that lock see a consistent pair.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.lorsara.util.pelvato.model.SsidDetails;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class SsidDetailsTask extends EzmAsyncTask {

    public final DashboardFragment owner;
    public final String orgId;
    public final String hvId;
    public final String networkId;

    public SsidDetailsTask(
        DashboardFragment owner,
        Handler handler,
        PelvaToTaskResultListener resultListener,
        String organizationId,
        String hvId,
        String networkId
    ) {
        super(handler, resultListener);
        this.owner = owner;
        orgId = organizationId;
        this.hvId = hvId;
        this.networkId = networkId;
    }

    @Override
    public Object getResult() throws Exception {
        // Request or parse failures propagate as exceptions from getResult.
        return EzmGsonUtils.parseJsonListResult(SsidDetails[].class,
                EzmUtils.getEzmClient().listSsidProfiles(orgId, hvId, networkId));
    }

    @Override
    public void setFinish() {
        synchronized (owner.pendingTasks) {
            owner.pendingTasks.remove(getThis());
            --owner.pendingGatewayTasks;
        }
    }
}
