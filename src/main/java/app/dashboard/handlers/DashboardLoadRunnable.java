/*
 * Starts the dashboard's data loads. It builds a radar-statistics task, records it in the
 * fragment's shared pendingTasks list and turns on the chart loading state. When refresh is set,
 * it does the same for a gateway-list task, also counts that task in pendingTrafficTasks and turns
 * on the gateway traffic loading state. Each task gets a result listener bound to the same
 * fragment and ids.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;

public final class DashboardLoadRunnable implements Runnable {
    private final DashboardFragment dashboard;
    private final String orgId;
    private final String hvId;
    private final String networkId;
    private final boolean refresh;

    /** Creates a task that starts loading the dashboard data. */
    public DashboardLoadRunnable(
            DashboardFragment dashboard,
            String orgId,
            String hvId,
            String networkId,
            boolean refresh) {
        this.dashboard = dashboard;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        // The task takes networkId, orgId, hvId while its listener takes them in
        // orgId, hvId, networkId order; keep both orders as they are.
        RadarStatsTask assignmentsTask =
                new RadarStatsTask(dashboard, dashboard.handler, new RadarStatsResultListener(dashboard, orgId, hvId, networkId), networkId, orgId, hvId);
        // Each change to pendingTasks holds that list's lock.
        synchronized (dashboard.pendingTasks) {
            dashboard.pendingTasks.add(assignmentsTask);
        }
        dashboard.dashboardView.setChartLoading(true);

        if (refresh) {
            GatewayListTask gatewayListTask =
                    new GatewayListTask(dashboard, dashboard.handler, new GatewayListResultListener(dashboard, hvId, orgId), orgId, hvId);
            // The counter increment sits inside the same lock as the add, so the count and the
            // list change together.
            synchronized (dashboard.pendingTasks) {
                dashboard.pendingTrafficTasks++;
                dashboard.pendingTasks.add(gatewayListTask);
            }
            dashboard.dashboardView.setGatewayTrafficLoading(true);
        }
    }
}
