/*
 * Sends a radio settings update for the activity's device as the raw JSON text of body. The reply
 * is parsed into a StatusCode, the type RadioSettingSaveListener casts its result to.
 */
package app.dashboard.devicedetail;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class RadioSettingSaveTask extends EzmAsyncTask {
    public final DashboardDeviceDetailActivity_RadioSetting activity;
    public final JsonElement body;

    public RadioSettingSaveTask(DashboardDeviceDetailActivity_RadioSetting activity, Handler mainHandler, PelvaToTaskResultListener listener, JsonElement body) {
        super(mainHandler, listener);
        this.activity = activity;
        this.body = body;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi client = EzmUtils.getEzmClient();
        return EzmGsonUtils.parseJsonResult(StatusCode.class, client.updateNetworkApRaw(
                activity.orgId,
                activity.hvId,
                activity.networkId,
                activity.deviceId,
                body.toString()
        ));
    }

    @Override
    public void setFinish() {
        // The identity check clears asyncTask only while it still refers to this task, so a newer
        // task stored there stays in place.
        if (getThis() == activity.asyncTask) activity.asyncTask = null;
    }
}
