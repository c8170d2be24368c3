/*
 * Turns a RadarStats reply into the dashboard panel's radar pages and summary counts. onSuccess
 * walks every DashboardPanel.StatusType and builds a RadarItem for the six AP, client and switch
 * types it handles; for GatewayOnline it fills the gateway texts directly. It then writes the
 * total and offline counts into the panel's text views, replaces the pager's adapter with the new
 * items, redraws the page indicators and stores the channel anomaly devices on the fragment. Both
 * success and failure end the chart loading state on the panel.
 */
package app.dashboard.handlers;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui.DashboardPanel;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.RadarStats;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import my.util.EzmAsyncTask;

public class RadarStatsResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardFragment dashboard;

    public RadarStatsResultListener(DashboardFragment dashboardFragment, String orgId, String hvId, String networkId) {
        this.dashboard = dashboardFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        RadarStats radarStats = (RadarStats) obj;
        DashboardPanel dashboardPanel = this.dashboard.dashboardView;
        // All counts are reset first so that none from a previous load reaches the summary texts
        // written after the loop; each case below then sets its own values.
        dashboardPanel.gatewayOnlineCount = 0;
        dashboardPanel.apTotalCount = 0;
        dashboardPanel.gatewayTotalCount = 0;
        dashboardPanel.switchTotalCount = 0;
        dashboardPanel.apOnlineCount = 0;
        dashboardPanel.switchOnlineCount = 0;
        dashboardPanel.clientTotalCount = 0;
        ArrayList arrayList = new ArrayList();
        // values() yields each StatusType once, so the list gets at most one item per handled
        // type, in enum order; GatewayOnline and any unhandled type add none.
        for (DashboardPanel.StatusType statusType : DashboardPanel.StatusType.values()) {
            DashboardPanel.RadarItem radarItem = null;
            switch (statusType) {
                case ApOnline: {
                    List<RadarStats.AnomalyDevice> anomalyDevice = null;
                    // visible is the anomaly list size, or -1 when the ApOnline section or its
                    // list is missing; counts[0] then falls back to apOffCount, so a list of 3
                    // shows 3, and a missing list with apOffCount 4 shows 4.
                    int visible = (radarStats.apOnline == null || (anomalyDevice = radarStats.apOnline.anomalyDeviceList) == null)
                            ? -1 : anomalyDevice.size();
                    dashboardPanel.apTotalCount = radarStats.apTotalCount;
                    // apOnlineCount takes apOffCount and is later shown followed by the Offline
                    // string.
                    dashboardPanel.apOnlineCount = radarStats.apOffCount;
                    int score = radarStats.apOnline == null ? 0 : radarStats.apOnline.score;
                    // An item counts as a success only when the section exists and isAnomaly is 0;
                    // a missing section gives score 0 and no success.
                    boolean success = radarStats.apOnline != null && radarStats.apOnline.isAnomaly == 0;
                    String message = dashboardPanel.getStatusMessage(dashboardPanel.appContext, statusType);
                    int[] counts = new int[1];
                    counts[0] = visible == -1 ? radarStats.apOffCount : visible;
                    radarItem = dashboardPanel.new RadarItem(statusType, message, (float) score, counts, success);
                    break;
                }
                case Client5gRatio: {
                    // The total always includes the 6 GHz count, but the counts array has three
                    // entries only when is6G is set; for 10, 5 and 2 clients the total is 17, and
                    // a non-6G panel shows [10, 5].
                    int total = radarStats.apTotalClientCount24G + radarStats.apTotalClientCount5G + radarStats.apTotalClientCount6G;
                    dashboardPanel.clientTotalCount = total;
                    String message = dashboardPanel.getStatusMessage(dashboardPanel.appContext, statusType);
                    int score = radarStats.apClient56GRate == null ? 0 : radarStats.apClient56GRate.score;
                    int[] counts = dashboardPanel.is6G ? new int[]{radarStats.apTotalClientCount24G, radarStats.apTotalClientCount5G, radarStats.apTotalClientCount6G} : new int[]{radarStats.apTotalClientCount24G, radarStats.apTotalClientCount5G};
                    boolean success = radarStats.apClient56GRate != null && radarStats.apClient56GRate.isAnomaly == 0;
                    radarItem = dashboardPanel.new RadarItem(statusType, message, (float) score, counts, success);
                    break;
                }
                case ApCpuAvailability: {
                    int[] counts;
                    // The count is 0 unless the section exists and isAnomaly is non-zero; in that
                    // case it is the anomaly list size, which is still 0 if the list is null. The
                    // switch CPU and channel cases below follow the same rule.
                    if (radarStats.apCpuMemory == null || radarStats.apCpuMemory.isAnomaly == 0) {
                        counts = new int[]{0};
                    } else {
                        List<RadarStats.AnomalyDevice> anomalyDevice = radarStats.apCpuMemory.anomalyDeviceList;
                        counts = anomalyDevice == null ? new int[]{0} : new int[]{anomalyDevice.size()};
                    }
                    String message = dashboardPanel.getStatusMessage(dashboardPanel.appContext, statusType);
                    int score = radarStats.apCpuMemory == null ? 0 : radarStats.apCpuMemory.score;
                    boolean success = radarStats.apCpuMemory != null && radarStats.apCpuMemory.isAnomaly == 0;
                    radarItem = dashboardPanel.new RadarItem(statusType, message, score, counts, success);
                    break;
                }
                case SwitchCpuAvailability: {
                    int[] counts;
                    if (radarStats.switchCpuMemory == null || radarStats.switchCpuMemory.isAnomaly == 0) {
                        counts = new int[]{0};
                    } else {
                        List<RadarStats.AnomalyDevice> anomalyDevice = radarStats.switchCpuMemory.anomalyDeviceList;
                        counts = anomalyDevice == null ? new int[]{0} : new int[]{anomalyDevice.size()};
                    }
                    String message = dashboardPanel.getStatusMessage(dashboardPanel.appContext, statusType);
                    int score = radarStats.switchCpuMemory == null ? 0 : radarStats.switchCpuMemory.score;
                    boolean success = radarStats.switchCpuMemory != null && radarStats.switchCpuMemory.isAnomaly == 0;
                    radarItem = dashboardPanel.new RadarItem(statusType, message, score, counts, success);
                    break;
                }
                case ChannelAvailability: {
                    int[] counts;
                    if (radarStats.apChannelUtil == null || radarStats.apChannelUtil.isAnomaly == 0) {
                        counts = new int[]{0};
                    } else {
                        List<RadarStats.AnomalyDevice> anomalyDevice = radarStats.apChannelUtil.anomalyDeviceList;
                        counts = anomalyDevice == null ? new int[]{0} : new int[]{anomalyDevice.size()};
                    }
                    String message = dashboardPanel.getStatusMessage(dashboardPanel.appContext, statusType);
                    int score = radarStats.apChannelUtil == null ? 0 : radarStats.apChannelUtil.score;
                    boolean success = radarStats.apChannelUtil != null && radarStats.apChannelUtil.isAnomaly == 0;
                    radarItem = dashboardPanel.new RadarItem(statusType, message, score, counts, success);
                    break;
                }
                case SwitchOnline: {
                    List<RadarStats.AnomalyDevice> anomalyDevice = null;
                    // Same fallback as ApOnline, using the switch section and switchOffCount.
                    int visible = (radarStats.switchOnline == null || (anomalyDevice = radarStats.switchOnline.anomalyDeviceList) == null)
                            ? -1 : anomalyDevice.size();
                    dashboardPanel.switchTotalCount = radarStats.switchTotalCount;
                    dashboardPanel.switchOnlineCount = radarStats.switchOffCount;
                    int score = radarStats.switchOnline == null ? 0 : radarStats.switchOnline.score;
                    boolean success = radarStats.switchOnline != null && radarStats.switchOnline.isAnomaly == 0;
                    String message = dashboardPanel.getStatusMessage(dashboardPanel.appContext, statusType);
                    int[] counts = new int[1];
                    counts[0] = visible == -1 ? radarStats.switchOffCount : visible;
                    radarItem = dashboardPanel.new RadarItem(statusType, message, (float) score, counts, success);
                    break;
                }
                case GatewayOnline: {
                    dashboardPanel.gatewayTotalCount = radarStats.gatewayTotalCount;
                    dashboardPanel.gatewayOnlineCount = radarStats.gatewayOffCount;
                    // With a total of 2 and 2 offline, the gateway radar is hidden and the WAN
                    // texts are left as they were; with a total of 3 and 1 offline, it is shown
                    // and the texts are refilled.
                    if (dashboardPanel.gatewayOnlineCount == dashboardPanel.gatewayTotalCount) {
                        dashboardPanel.showGatewayRadar(false);
                    } else {
                        dashboardPanel.showGatewayRadar(true);
                        // A WAN value is shown only when gatewayOnline, that WAN, its enable flag
                        // and its value are all present; a value string that is not a number makes
                        // Double.parseDouble throw out of onSuccess.
                        int wan1Shown = radarStats.gatewayOnline != null && radarStats.gatewayOnline.wan1 != null && radarStats.gatewayOnline.wan1.enable && radarStats.gatewayOnline.wan1.value != null ? 1 : 0;
                        int wan2Shown = radarStats.gatewayOnline != null && radarStats.gatewayOnline.wan2 != null && radarStats.gatewayOnline.wan2.enable && radarStats.gatewayOnline.wan2.value != null ? 1 : 0;
                        double wan2Value = 0.0d;
                        double wan1Value = wan1Shown == 0 ? 0.0d : Double.parseDouble(radarStats.gatewayOnline.wan1.value);
                        if (wan2Shown != 0) {
                            wan2Value = Double.parseDouble(radarStats.gatewayOnline.wan2.value);
                        }
                        // The pattern keeps at most one decimal and drops a zero decimal, so 12.34
                        // prints 12.3 and 7.0 prints 7; a WAN that is not shown prints --.
                        DecimalFormat decimalFormat = new DecimalFormat("0.#");
                        dashboardPanel.totalClientsText.setText(wan1Shown == 0 ? "--" : decimalFormat.format(wan1Value));
                        dashboardPanel.apCountText.setText(wan2Shown == 0 ? "--" : decimalFormat.format(wan2Value));
                        dashboardPanel.maxText.setVisibility(wan1Shown != 0 ? View.VISIBLE : View.GONE);
                        dashboardPanel.minText.setVisibility(wan2Shown != 0 ? View.VISIBLE : View.GONE);
                        // Without WAN2, the title, the WAN2 text and the section view become
                        // INVISIBLE, so they keep their space in the layout, unlike the GONE
                        // labels above.
                        if (wan2Shown == 0) {
                            dashboardPanel.topnTitleText.setVisibility(View.INVISIBLE);
                            dashboardPanel.apCountText.setVisibility(View.INVISIBLE);
                            dashboardPanel.sectionView.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            if (radarItem != null) {
                arrayList.add(radarItem);
            }
        }
        // The summary texts pair totals with offline counts: the gateway total and offline count,
        // the AP total and apOnlineCount, the switch total and switchOnlineCount, then the client
        // total; offline numbers are bold and followed by the localized Offline string.
        dashboardPanel.clientCountText.setText(String.format("%d", dashboardPanel.gatewayTotalCount));
        dashboardPanel.cpuUsageText.setText(dashboardPanel.boldText(String.valueOf(dashboardPanel.gatewayOnlineCount)).append(" ").append(dashboardPanel.appContext.getResources().getString(R.string.Offline)));
        dashboardPanel.latencyText.setText(String.format("%d", dashboardPanel.apTotalCount));
        dashboardPanel.throughputText.setText(dashboardPanel.boldText(String.valueOf(dashboardPanel.apOnlineCount)).append(" ").append(dashboardPanel.appContext.getResources().getString(R.string.Offline)));
        dashboardPanel.channelText.setText(String.format("%d", dashboardPanel.switchTotalCount));
        dashboardPanel.uptimeText.setText(dashboardPanel.boldText(String.valueOf(dashboardPanel.switchOnlineCount)).append(" ").append(dashboardPanel.appContext.getResources().getString(R.string.Offline)));
        dashboardPanel.signalText.setText(String.format("%d", dashboardPanel.clientTotalCount));
        ViewPager viewPager = dashboardPanel.apPager;
        Context context = dashboardPanel.appContext;
        viewPager.setAdapter(dashboardPanel.new RadarPagerAdapter(context, arrayList));
        // The limit is one less than the item count, so every page other than the current one
        // stays built; with 6 items it is 5.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount() - 1);
        dashboardPanel.apPager.setCurrentItem(0);
        // Indicators are drawn after the pager is reset to page 0, so they mark page 0 as current.
        dashboardPanel.drawIndicators(dashboardPanel.apIndicatorLayout, dashboardPanel.apPager.getAdapter().getCount(), dashboardPanel.apPager.getCurrentItem());
        // Only the channel-utilization anomaly devices are kept. Each load replaces the list, so it
        // holds this load's devices only, and none when this load has no list.
        this.dashboard.anomalyDevices.clear();
        if (radarStats.apChannelUtil != null && radarStats.apChannelUtil.anomalyDeviceList != null) {
            this.dashboard.anomalyDevices.addAll(radarStats.apChannelUtil.anomalyDeviceList);
        }
        // Loading is cleared last, after the pages and the anomaly list are in place; onFailure
        // clears it too, so a failed load does not leave the chart loading.
        this.dashboard.dashboardView.setChartLoading(false);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        this.dashboard.dashboardView.setChartLoading(false);
    }
}
