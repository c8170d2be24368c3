/*
 * Shows live CPU and memory charts for one device, plus 2.4G and 5G throughput charts unless the
 * device is a switch; the device MAC and the switch flag come from the launching intent. onCreate
 * links each chart WebView to a fetcher, keyed by the service's topic name, and registers one
 * local broadcast receiver for the service's actions. onStart binds RealtimeSocketService with the
 * MAC and the switch flag, and onStop stops it and unbinds. Each draw broadcast carries one
 * topic's sample queue, which the receiver hands to that topic's fetcher, shows the newest sample
 * as text and hides the topic's connecting overlay. formatThroughput turns bytes into a K/M bit
 * string, and buildChartJson merges 60 samples into a chart config read from an asset.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.LongSparseArray;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LocalizedActivity;
import com.melberel.pelvato.R;
import app.dashboard.ActivityActionClickListener;
import app.dashboard.devicedetail.CpuChartDataFetcher;
import app.dashboard.devicedetail.MemoryChartDataFetcher;
import app.dashboard.devicedetail.ThroughputChartDataFetcher;
import app.dashboard.devicedetail.ThroughputSimpleChartDataFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.util.EzmUtils;
import my.util.WebviewFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DashboardDeviceDetailActivity_RealtimeMeters extends LocalizedActivity {
    public static final int DEFAULT_INT = 0;

    /**
     * Keys are the service's topic-name constants; onReceive looks fetchers up with the same
     * constants, so a key changed here must also change there.
     */
    public final Map<String, WebviewFetcher> webviewFetchers = new HashMap<>();
    public TextView cpuUsageText, memUsageText, memCacheUsageText, totalDown24gText, totalUp24gText, totalDown5gText, totalUp5gText;
    public ConstraintLayout cpuConnectingLayout, memConnectingLayout, connecting24gLayout, connecting5gLayout;
    /**
     * Stays null when the intent has no extras, and onStart passes that value to the service as it
     * is.
     */
    public String mac;
    /**
     * When true, both throughput sections are hidden, their draw actions are not registered and
     * their topics are ignored in the connecting update.
     */
    public boolean isSwitch;
    public RealtimeSocketService socketService;
    /**
     * Set true only in onServiceConnected; onStop uses it so stop and unbind run only after a
     * connection and do not run twice.
     */
    public boolean isServiceBound = false;
    /**
     * onServiceDisconnected clears only the flag and leaves socketService pointing at the last
     * instance received.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, android.os.IBinder service) {
            RealtimeSocketService.LocalBinder binder = (RealtimeSocketService.LocalBinder) service;
            socketService = binder.getService();
            isServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isServiceBound = false;
        }
    };

    private final LongSparseArray<String> topicArray = new LongSparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_device_detail_realtime_meters);

        // extract bundle to mac address
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The defaults apply only when a key is missing; with no bundle at all, isSwitch stays
            // false and mac stays null.
            isSwitch = bundle.getBoolean("isSwitch", false);
            mac = bundle.getString("mac", "");
        }

        // switch hide throughput
        if (isSwitch) {
            findViewById(R.id.layout_throughput_24g).setVisibility(View.GONE);
            findViewById(R.id.layout_throughput_5g).setVisibility(View.GONE);
        }

        // Connecting indicators
        cpuConnectingLayout = findViewById(R.id.cl_connecting_cpu);
        memConnectingLayout = findViewById(R.id.cl_connecting_mem);
        connecting24gLayout = findViewById(R.id.cl_connecting_24g);
        connecting5gLayout = findViewById(R.id.cl_connecting_5g);

        // current status
        cpuUsageText = findViewById(R.id.tv_cpu_usage_ratio);
        memUsageText = findViewById(R.id.tv_mem_usage_ratio);
        memCacheUsageText = findViewById(R.id.tv_mem_usage_cache_ratio);
        totalUp24gText = findViewById(R.id.tv_total_up_24g);
        totalDown24gText = findViewById(R.id.tv_total_down_24g);
        totalUp5gText = findViewById(R.id.tv_total_up_5g);
        totalDown5gText = findViewById(R.id.tv_total_down_5g);

        // set up webviews
        WebView cpuWebview = findViewById(R.id.wv_cpu_usage);
        WebView memWebview = findViewById(R.id.wv_mem_usage);
        WebView t24gWebview = findViewById(R.id.wv_throughput_24g);
        WebView t5gWebview = findViewById(R.id.wv_throughput_5g);
        // The colour is read once and given to all four WebViews before their fetchers are
        // created.
        int backgroundColorInt = ContextCompat.getColor(this, R.color.background_layout);

        cpuWebview.setBackgroundColor(backgroundColorInt);
        // Each fetcher gets the activity, its WebView and the HTML asset to load; the 2.4G and 5G
        // charts share one HTML asset but use different fetcher classes.
        webviewFetchers.put(RealtimeSocketService.cpuTopicName, new CpuChartDataFetcher(this, cpuWebview, "file:///android_asset/device_realtime_percentage.html", this));

        memWebview.setBackgroundColor(backgroundColorInt);
        webviewFetchers.put(RealtimeSocketService.memTopicName, new MemoryChartDataFetcher(this, memWebview, "file:///android_asset/device_realtime_memory.html", this));

        t24gWebview.setBackgroundColor(backgroundColorInt);
        webviewFetchers.put(RealtimeSocketService.throughput24TopicName, new ThroughputChartDataFetcher(this, t24gWebview, "file:///android_asset/device_realtime_throughput.html", this));

        t5gWebview.setBackgroundColor(backgroundColorInt);
        webviewFetchers.put(RealtimeSocketService.throughput5TopicName, new ThroughputSimpleChartDataFetcher(this, t5gWebview, "file:///android_asset/device_realtime_throughput.html", this));

        // button
        findViewById(R.id.btn_back).setOnClickListener(new ActivityActionClickListener(this, 12));

        applyStatusBarPadding(findViewById(R.id.layout_header), false);

        // Start socket connection service
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        // Every action goes to the same receiver, which dispatches on the action string;
        // registration here happens before onStart binds the service.
        lbm.registerReceiver(broadcastReceiver, new IntentFilter(RealtimeSocketService.BROADCAST_SOCKET_OPENED_CALLBACK));
        lbm.registerReceiver(broadcastReceiver, new IntentFilter(RealtimeSocketService.BROADCAST_DRAW_CPU));
        lbm.registerReceiver(broadcastReceiver, new IntentFilter(RealtimeSocketService.BROADCAST_DRAW_MEM));
        // For a switch the throughput actions are never registered, so no throughput handler can
        // run.
        if (!isSwitch) {
            lbm.registerReceiver(broadcastReceiver, new IntentFilter(RealtimeSocketService.BROADCAST_DRAW_24G));
            lbm.registerReceiver(broadcastReceiver, new IntentFilter(RealtimeSocketService.BROADCAST_DRAW_5G));
        }
        lbm.registerReceiver(broadcastReceiver, new IntentFilter(RealtimeSocketService.BROADCAST_CONNECTING_UI));
    }

    /** Binds the socket service on every start, so what onStop stops and unbinds starts again. */
    @Override
    public void onStart() {
        super.onStart();
        // The service gets the MAC and the switch flag each time the activity starts and binds.
        Intent serviceIntent = new Intent(this, RealtimeSocketService.class);
        serviceIntent.putExtra(RealtimeSocketService.INTENT_EXTRA_MAC_ADDRESS, mac);
        serviceIntent.putExtra(RealtimeSocketService.INTENT_EXTRA_IS_SWITCH, isSwitch);
        // BIND_AUTO_CREATE creates the service if needed; socketService is only set later,
        // asynchronously, in onServiceConnected.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Keep screen awake
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        // Release
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The flag is cleared before stop and unbind, so a later onStop before a new connection
        // skips both; stop(true) runs while the binding is still held.
        if (isServiceBound) {
            isServiceBound = false;
            socketService.stop(true);
            unbindService(serviceConnection);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // One unregister call removes the receiver from all the actions registered in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Every draw case reads the INTENT_EXTRA_QUEUE key, but its type depends on the topic: a list
     * of Integer for CPU and a serialized list of Integer[] pairs for memory and throughput.
     */
    public final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returning early avoids switching on a null action string, which would throw a
            // NullPointerException.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case RealtimeSocketService.BROADCAST_SOCKET_OPENED_CALLBACK: {
                    socketService.scheduleReconnect();
                    break;
                }
                case RealtimeSocketService.BROADCAST_CONNECTING_UI: {
                    // Only topics named in the array show their overlay; nothing here hides an
                    // overlay, since each one is hidden by its draw case once data arrives.
                    ArrayList<String> connectingTopicArray = intent.getStringArrayListExtra(RealtimeSocketService.INTENT_EXTRA_ARRAY);
                    if (connectingTopicArray.contains(RealtimeSocketService.cpuTopicName)) cpuConnectingLayout.setVisibility(View.VISIBLE);
                    if (connectingTopicArray.contains(RealtimeSocketService.memTopicName)) memConnectingLayout.setVisibility(View.VISIBLE);
                    if (!isSwitch && connectingTopicArray.contains(RealtimeSocketService.throughput24TopicName)) connecting24gLayout.setVisibility(View.VISIBLE);
                    if (!isSwitch && connectingTopicArray.contains(RealtimeSocketService.throughput5TopicName)) connecting5gLayout.setVisibility(View.VISIBLE);
                    break;
                }
                case RealtimeSocketService.BROADCAST_DRAW_CPU: {
                    ArrayList<Integer> cpuData = intent.getIntegerArrayListExtra(RealtimeSocketService.INTENT_EXTRA_QUEUE);
                    // The chart gets the whole queue, and the text shows only the last element: a
                    // queue ending in 37 shows "37%", and a null last entry shows just "%".
                    webviewFetchers.get(RealtimeSocketService.cpuTopicName).loadData(cpuData, null);
                    Integer lastElement = cpuData.get(cpuData.size() - 1);
                    if (lastElement == null) {
                        cpuUsageText.setText("%");
                    } else {
                        cpuUsageText.setText(lastElement + "%");
                    }
                    // The first data for a topic hides its connecting overlay; later broadcasts
                    // find it already gone and skip the change.
                    if (cpuConnectingLayout.getVisibility() == View.VISIBLE) {
                        cpuConnectingLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                case RealtimeSocketService.BROADCAST_DRAW_MEM: {
                    ArrayList<Integer[]> memData = (ArrayList<Integer[]>) intent.getSerializableExtra(RealtimeSocketService.INTENT_EXTRA_QUEUE);
                    webviewFetchers.get(RealtimeSocketService.memTopicName).loadData(memData, null);
                    // Each memory entry is a pair, with index 0 as usage and index 1 as cache
                    // usage; for example [62, 15] shows "62%" and "15%".
                    Integer[] latestUsage = memData.get(memData.size() - 1);
                    if (latestUsage == null) {
                        memUsageText.setText("%");
                        memCacheUsageText.setText("%");
                    } else {
                        memUsageText.setText(latestUsage[0] + "%");
                        memCacheUsageText.setText(latestUsage[1] + "%");
                    }
                    if (memConnectingLayout.getVisibility() == View.VISIBLE) {
                        memConnectingLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                case RealtimeSocketService.BROADCAST_DRAW_24G: {
                    ArrayList<Integer[]> t24gData = (ArrayList<Integer[]>) intent.getSerializableExtra(RealtimeSocketService.INTENT_EXTRA_QUEUE);
                    webviewFetchers.get(RealtimeSocketService.throughput24TopicName).loadData(t24gData, null);
                    // Index 0 is shown as download and index 1 as upload, both through
                    // formatThroughput; a null last entry shows only the unit "K".
                    Integer[]  last24gData = t24gData.get(t24gData.size() - 1);
                    if (last24gData == null) {
                        totalDown24gText.setText("K");
                        totalUp24gText.setText("K");
                    } else {
                        totalDown24gText.setText(formatThroughput(DashboardDeviceDetailActivity_RealtimeMeters.this, last24gData[0]));
                        totalUp24gText.setText(formatThroughput(DashboardDeviceDetailActivity_RealtimeMeters.this, last24gData[1]));
                    }
                    if (connecting24gLayout.getVisibility() == View.VISIBLE) {
                        connecting24gLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                case RealtimeSocketService.BROADCAST_DRAW_5G: {
                    ArrayList<Integer[]> t5gData = (ArrayList<Integer[]>) intent.getSerializableExtra(RealtimeSocketService.INTENT_EXTRA_QUEUE);
                    webviewFetchers.get(RealtimeSocketService.throughput5TopicName).loadData(t5gData, null);
                    // Same handling as the 2.4G case, for the 5G fields and the 5G overlay.
                    Integer[]  last5gData = t5gData.get(t5gData.size() - 1);
                    if (last5gData == null) {
                        totalDown5gText.setText("K");
                        totalUp5gText.setText("K");
                    } else {
                        totalDown5gText.setText(formatThroughput(DashboardDeviceDetailActivity_RealtimeMeters.this, last5gData[0]));
                        totalUp5gText.setText(formatThroughput(DashboardDeviceDetailActivity_RealtimeMeters.this, last5gData[1]));
                    }
                    if (connecting5gLayout.getVisibility() == View.VISIBLE) {
                        connecting5gLayout.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    };

    // Converts bytes to bits and formats them with a K or M suffix
    public static String formatThroughput(DashboardDeviceDetailActivity_RealtimeMeters activity, Integer usage) {
        // If anything throws, such as a null usage being unboxed by the multiply, the empty string
        // is returned and no exception reaches the caller.
        String result = "";
        try {
            // Multiplying by 8 turns bytes into bits; results under 1024 are returned as plain
            // digits with no suffix.
            usage *= 8;
            if (usage < 1024) {
                result = usage.toString();
            } else {
                // The value is divided by 1024 and cut, not rounded, to two decimals: 2000 bytes
                // give 16000 bits, 15.625, then 1562 after the int cast, so "15.62K".
                float usageFormatted = ((int) (usage/1024f * 100))/100f;
                if (usageFormatted < 1024) {
                    result = usageFormatted + "K";
                } else {
                    // A second division by 1024, cut the same way, gives megabits: 200000 bytes
                    // give 1600000 bits, 1562.5K, then 1.5258, so "1.52M".
                    result = ((int) (usageFormatted/1024 * 100))/100f + "M";
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Fills the object named keys[0] in the asset's JSON with a "data" array, fills keys[1] as
     * well when isDual is set, and adds 60 labels "0" to "59" under "config". Data that is not
     * empty must have at least 60 entries, because the loop reads indexes 0 to 59.
     */
    public static String buildChartJson(DashboardDeviceDetailActivity_RealtimeMeters context, boolean isDual, String assetName, List chartData, String[] keys) {
        String json = "";
        if (chartData == null || chartData.isEmpty()) {
            if(!isDual){
                // Null or empty data becomes 60 null slots, so the chart still gets a full axis;
                // Arrays.asList wraps the array, so the fill writes into it directly.
                chartData = Arrays.asList(new Integer[60]);
                Collections.fill(chartData, null);
            }else{
                // In dual mode each of the 60 rows is an Integer[2]; filling its list view sets
                // both entries of the row to null.
                chartData = Arrays.asList(new Integer[60][2]);
                for(Integer[] data : (List<Integer[]>)chartData){
                    Collections.fill(Arrays.asList(data), null);
                }
            }
        }
        try {
            JSONArray labels = new JSONArray();
            JSONArray data = new JSONArray();
            JSONArray data2 = new JSONArray();

            // Each pass adds label "i"; single mode puts element i into data, and dual mode puts
            // its [0] into data and its [1] into data2.
            for (int i = 0; i < 60; i++) {
                labels.put(String.valueOf(i));
                if(!isDual){
                    data.put(chartData.get(i));
                }else{
                    data.put(((Integer[])chartData.get(i))[0]);
                    data2.put(((Integer[])chartData.get(i))[1]);
                }
            }
            JSONObject config = new JSONObject();
            config.put("labels", labels);
            // The asset is parsed again on every call, so the other chart settings come from the
            // file and only labels and data are replaced.
            String Json = EzmUtils.loadJSONFromAsset(context, assetName);
            JSONObject chartDataConfig = new JSONObject(Json);
            chartDataConfig.put("config", config);
            // JSONObject.put returns the same object, so the inner series gains "data" and is
            // stored back under its own key; if the asset lacks that key, getJSONObject throws and
            // the method returns "".
            chartDataConfig.put(keys[0], chartDataConfig.getJSONObject(keys[0]).put("data",data));
            if(isDual){
                chartDataConfig.put(keys[1], chartDataConfig.getJSONObject(keys[1]).put("data",data2));
            }
            json = chartDataConfig.toString();
        } catch (JSONException e) {
            // After any JSONException the method returns the empty string, even if part of the
            // object had already been built.
            e.printStackTrace();
        }
        return json;
    }
}
