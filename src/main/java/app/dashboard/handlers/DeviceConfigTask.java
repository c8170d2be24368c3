/*
 * Fetches the VLAN list for the activity's org, hv and network as a background task and returns a
 * JSON object for the listener; on the mini cloud an error-shaped reply is unwrapped first.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmUtils;

public class DeviceConfigTask extends EzmAsyncTask {

    public final DashboardDeviceDetailActivity activity;

    public DeviceConfigTask(DashboardDeviceDetailActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override // my.util.EzmAsyncTask
    public Object getResult() throws Exception {
        boolean isError = false;
        // The ids are read from the activity when the task runs, so they must be set before it
        // starts.
        JsonElement elem = EzmUtils.getEzmClient().listVlans(this.activity.orgId, this.activity.hvId, this.activity.networkId, 4094, false);
        // On the mini cloud a response containing "message" is unwrapped to that member.
        if (EzmConfigs.isTargetMiniCloud() && elem.toString().contains("\"message\"")) {
            isError = true;
        }
        JsonObject outerObj = elem.getAsJsonObject();
        if (isError) {
            return outerObj.get("message").getAsJsonObject();
        }
        return outerObj;
    }

    @Override // my.util.EzmAsyncTask
    public void setFinish() {
    }
}
