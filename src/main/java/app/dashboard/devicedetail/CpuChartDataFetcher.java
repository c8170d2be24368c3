/*
 * Turns a list of realtime CPU samples into the JSON string that feeds a WebView chart. parseData
 * has the activity's buildChartJson fill the realtime_cpu.json template with one series named
 * value. It then adds that series' fill colors and its border color from color resources before
 * serializing the result.
 */
package app.dashboard.devicedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import chart.ChartColors;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RealtimeMeters;
import com.melberel.pelvato.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import my.util.EzmUtils;
import my.util.WebviewFetcher;

public class CpuChartDataFetcher extends WebviewFetcher {
    public final DashboardDeviceDetailActivity_RealtimeMeters activity;
    public final Context context;

    public CpuChartDataFetcher(DashboardDeviceDetailActivity_RealtimeMeters activity, WebView webView, String type, Context context) {
        super(webView, type);
        this.activity = activity;
        this.context = context;
    }

    /**
     * ResourceType is suppressed because getString is called with a color resource id, which that
     * lint check flags.
     */
    @SuppressLint("ResourceType")
    @Override
    public String parseData(Object obj) {
        List list = (List) obj;
        JsonObject json = JsonParser.parseString(DashboardDeviceDetailActivity_RealtimeMeters.buildChartJson(
                activity, false, "realtime_cpu.json", list,
                new String[]{"value"}
        )).getAsJsonObject();

        // If buildChartJson yields no object under "value", get returns null and this line throws.
        ChartColors.putColor(context, R.color.background_cpu_usage, json.get("value").getAsJsonObject(), "backgroundColor");
        ChartColors.putColor(context, R.color.background_cpu_usage_light, json.get("value").getAsJsonObject(), "backgroundColorLight");
        json.get("value").getAsJsonObject().addProperty("borderColor", EzmUtils.convertArgbToRgba(context.getString(R.color.stroke_cpu_usage)));
        return json.toString();
    }
}
