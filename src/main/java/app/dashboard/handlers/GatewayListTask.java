/*
 * Background task that fetches the gateway devices of one organization and hierarchy view and
 * parses the JSON reply into a GatewayDeviceList for its result listener. getResult runs the
 * request through the shared client. setFinish then removes the task from the dashboard fragment's
 * pendingTasks and lowers pendingTrafficTasks under the pendingTasks lock, the same lock
 * GatewayListResultListener holds when it tests that count for zero.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.lorsara.util.pelvato.model.GatewayDeviceList;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class GatewayListTask extends EzmAsyncTask {

    public final DashboardFragment owner;
    public final String orgId;
    public final String hvId;

    public GatewayListTask(
        DashboardFragment owner,
        Handler handler,
        PelvaToTaskResultListener listener,
        String organizationId,
        String hvId
    ) {
        super(handler, listener);
        this.owner = owner;
        orgId = organizationId;
        this.hvId = hvId;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi ezmClient = EzmUtils.getEzmClient();
        String orderByName = "mac";
        String order = "+";
        // The request passes 0 and 30, order key mac, order flag + and null as the last argument.
        // Request or parse failures propagate as exceptions from getResult.
        return EzmGsonUtils.parseJsonResult(GatewayDeviceList.class, ezmClient.listHvGateways(
            orgId,
            hvId,
            0,
            30,
            orderByName,
            order,
            null
        ));
    }

    @Override
    public void setFinish() {
        synchronized (owner.pendingTasks) {
            // Removal and decrement happen together under one lock, so a reader holding that lock
            // never sees the task gone while the count still includes it.
            owner.pendingTasks.remove(getThis());
            owner.pendingTrafficTasks--;
        }
    }
}
