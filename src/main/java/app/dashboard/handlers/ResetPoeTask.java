package app.dashboard.handlers;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Resets PoE on one port of the activity's switch. The port goes in the body by its id.
 */
public class ResetPoeTask extends EzmAsyncTask {
	public final DashboardDeviceDetailActivity_switch activity;
	public final String portId;
	@Override
	public Object getResult() throws Exception {
		JsonObject port = new JsonObject();
		port.addProperty("id", portId);
		return EzmGsonUtils.parseJsonResult(StatusCode.class,
				EzmUtils.getEzmClient().resetPoePort(activity.orgId, activity.hvId, activity.networkId, activity.deviceId, port));
	}

	@Override
	public void setFinish() {
		synchronized (activity.tasks) {
			activity.tasks.remove(getThis());
		}
	}
	public ResetPoeTask(DashboardDeviceDetailActivity_switch activity, Handler handler,
                 PelvaToTaskResultListener listener, String portId)
	{
		super(handler, listener);
		this.activity = activity;
		this.portId = portId;
	}
}
