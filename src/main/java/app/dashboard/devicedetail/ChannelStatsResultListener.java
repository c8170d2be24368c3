/*
 * Handles the result of the channel fetch for the channel statistics screen. On success it turns
 * the raw data into the activity's channel list in the network's timezone, fills the realtime
 * client, download and upload texts, and then sets up the throughput WebView and loads the chart
 * page. Success and failure both hide the loading indicator.
 */
package app.dashboard.devicedetail;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.ChannelStatisticsActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.APRawChannel;

import app.ui.callback.EventRelay;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class ChannelStatsResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final ChannelStatisticsActivity activity;

    public ChannelStatsResultListener(ChannelStatisticsActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(Object result) {
        APRawChannel apResult = (APRawChannel) result;
        // channelList must be assigned before the page loads, because
        // ChannelWebViewClient.onPageFinished reads it to build the utilization series.
        activity.channelList = apResult.toAPChannelList(EzmUtils.getOrgIDInfo()
                .getNetwork(activity.hvId, activity.networkId).getTimezone());
        int clientCount = activity.clientCount;
        String clients = activity.getString(R.string.Clients);

        // With clientCount 12, this shows "12" followed by the localized Clients string.
        activity.realtimeClientText.setText(clientCount + " " + clients);
        // trafficSummary and clientCount are read directly from the activity, so they must already
        // be set when this listener runs.
        activity.realtimeDownloadText.setText(activity.formatBytes(activity.trafficSummary.getDownload()));
        activity.realtimeUploadText.setText(activity.formatBytes(activity.trafficSummary.getUpload()));

        // Prepare webview
        activity.throughputWebView.getSettings().setJavaScriptEnabled(true);
        // The client is attached before loadUrl so that its onPageFinished runs for this page and
        // injects the chart data.
        activity.throughputWebView.setWebViewClient(new ChannelWebViewClient(activity));
        // The bridge is registered under the name "Android" before the page loads, so the page
        // script can call onTooltipEvent.
        activity.throughputWebView.addJavascriptInterface(
                    new JsChartBridge(new EventRelay(activity, 6)), "Android");
        activity.throughputWebView.loadUrl("file:///android_asset/ap_throughput.html");

        activity.setLoadingVisible(false);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.setLoadingVisible(false);
    }
}
