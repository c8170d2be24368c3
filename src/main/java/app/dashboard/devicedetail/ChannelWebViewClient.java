/*
 * Fills the throughput chart page with data once the page has finished loading. It copies a
 * bundled JSON template and adds time labels and per-band throughput series from the activity's
 * traffic list, per-band utilization series from its channel list, localized titles, and theme
 * colors. The result is passed to the page's reqListener function. trafficList and channelList
 * must both be filled before the page finishes loading.
 */
package app.dashboard.devicedetail;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.ChannelStatisticsActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.APChannel;
import com.lorsara.util.pelvato.model.APTraffic;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import my.util.EzmUtils;

public class ChannelWebViewClient extends WebViewClient {
    public final ChannelStatisticsActivity activity;

    public ChannelWebViewClient(ChannelStatisticsActivity a) {
        activity = a;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The call is assembled as a string, reqListener( + JSON + ), and run through
        // evaluateJavascript instead of being loaded as a URL.
        StringBuilder sb = new StringBuilder("javascript:reqListener(");


        // Prepare labels
        JsonArray labels = new JsonArray();
        JsonArray t24 = new JsonArray();
        JsonArray t5 = new JsonArray();
        JsonArray t6 = new JsonArray();

        // Labels and throughput are filled in the same loop, so label k and throughput entry k
        // always come from the same sample. For example, three samples give three labels and three
        // values for each band.
        for (APTraffic raw : activity.trafficList) {
            labels.add(raw.getTime());
            t24.add(raw.getTraffic24());
            t5.add(raw.getTraffic5());
            t6.add(raw.getTraffic6());
        }

        JsonArray u24 = new JsonArray();
        JsonArray u5 = new JsonArray();
        JsonArray u6 = new JsonArray();

        // The utilization arrays come from a separate list, so their length follows channelList
        // and is not tied to the label count.
        for (APChannel raw : activity.channelList) {
            u24.add(raw.getUtilization24());
            u5.add(raw.getUtilization5());
            u6.add(raw.getUtilization6());
        }

        // clients is sent as an empty array; no values are added to it.
        JsonArray clients = new JsonArray();

        // The asset template must contain the config, throughput, channel and colors objects, and
        // each series must hold radio24G, radio5G and radio6G objects. If a key is missing,
        // getAsJsonObject returns null and the following add call throws.
        JsonObject object = JsonParser.parseString(EzmUtils.loadJSONFromAsset(activity, "ap_throughput.json")).getAsJsonObject();

        // Apply labels
        object.getAsJsonObject("config").add("labels", labels);
        object.getAsJsonObject("config").add("clients", clients);

        JsonObject raw = object.getAsJsonObject("throughput");

        raw.addProperty("label", activity.getString(R.string.Throughput));
        raw.getAsJsonObject("radio24G").add("data", t24);
        raw.getAsJsonObject("radio5G").add("data", t5);
        raw.getAsJsonObject("radio6G").add("data", t6);

        // Apply channel info
        raw = object.getAsJsonObject("channel");
        raw.addProperty("label", activity.getString(R.string.Radio_Utilization));
        raw.getAsJsonObject("radio24G").add("data", u24);
        raw.getAsJsonObject("radio5G").add("data", u5);
        raw.getAsJsonObject("radio6G").add("data", u6);

        raw = object.getAsJsonObject("colors");
        // Color resources are read as strings and converted with convertArgbToRgba before they are
        // passed to the page.
        raw.addProperty("title_color", EzmUtils.convertArgbToRgba(activity.getString(R.color.textColorDescriptionTitle)));
        raw.addProperty("text_color", EzmUtils.convertArgbToRgba(activity.getString(R.color.textColorSecondary)));
        raw.addProperty("grid_color", EzmUtils.convertArgbToRgba(activity.getString(R.color.stroke_chart)));
        raw.addProperty("line_color", EzmUtils.convertArgbToRgba(activity.getString(R.color.stroke_line)));

        // The script's return value is discarded, because JsCallbackValue with type 0 does nothing
        // with it.
        webView.evaluateJavascript(sb.append(object.toString()).append(")").toString(),
                                   new JsCallbackValue(this, 0));
    }
}
