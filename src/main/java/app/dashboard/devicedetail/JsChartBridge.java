/*
 * Exposes onTooltipEvent to the chart page's script. The tooltip's dataset index is passed to a
 * DashboardUpdateTask for the ChannelStatisticsActivity held as the relay's target.
 */
package app.dashboard.devicedetail;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.ChannelStatisticsActivity;

import app.ui.callback.EventRelay;

public final class JsChartBridge {
    public final EventRelay bridge;

    @JavascriptInterface
    public final void onTooltipEvent(int datasetIndex) {
        ChannelStatisticsActivity a = (ChannelStatisticsActivity) bridge.target;

        // JavascriptInterface methods are called off the main thread, so the update is posted to
        // the main looper before it touches any views.
        new Handler(Looper.getMainLooper()).post(new DashboardUpdateTask(a, datasetIndex, 0));
    }

    public JsChartBridge(EventRelay bridge) {
        this.bridge = bridge;
    }
}
