/*
 * Fetches the traffic data for the activity's device from the API, using the "day" range.
 * getResult reads the org, hv, network and device ids and the SSID list from the activity, calls
 * getApTraffic, and parses the returned JSON into an APRawTraffic. The handler and listener are
 * passed straight to the EzmAsyncTask constructor.
 */
package app.dashboard.devicedetail;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.ChannelStatisticsActivity;
import com.lorsara.util.pelvato.model.APRawTraffic;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/** Fetches the raw traffic of the device for the "day" range. */
public class TrafficFetchTask extends EzmAsyncTask {
    public final ChannelStatisticsActivity activity;

    public TrafficFetchTask(ChannelStatisticsActivity activity, Handler handler, PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public void setFinish() { }

    @Override
    public Object getResult() throws Exception {
        FalconApi client = EzmUtils.getEzmClient();
        // Unlike the channel fetch, this request also passes activity.ssidList. Like the ids, it
        // is read when getResult runs, so it must be set before the task executes.
        JsonElement json = client.getApTraffic(activity.orgId, activity.hvId, activity.networkId, activity.deviceId, "day", activity.ssidList);
        return EzmGsonUtils.parseJsonResult(APRawTraffic.class, json);
    }
}
