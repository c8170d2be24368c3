/*
 * Background task that asks the cloud client to kick the activity's selected client from its
 * network. It sends the client's SSID id and the string form of its last AP's MAC address as extra
 * parameters, and returns the response as a JsonObject.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;
import com.google.gson.JsonObject;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class ClientStatisticsTask extends EzmAsyncTask {
    public final DashboardClientActivity activity;

    public ClientStatisticsTask(DashboardClientActivity activity, android.os.Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public Object getResult() throws Exception {
        JsonObject param = new JsonObject();
        param.addProperty("ssid_id", activity.client.ssidId);
        param.addProperty("ap_mac", EzmUtils.getMacString(activity.client.lastAPMacAddress));
        // All ids are read from the activity's client when the task runs, not when it is built.
        return EzmUtils.getEzmClient().kickClient(activity.orgId, activity.client.hvId, activity.client.networkId, EzmUtils.getMacString(activity.client.macAddress), param).getAsJsonObject();
    }

    @Override
    public void setFinish() {}
}
