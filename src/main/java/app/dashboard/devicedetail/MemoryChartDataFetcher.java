/*
 * Turns a list of realtime memory samples into the JSON string for a WebView chart with two
 * series, memory and cache. parseData has the activity's buildChartJson fill the
 * realtime_memory.json template, passing true where the CPU fetcher passes false. It then sets
 * each series' background, light background and border colors from color resources.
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

public class MemoryChartDataFetcher extends WebviewFetcher {
    public final DashboardDeviceDetailActivity_RealtimeMeters activity;
    public final Context context;

    public MemoryChartDataFetcher(DashboardDeviceDetailActivity_RealtimeMeters activity, WebView webView, String type, Context context) {
        super(webView, type);
        this.activity = activity;
        this.context = context;
    }

    /**
     * Suppressed because getString is called with a color resource id, which the ResourceType lint
     * check flags.
     */
    @SuppressLint("ResourceType")
    @Override
    public String parseData(Object obj) {
        List list = (List) obj;
        JsonObject json = JsonParser.parseString(DashboardDeviceDetailActivity_RealtimeMeters.buildChartJson(
                activity, true, "realtime_memory.json", list,
                new String[]{"memory", "cache"}
        )).getAsJsonObject();

        ChartColors.putColor(context, R.color.background_memory, json.get("memory").getAsJsonObject(), "backgroundColor");
        ChartColors.putColor(context, R.color.background_memory_light, json.get("memory").getAsJsonObject(), "backgroundColorLight");
        ChartColors.putColor(context, R.color.stroke_memory, json.get("memory").getAsJsonObject(), "borderColor");

        // The cache series uses one color resource for both its normal and light backgrounds.
        ChartColors.putColor(context, R.color.background_memory_cache, json.get("cache").getAsJsonObject(), "backgroundColor");
        ChartColors.putColor(context, R.color.background_memory_cache, json.get("cache").getAsJsonObject(), "backgroundColorLight");
        // This border is written directly as the converted string rather than through
        // ChartColors.putColor.
        json.get("cache").getAsJsonObject().addProperty("borderColor", EzmUtils.convertArgbToRgba(context.getString(R.color.stroke_memory_cache)));
        return json.toString();
    }
}
