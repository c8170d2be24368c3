/*
 * Background task that sends the apply request using the dashboard's static apiUrl and apiToken.
 * It then removes itself from the activity's applyTasks set. Unlike the other dashboard set tasks,
 * its setFinish does not call startNextPendingTask.
 */
package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class SetApplyTask extends EzmAsyncTask {
    public final LocalDashboardActivity activity;
    public SetApplyTask(LocalDashboardActivity activity, Handler handler, boolean showLoading, EzmAsyncTask.PelvaToTaskResultListener listener) {
        super(handler, showLoading, listener);
        this.activity = activity;
    }

    @Override
    public Object getResult() throws Exception {
        activity.restApi = new SimpleRestApi(activity.getBaseContext());
        return activity.restApi.setApply(LocalDashboardActivity.apiUrl, LocalDashboardActivity.apiToken);
    }

    @Override
    public void setFinish() {
        synchronized (activity.applyTasks) {
            activity.applyTasks.remove(getThis());
        }
    }

}
