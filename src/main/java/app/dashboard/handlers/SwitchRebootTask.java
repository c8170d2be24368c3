/*
 * Reboots the switch shown by the activity, using the activity's orgId, hvId, networkId and
 * deviceId, read when the task runs. The reply is parsed as a StatusCode. When finished, the task
 * removes itself from the activity's tasks under that object's lock.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class SwitchRebootTask extends EzmAsyncTask {
	public final DashboardDeviceDetailActivity_switch activity;
	@Override
	public Object getResult() throws Exception {
		return EzmGsonUtils.parseJsonResult(StatusCode.class,
				EzmUtils.getEzmClient().rebootDevice(activity.orgId, activity.hvId, activity.networkId, activity.deviceId));
	}

	@Override
	public void setFinish() {
		synchronized (activity.tasks) {
			activity.tasks.remove(getThis());
		}
	}
	public SwitchRebootTask(DashboardDeviceDetailActivity_switch activity, Handler handler,
                     PelvaToTaskResultListener listener)
	{
		super(handler, listener);
		this.activity = activity;
	}
}
