/*
 * Background task that sends a SysConfig to the device, using the dashboard's static apiUrl and
 * apiToken. Its finish step follows the same order as the ethernet and proxy tasks: remove itself
 * from applyTasks, then start the next pending task.
 */
package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.data.SysConfig;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class SetSysConfigTask extends EzmAsyncTask{
    public final LocalDashboardActivity activity;
    public final SysConfig config;
    public SetSysConfigTask(LocalDashboardActivity activity, Handler handler, boolean showLoading, PelvaToTaskResultListener listener, SysConfig config) {
        super(handler, showLoading, listener);
        this.activity = activity;
        this.config = config;
    }

    @Override
    public Object getResult() throws Exception {
        SimpleRestApi restApi = activity.restApi = new SimpleRestApi(activity.getBaseContext());
        return restApi.setSysConfig(LocalDashboardActivity.apiUrl, LocalDashboardActivity.apiToken, config);
    }

    @Override
    public void setFinish() {
        synchronized (activity.applyTasks) {
            activity.applyTasks.remove(getThis());
            // The next task starts only after this one has left applyTasks, and both steps happen
            // inside the same synchronized block.
            LocalDashboardActivity.startNextPendingTask(activity);
        }
    }

}
