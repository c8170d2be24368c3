/*
 * Fills the dashboard's SSID spinner and AP entries from a loaded SSID list. Then, if no gateway
 * tasks are pending, it reloads AP stats with an empty list and stops the AP loading state. That
 * last step also runs on failure, under a lock on the fragment's pendingTasks, the same lock
 * TopnOsStatsTask holds when it finishes.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.List;

import app.ui.DashboardPanel;
import my.util.EzmAsyncTask;
import my.util.EzmResultList;

public class SsidDetailsResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final DashboardFragment dashboard;
    public final String hvId;
    public final String networkId;
    public final String orgId;

    public SsidDetailsResultListener(DashboardFragment dashboard, String orgId, String hvId, String networkId) {
        this.dashboard = dashboard;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onSuccess(Object data) {
        EzmResultList result = (EzmResultList) data;
        // Set on every success, even when the list is null or empty.
        this.dashboard.defaultLoaded = true;
        DashboardPanel panel = this.dashboard.dashboardView;
        String hvId = this.hvId;
        String networkId = this.networkId;
        List results = result.list;
        // Cleared first, so entries from an earlier load never remain when the new list is empty.
        panel.apList.clear();
        boolean isError = false;
        if (results == null || results.isEmpty()) {
            panel.notifyTrafficLoaded(DashboardPanel.DashboardSection.ThroughputAp, true);
            // A missing list is shown as an error, an empty one as empty.
            if (results == null) {
                isError = true;
            }
            panel.showApMessage(isError ? "Error." : "Empty.");
            // This call uses the panel's own org and hv ids, not the ones this listener was built
            // with.
            panel.reloadApStats(panel.orgId, panel.hvId, null, null);
        } else {
            panel.apSpinner.setEnabled(true);
            int size = results.size();
            // The first spinner entry stands for all SSIDs.
            String[] items = new String[size == 0 ? 0 : size + 1];
            if (size != 0) {
                items[0] = panel.appContext.getString(R.string.All_SSIDS);
            }
            for (int i = 0; i < size; i++) {
                SsidDetails item = (SsidDetails) results.get(i);
                // apList index i lines up with spinner index i + 1.
                panel.apList.add(panel.new ApEntry(hvId, networkId, item));
                items[i + 1] = item.ssid_name;
            }
            panel.setSpinnerItems(panel.apSpinner, items, 0);
            panel.refreshAllAps();
        }
        synchronized (this.dashboard.pendingTasks) {
            if (this.dashboard.pendingGatewayTasks == 0) {
                this.dashboard.dashboardView.reloadApStats(this.orgId, this.hvId, null, new ArrayList());
                this.dashboard.dashboardView.setApLoading(false);
            }
        }
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onFailure(EzmAsyncTask.EzmTaskError err) {
        synchronized (this.dashboard.pendingTasks) {
            if (this.dashboard.pendingGatewayTasks == 0) {
                this.dashboard.dashboardView.reloadApStats(this.orgId, this.hvId, null, new ArrayList());
                this.dashboard.dashboardView.setApLoading(false);
            }
        }
    }
}
