/*
 * Asks the cloud API to make a switch's LED blink, running as a task that reports through the
 * handler and listener given to the base class. getResult builds the request from index and the
 * activity's org, hv, network and device ids, then parses the reply as a StatusCode. setFinish
 * removes this task from the activity's task list while holding that list's lock.
 */
package app.dashboard.handlers;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.lorsara.util.pelvato.model.LedBlinking;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class LedBlinkingTask extends EzmAsyncTask {
    public final DashboardDeviceDetailActivity_switch activity;
    public final int index;

    public LedBlinkingTask(DashboardDeviceDetailActivity_switch activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener, int index) {
        super(handler, listener);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi client = EzmUtils.getEzmClient();
        LedBlinking request = new LedBlinking();
        // The index is sent as the blink timeout.
        request.switchTimeout = this.index;
        Class<StatusCode> cls = StatusCode.class;
        JsonElement json = client.createLedBlinking(activity.orgId, activity.hvId, activity.networkId, activity.deviceId, request);
        return EzmGsonUtils.parseJsonResult(cls, json);
    }

    @Override
    public void setFinish() {
        synchronized (this.activity.tasks) {
            this.activity.tasks.remove(getThis());
        }
    }
}
