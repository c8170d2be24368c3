/*
 * Runnable whose type code picks a deferred action on a differently typed target. Type 0 scrolls
 * the report list to the top. Type 4 reloads SSID traffic for the dashboard's selected access
 * point. Type 5 clears saved account info when remember-me is off. Any other type, including 1 to
 * 3, adds bottom padding to a site screen's credential layout. The constructor's type argument
 * must match the target's class or the cast in run throws.
 */
package app.report;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.melberel.melberelCloud.report.ReportDetailActivity;


import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import my.dialog.NetworkSiteActivity;
import my.util.EzmUtils;

import app.syvinor.RadioCallbacks;
import app.ui.DashboardPanel;
import app.ui.LoginFormController;

public final class TaskRunner implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunner(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((ReportDetailActivity) target).listView.scrollToPosition(0);
                break;
            case 4: {
                ArrayList<Integer> ssidIds = new ArrayList<>();
                DashboardPanel panel = (DashboardPanel) target;
                int selectedIndex = panel.apSelectedIndex;
                // Index 0 loads with no network, the panel's own hvId and an empty SSID list;
                // other indexes use entry index-1's ids, e.g. index 3 reads apList.get(2).
                if (selectedIndex != 0) {
                    // Entry 0 stands for all access points, so the list is offset by one
                    DashboardPanel.ApEntry info = panel.apList.get(selectedIndex - 1);
                    String hvId = info.hvId;
                    String networkId = info.networkId;
                    List<Integer> entrySsidIds = info.ssidIds;
                    DashboardPanel currentPanel = panel;
                    DashboardPanel.DashboardCallback dashboardController = currentPanel.dashboardController;
                    String orgId = currentPanel.orgId;
                    EzmUtils.DashboardPeriodType period = currentPanel.period;
                    // The selected index is passed along with the entry's ids, so the fragment
                    // knows which access point the traffic belongs to.
                    int currentIndex = currentPanel.apSelectedIndex;
                    ((DashboardFragment) dashboardController).loadSsidsTraffic(true, orgId, hvId, networkId, period, currentIndex, entrySsidIds);
                } else {
                    DashboardPanel.DashboardCallback dashboardController = panel.dashboardController;
                    String orgId = panel.orgId;
                    String hvId = panel.hvId;
                    EzmUtils.DashboardPeriodType period = panel.period;
                    // When loadSsidsTraffic returns false for the all-access-points case, the
                    // panel refreshes all access points itself.
                    if (!((DashboardFragment) dashboardController).loadSsidsTraffic(true, orgId, hvId, null, period, selectedIndex, ssidIds)) {
                        panel.refreshAllAps();
                    }
                }
                break;
            }
            case 5: {
                LoginFormController loginFormController = (LoginFormController) target;
                // Account info is cleared only when the remember box is unchecked; requireNonNull
                // throws if the login listener is null.
                if (!loginFormController.rememberCheck.isChecked()) {
                    Activity_Login login = (Activity_Login) loginFormController.listener;
                    Objects.requireNonNull(login);
                    EzmUtils.clearAccountInfo(login);
                }
                break;
            }
            default: {
                NetworkSiteActivity siteActivity = (NetworkSiteActivity) target;
                // Sets only the bottom padding, 40dp in pixels, and zeroes the other three sides.
                siteActivity.localCredentialLayout.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(siteActivity, 40.0f));
                break;
            }
        }
    }
}
