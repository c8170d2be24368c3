package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;

public final class DashboardLoadRunnable implements Runnable {
    private final DashboardFragment dashboard;
    private final String primaryId;
    private final String secondaryId;
    private final String tertiaryId;
    private final boolean refresh;

    /** Creates a task that starts loading the dashboard data. */
    public DashboardLoadRunnable(
            DashboardFragment dashboard,
            String primaryId,
            String secondaryId,
            String tertiaryId,
            boolean refresh) {
        this.dashboard = dashboard;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.tertiaryId = tertiaryId;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        // The task takes tertiaryId, primaryId, secondaryId while its listener takes them in
        // primary, secondary, tertiary order; keep both orders as they are.
        RadarStatsTask assignmentsTask =
                new RadarStatsTask(dashboard, dashboard.handler, new RadarStatsResultListener(dashboard, primaryId, secondaryId, tertiaryId), tertiaryId, primaryId, secondaryId);
        synchronized (dashboard.pendingTasks) {
            dashboard.pendingTasks.add(assignmentsTask);
        }
        dashboard.dashboardView.setChartLoading(true);

        if (refresh) {
            GatewayListTask gatewayListTask =
                    new GatewayListTask(dashboard, dashboard.handler, new GatewayListResultListener(dashboard, secondaryId, primaryId), primaryId, secondaryId);
            synchronized (dashboard.pendingTasks) {
                // The counter and the list change under the same lock so they always agree.
                dashboard.pendingTrafficTasks++;
                dashboard.pendingTasks.add(gatewayListTask);
            }
            // Traffic loading is shown only when refresh is set.
            dashboard.dashboardView.setGatewayTrafficLoading(true);
        }
    }
}
