/*
 * Turns a list of realtime throughput samples into the JSON string for a WebView chart with
 * download and upload series. parseData fills the realtime_throughput.json template through the
 * activity's buildChartJson. It then gives each series a background, a light background and a
 * border color from color resources before serializing the object.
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

public class ThroughputChartDataFetcher extends WebviewFetcher {
    public final DashboardDeviceDetailActivity_RealtimeMeters activity;
    public final Context context;

    public ThroughputChartDataFetcher(DashboardDeviceDetailActivity_RealtimeMeters activity, WebView webView, String type, Context context) {
        super(webView, type);
        this.activity = activity;
        this.context = context;
    }

    /**
     * ResourceType is suppressed because getString is called with a color resource id.
     */
    @SuppressLint("ResourceType")
    @Override
    public String parseData(Object obj) {
        List list = (List) obj;
        JsonObject json = JsonParser.parseString(DashboardDeviceDetailActivity_RealtimeMeters.buildChartJson(
                activity, true, "realtime_throughput.json", list,
                new String[]{"download", "upload"}
        )).getAsJsonObject();

        // json.get returns null for a missing series, so these lines throw unless buildChartJson
        // produced both a download and an upload object.
        ChartColors.putColor(context, R.color.background_throughput_download, json.get("download").getAsJsonObject(), "backgroundColor");
        ChartColors.putColor(context, R.color.background_throughput_download_light, json.get("download").getAsJsonObject(), "backgroundColorLight");
        ChartColors.putColor(context, R.color.stroke_throughput_download, json.get("download").getAsJsonObject(), "borderColor");

        ChartColors.putColor(context, R.color.background_throughput_upload, json.get("upload").getAsJsonObject(), "backgroundColor");
        ChartColors.putColor(context, R.color.background_throughput_upload_light, json.get("upload").getAsJsonObject(), "backgroundColorLight");
        // The upload border is set directly as the converted RGBA string instead of through
        // ChartColors.putColor.
        json.get("upload").getAsJsonObject().addProperty("borderColor", EzmUtils.convertArgbToRgba(context.getString(R.color.stroke_throughput_upload)));
        return json.toString();
    }
}
