/*
 * Receives the result of a gateway list fetch for the dashboard and shows the gateways in the
 * fragment's dashboard view. It then starts the gateway traffic load for the day period. Both
 * outcomes take the fragment's pendingTasks lock and start that load only when pendingTrafficTasks
 * is zero. The hierarchy view and organization ids given at construction are the fallback target
 * when no gateway is known.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.lorsara.util.pelvato.model.GatewayDeviceList;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class GatewayListResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final DashboardFragment owner;
    public final String hierarchyViewId;
    public final String orgId;

    public GatewayListResultListener(
            DashboardFragment fragment,
            String hvId,
            String orgId) {
        owner = fragment;
        hierarchyViewId = hvId;
        this.orgId = orgId;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a GatewayDeviceList, or the cast throws ClassCastException.
        GatewayDeviceList gatewayList = (GatewayDeviceList) result;
        owner.dashboardView.setGatewayDevices(gatewayList.gateways);
        synchronized (owner.pendingTasks) {
            if (owner.pendingTrafficTasks == 0) {

                // The default target is the listener's own hierarchy view with no gateway. A
                // non-empty list switches to the first gateway's hierarchy_view_id and network_id,
                // so with gateways [A, B] traffic is loaded for A only.
                String hvId = hierarchyViewId, gatewayId = null;
                if (gatewayList.gateways != null && !gatewayList.gateways.isEmpty()) {
                    hvId = gatewayList.gateways.get(0).hierarchy_view_id;
                    gatewayId = gatewayList.gateways.get(0).network_id;
                }

                owner.loadGatewayTraffic(false, orgId, hvId, gatewayId, EzmUtils.DashboardPeriodType.PERIOD_DAY, 0);
                // The traffic loading indicator is cleared right after the load call, inside the
                // same zero-pending check.
                owner.dashboardView.setGatewayTrafficLoading(false);
            }
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // On failure the gateway list is cleared with null, and traffic is still requested for the
        // listener's hierarchy view with no gateway id.
        owner.dashboardView.setGatewayDevices(null);
        synchronized (owner.pendingTasks) {
            if (owner.pendingTrafficTasks == 0) {
                owner.loadGatewayTraffic(false, orgId, hierarchyViewId, null, EzmUtils.DashboardPeriodType.PERIOD_DAY, 0);
                owner.dashboardView.setGatewayTrafficLoading(false);
            }
        }
    }
}
