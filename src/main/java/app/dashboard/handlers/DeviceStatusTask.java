/*
 * A background task that sends a JSON body to update switch ports for one device. The device is
 * identified by the activity's org, hierarchy view, network and device ids. The reply is parsed as
 * a StatusCode array, and setFinish removes the task from the activity's tasks collection while
 * holding that collection's lock.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class DeviceStatusTask extends EzmAsyncTask {
    public final DashboardDeviceDetailActivity_switch activity;

    public final JsonObject requestBody;

    @Override
    public Object getResult() throws Exception {
        // requestBody is turned into a string here, when getResult runs. Any change to the
        // JsonObject before this point is included in the request.
        return EzmGsonUtils.parseJsonListResult(StatusCode[].class, EzmUtils.getEzmClient()
                .updateSwitchPorts(this.activity.orgId, this.activity.hvId, this.activity.networkId,
                        this.activity.deviceId, this.requestBody.toString()));
    }

    @Override
    public void setFinish() {
        // Synchronizes on the tasks collection itself, so the removal cannot interleave with other
        // code that locks the same object.
        synchronized (this.activity.tasks) {
            this.activity.tasks
                    .remove(getThis());
        }
    }

    public DeviceStatusTask(DashboardDeviceDetailActivity_switch activity,
                     Handler handler,
                     EzmAsyncTask.PelvaToTaskResultListener listener,
                     JsonObject requestBody) {
        super(handler, listener);
        this.activity = activity;
        this.requestBody = requestBody;
    }
}
