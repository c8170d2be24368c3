/*
 * Background task for the switch detail screen that requests the network's VLANs with the given
 * vlanId and a false flag, and hands the response to its listener as a JsonObject. When it
 * finishes, it removes itself from the activity's tasks list while holding that list's lock.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class SwitchVlanTask extends EzmAsyncTask {

    private final int vlanId;
    private final DashboardDeviceDetailActivity_switch activity;

    public SwitchVlanTask(DashboardDeviceDetailActivity_switch activity, Handler handler, PelvaToTaskResultListener listener, int vlanId) {
        super(handler, listener);
        this.activity = activity;
        this.vlanId = vlanId;
    }

    @Override
    public Object getResult() throws Exception {
        return EzmUtils.getEzmClient().listVlans(activity.orgId, activity.hvId, activity.networkId, vlanId, false).getAsJsonObject();
    }

    @Override
    public void setFinish() {
        synchronized (activity.tasks) {
            activity.tasks.remove(getThis());
        }
    }

}
