/*
 * Loads system info for one site and device through a new REST client, which it stores on the
 * activity. When the task finishes, it leaves activity.loadTasks under that list's lock. The
 * loading indicator is turned off only when the activity's ready flag is set and no load tasks
 * remain.
 */
package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class SysInfoTask extends EzmAsyncTask {

	public final LocalDashboardActivity activity;
	public final String siteId;
	public final String deviceId;

	@Override
	public Object getResult() throws Exception {
		SimpleRestApi restApi = activity.restApi = new SimpleRestApi(activity.getBaseContext());
		return restApi.getSysInfo(this.siteId, this.deviceId);
	}

	/**
	 * Remove this task from list and stop loading once no load tasks remain
	 */
	@Override
	public void setFinish() {

		synchronized (activity.loadTasks) {
			activity.loadTasks.remove(this.getThis());
			if (activity.ready) {
				// Clearing ready after hiding the loader means a later finish with an empty list
				// does not repeat setLoading(false) until ready is set again.
				if (activity.loadTasks.isEmpty()) {
					activity.setLoading(false);
					activity.ready = false;
				}
			}
		}

	}

	public SysInfoTask(LocalDashboardActivity activity  ,
				   Handler handler  ,
				   boolean usePool  ,
				   EzmAsyncTask.PelvaToTaskResultListener listener  ,
				   String siteId  ,
				   String deviceId) {
		super(handler, usePool, listener);
		this.activity = activity;
		this.siteId = siteId;
		this.deviceId = deviceId;
	}

}
