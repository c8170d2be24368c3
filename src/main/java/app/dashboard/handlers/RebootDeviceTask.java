/*
 * Reboots a device in the background. It passes the orgId, networkId and deviceId given to the
 * constructor, together with the activity's current hvId. The reply is parsed as a StatusCode. The
 * serial number only appears in the debug log. When finished, the task removes itself from the
 * activity's runningTasks under that object's lock.
 */
package app.dashboard.handlers;

import android.os.Handler;
import android.util.Log;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class RebootDeviceTask extends EzmAsyncTask {
	public final DashboardDeviceDetailActivity activity;
	public final String orgId, networkId, deviceId, serialNumber;
	@Override
	public Object getResult() throws Exception {
		// The logged line has the form org:network/device/serial, which ties the attempt to one
		// device.
		Log.d("DashDeviceDetail", "try reboot device... " + orgId + ":" + networkId + "/" + deviceId + "/" + serialNumber);
		FalconApi ezmClient = EzmUtils.getEzmClient();
		// hvId is read from the activity when the task runs, not fixed at construction like the
		// other ids.
		return EzmGsonUtils.parseJsonResult(StatusCode.class, ezmClient.rebootDevice(orgId, activity.hvId, networkId, deviceId));
	}

	@Override
	public void setFinish() {
		synchronized (activity.runningTasks) {
			activity.runningTasks.remove(getThis());
		}
	}
	public RebootDeviceTask(DashboardDeviceDetailActivity activity, Handler handler,
                     PelvaToTaskResultListener listener,
                     String orgId, String networkId, String deviceId, String serialNumber)
	{
		super(handler, listener);
		this.activity = activity;
		this.orgId = orgId;
		this.networkId = networkId;
		this.deviceId = deviceId;
		this.serialNumber = serialNumber;
	}
}
