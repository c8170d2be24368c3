/*
 * Background task that fetches one access point's details for the device-detail activity, using
 * the activity's org, hv, network and device ids, and parses the JSON into a NetworkDeviceAp. When
 * it finishes, it removes itself from the activity's activeTasks list while holding that list's
 * lock.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class DeviceApTask extends EzmAsyncTask {

    private final DashboardDeviceDetailActivity activity;

    public DeviceApTask(DashboardDeviceDetailActivity activity, Handler handler, PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public Object getResult() throws Exception {
        return EzmGsonUtils.parseJsonResult(NetworkDeviceAp.class, EzmUtils.getEzmClient().getNetworkAp(activity.orgId, activity.hvId, activity.networkId, activity.deviceId));
    }

    @Override
    public void setFinish() {
        synchronized (activity.activeTasks) {
            activity.activeTasks.remove(getThis());
        }
    }

}
