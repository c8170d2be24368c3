/*
 * Handles the traffic result of the channel statistics screen and chains the next fetch. On
 * success, the converted traffic list and its summary are stored on the activity before the
 * channel fetch task is created, so both are in place when that step begins. On failure, it only
 * turns off the loading indicator and starts nothing else.
 */
package app.dashboard.devicedetail;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.ChannelStatisticsActivity;
import com.lorsara.util.pelvato.model.APRawTraffic;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

/**
 * On success, raw traffic is converted using the network's timezone, then ChannelFetchTask is
 * created with a ChannelStatsResultListener.
 */
@SuppressWarnings("unused")
public class ChannelTrafficResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    @NonNull public final ChannelStatisticsActivity activity;

    @Override
    public void onFailure(@NonNull EzmAsyncTask.EzmTaskError error) {
        Handler handler = ChannelStatisticsActivity.handler;

        activity.setLoadingVisible(false);
    }

    @Override
    public void onSuccess(@NonNull Object output) {
        APRawTraffic traffic = (APRawTraffic)output;

        // The timezone comes from the network matching the activity's hvId and networkId, so the
        // conversion uses that network's timezone, not the phone's.
        activity.trafficList = traffic.toAPTrafficList(EzmUtils.getOrgIDInfo().getNetwork(activity.hvId, activity.networkId).getTimezone());
        activity.trafficSummary = traffic.summary();

        // The channel step is created only after trafficList and trafficSummary are set, and it
        // uses the activity's shared static handler.
        new ChannelFetchTask(activity, ChannelStatisticsActivity.handler, new ChannelStatsResultListener(activity));
    }

    public ChannelTrafficResultListener(@NonNull ChannelStatisticsActivity activity) {
        this.activity = activity;
    }
}
