/*
 * Delivers a batch of top-N statistics to the dashboard view. Each run passes every non-null item
 * to its matching view callback in AP, client, device-OS, SSID and app order, and skips the null
 * ones. A partial batch therefore updates only the parts of the view whose data it carries.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.lorsara.util.pelvato.model.TopnApStatsList;
import com.lorsara.util.pelvato.model.TopnAppStatsList;
import com.lorsara.util.pelvato.model.TopnClientStats;
import com.lorsara.util.pelvato.model.TopnSsidStatsList;

import java.util.List;

public final class TopnStatsRunnable implements Runnable {
    private final DashboardFragment dashboard;
    private final TopnApStatsList apStats;
    private final TopnClientStats clientStats;
    /**
     * An untyped list, handed as it is to onTopnDevOsStats.
     */
    private final List extraList;
    private final TopnSsidStatsList ssidStats;
    private final TopnAppStatsList appStats;

    public TopnStatsRunnable(
            DashboardFragment dashboard,
            TopnApStatsList apStats,
            TopnClientStats clientStats,
            List extraList,
            String orgId,
            String hvId,
            String networkId,
            TopnSsidStatsList ssidStats,
            TopnAppStatsList appStats) {
        // Arguments are stored as given; none is required, because run checks each one for null.
        this.dashboard = dashboard;
        this.apStats = apStats;
        this.clientStats = clientStats;
        this.extraList = extraList;
        this.ssidStats = ssidStats;
        this.appStats = appStats;
    }

    @Override
    public final void run() {
        // Only push the statistics that were actually loaded
        if (apStats != null) {
            dashboard.dashboardView.onTopnApStats(apStats);
        }
        if (clientStats != null) {
            dashboard.dashboardView.onTopnClientStats(clientStats);
        }
        if (extraList != null) {
            dashboard.dashboardView.onTopnDevOsStats(extraList);
        }
        if (ssidStats != null) {
            dashboard.dashboardView.onTopnSsidStats(ssidStats);
        }
        if (appStats != null) {
            dashboard.dashboardView.onTopnAppStats(appStats);
        }
    }
}
