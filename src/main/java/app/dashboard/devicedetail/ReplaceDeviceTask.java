/*
 * Background task that asks the server to replace the device shown by the replace activity. It
 * reads the deregister radio to choose the mode and parses the reply as a StatusCode. Its finish
 * hook does no cleanup.
 */
package app.dashboard.devicedetail;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Replace;
import com.lorsara.util.pelvato.model.OrgDeviceReplacement;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class ReplaceDeviceTask extends EzmAsyncTask {

    public final DashboardDeviceDetailActivity_Replace activity;
    public final String deviceId;

    public ReplaceDeviceTask(DashboardDeviceDetailActivity_Replace activity,
                             Handler handler, PelvaToTaskResultListener listener,
                             String deviceId) {
        super(handler, listener);
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void setFinish() {
        // do nothing
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi ezmClient = EzmUtils.getEzmClient();
        // A checked deregister radio sends "replace_and_deregister"; otherwise the mode is
        // "replace".
        String mode = activity.deregisterRadio.isChecked() ? "replace_and_deregister" : "replace";
        OrgDeviceReplacement array = new OrgDeviceReplacement();
        array.device_id = this.deviceId;
        array.mode = mode;
        // Two device IDs are in play: the request path uses the activity's deviceId, while the
        // body carries this task's deviceId.
        JsonElement jsonStr = ezmClient.replaceDevice(activity.orgId, activity.hvId, activity.networkId, activity.deviceId, array);
        return EzmGsonUtils.parseJsonResult(StatusCode.class, jsonStr);
    }

}
