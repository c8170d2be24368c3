/*
 * Fetches the channel utilization data for the activity's device from the API, using the "day"
 * range. getResult reads the org, hv, network and device ids from the activity, calls
 * getApChannelUtilization, and parses the returned JSON into an APRawChannel. The handler and
 * listener are passed straight to the EzmAsyncTask constructor.
 */
package app.dashboard.devicedetail;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.ChannelStatisticsActivity;
import com.lorsara.util.pelvato.model.APRawChannel;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/** Fetches the raw channel data of the device for the "day" range. */
public class ChannelFetchTask extends EzmAsyncTask {
    public final ChannelStatisticsActivity activity;

    public ChannelFetchTask(ChannelStatisticsActivity activity, Handler handler, PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public void setFinish() { }

    @Override
    public Object getResult() throws Exception {
        FalconApi client = EzmUtils.getEzmClient();
        // The ids are read from the activity when getResult runs, not when the task is built, so
        // they must be set before the task executes.
        JsonElement json = client.getApChannelUtilization(activity.orgId, activity.hvId, activity.networkId, activity.deviceId, "day");
        return EzmGsonUtils.parseJsonResult(APRawChannel.class, json);
    }
}
