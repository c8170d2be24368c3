/*
 * Shows traffic and channel statistics for one access point. onCreate binds the views and reads
 * the org, hv, network and device ids, a client count and a JSON list of integers from the
 * launching intent. It then shows the loading layout and builds a TrafficFetchTask with the shared
 * static handler and a ChannelTrafficResultListener. Both the task and the listener receive this
 * activity, and its data and view fields are public, so they can be reached from there.
 * formatBytes turns a byte count into a readable size, and setLoadingVisible toggles the loading
 * overlay.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.APChannel;
import com.lorsara.util.pelvato.model.APTraffic;
import com.lorsara.util.pelvato.model.APTrafficSummary;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.base.FragmentHostActivity;
import app.dashboard.devicedetail.ChannelTrafficResultListener;
import app.dashboard.devicedetail.TrafficFetchTask;

public class ChannelStatisticsActivity extends FragmentHostActivity {
    /**
     * Static, so every instance of this activity shares one Handler; onCreate passes it to the
     * fetch task.
     */
    public static final Handler handler = new Handler();

    public String orgId;
    public String hvId;
    public String networkId;
    public String deviceId;
    public int clientCount;
    /**
     * onCreate replaces this list with Gson's result, so if the "ssidList" extra is absent, Gson
     * returns null and the field becomes null.
     */
    public List<Integer> ssidList = new ArrayList<>();

    public ConstraintLayout backLayout;
    public ConstraintLayout loadingLayout;

    public TextView realtimeClientText;
    public TextView realtimeDownloadText;
    public TextView realtimeUploadText;
    public WebView throughputWebView;
    public CardView informationCard;
    public TextView timeText;
    public TextView statusText;
    public TextView issuesText;
    public TextView throughput24gText;
    public TextView throughput5gText;
    public TextView throughput6gText;
    public TextView channel24gText;
    public TextView channel5gText;
    public TextView channel6gText;

    public APTrafficSummary trafficSummary;
    public List<APTraffic> trafficList = new ArrayList<>();
    public List<APChannel> channelList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_statistics);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        backLayout = findViewById(R.id.cl_back);
        loadingLayout = findViewById(R.id.cl_loading);
        NestedScrollView nestedScrollView = findViewById(R.id.sv);
        realtimeClientText = findViewById(R.id.tv_realtime_client);
        realtimeDownloadText = findViewById(R.id.tv_realtime_download);
        realtimeUploadText = findViewById(R.id.tv_realtime_upload);
        throughputWebView = findViewById(R.id.wb_throughput);
        informationCard = findViewById(R.id.cv_information);
        timeText = findViewById(R.id.tv_time);
        statusText = findViewById(R.id.tv_status);
        issuesText = findViewById(R.id.tv_issues);
        throughput24gText = findViewById(R.id.tv_throughput_24g);
        throughput5gText = findViewById(R.id.tv_throughput_5g);
        throughput6gText = findViewById(R.id.tv_throughput_6g);
        channel24gText = findViewById(R.id.tv_channel24g);
        channel5gText = findViewById(R.id.tv_channel_5g);
        channel6gText = findViewById(R.id.tv_channel_6g);

        backLayout.setOnClickListener(v -> finish());

        Intent intent = getIntent();
        orgId = intent.getStringExtra("org_id");
        hvId = intent.getStringExtra("hv_id");
        networkId = intent.getStringExtra("network_id");
        deviceId = intent.getStringExtra("device_id");
        // Defaults to 0 when the launching intent has no "clients" extra.
        clientCount = intent.getIntExtra("clients", 0);
        String ssidListString = intent.getStringExtra("ssidList");
        Gson gson = new Gson();
        // The token's generic Type tells Gson to build the list assigned to the List<Integer>
        // field.
        Type listType = new IntegerListTypeToken(this).getType();
        ssidList = gson.fromJson(ssidListString, listType);

        // Set background color for the WebView
        throughputWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_layout));

        // The overlay is shown before the fetch task is built, so it is visible while the task
        // runs.
        setLoadingVisible(true);
        // The task object is not kept in a field, and this activity, the handler and the listener
        // are all handed to it.
        new TrafficFetchTask(this, handler, new ChannelTrafficResultListener(this));
    }

    /**
     * Divides by 1024 until the value drops below 1024, counting steps as the unit index. For
     * example, 1536 becomes 1.5 with index 1, giving "1.5 KB", and 1023 stays "1,023 B". The
     * pattern shows at most two decimals and drops trailing zeros. Negative input skips the loop
     * and keeps "B".
     */
    public final String formatBytes(long bytes) {
        double size = bytes;
        int unitIndex = 0;
        while (size >= 1024) {
            size /= 1024;
            unitIndex++;
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        DecimalFormat formatter = new DecimalFormat("#,###.##");
        // sizes beyond the last unit keep the "B" suffix
        return formatter.format(size) + " " + (unitIndex < units.length ? units[unitIndex] : "B");
    }

    public final void setLoadingVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout when it is hidden.
        loadingLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
