/*
 * Asks the server to blink the LEDs of the activity's device for a given number of seconds. The
 * timeout is sent as the apTimeout field of a LedBlinking request. The device path comes from the
 * activity's ids, read when the task runs. The reply is parsed as a StatusCode, and the task
 * removes itself from the activity's runningTasks when it finishes.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.lorsara.util.pelvato.model.LedBlinking;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class LedBlinkTask extends EzmAsyncTask {
	public final DashboardDeviceDetailActivity activity;
	public final int timeoutSeconds;
	@Override
	public Object getResult() throws Exception {
		FalconApi ezmClient = EzmUtils.getEzmClient();
		LedBlinking param = new LedBlinking();
		// The constructor's timeout goes straight into the request, so a timeout of 10 asks for
		// apTimeout 10.
		param.apTimeout = timeoutSeconds;
		return EzmGsonUtils.parseJsonResult(StatusCode.class, ezmClient.createLedBlinking(
				activity.orgId, activity.hvId, activity.networkId, activity.deviceId, param));
	}

	@Override
	public void setFinish() {
		// The lock on runningTasks keeps this removal from interleaving with other code that
		// synchronizes on it.
		synchronized (activity.runningTasks) {
			activity.runningTasks.remove(getThis());
		}
	}
	public LedBlinkTask(DashboardDeviceDetailActivity activity, Handler handler,
                 PelvaToTaskResultListener listener, int timeout)
	{
		super(handler, listener);
		this.activity = activity;
		timeoutSeconds = timeout;
	}
}
