/*
 * Runs in the background to fetch one switch for the port detail screen. getResult reads the org,
 * hv, network and device ids from the activity and asks the client for that switch. It logs the
 * raw JSON under the tag "PORT_DETAIL" and parses it into a NetworkDeviceSwitch. The handler and
 * result listener go to EzmAsyncTask, which delivers the parsed result.
 */
package app.handlers;

import android.os.Handler;
import android.util.Log;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortDetailActivity;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import com.google.gson.JsonElement;

public class PortDetailTask extends EzmAsyncTask {
    /**
     * The activity's ids are read when getResult runs, not when the task is built.
     */
    public final PortDetailActivity activity;

    @Override // my.util.EzmAsyncTask
    public Object getResult() throws Exception {
        // getResult declares throws Exception, so any failure of the call or of parsing propagates
        // out of it.
        JsonElement switchData = EzmUtils.getEzmClient().getSwitch(activity.orgId, activity.hvId, activity.networkId, activity.deviceId);
        Log.d("PORT_DETAIL", switchData.toString());
        return EzmGsonUtils.parseJsonResult(NetworkDeviceSwitch.class, switchData);
    }

    public PortDetailTask(PortDetailActivity portDetailActivity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener pelvaToTaskResultListener) {
        super(handler, pelvaToTaskResultListener);
        this.activity = portDetailActivity;
    }

    @Override // my.util.EzmAsyncTask
    public void setFinish() {
    }
}
