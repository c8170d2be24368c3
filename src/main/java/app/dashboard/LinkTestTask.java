/*
 * Background task that fetches the link test result for one device through a new SimpleRestApi.
 * When it finishes, it removes itself from the activity's shared loadTasks collection and ends the
 * loading state once the last task is done.
 */
package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class LinkTestTask extends EzmAsyncTask {
    public final LocalDashboardActivity activity;
    public final String networkId;
    public final String deviceId;

    public LinkTestTask(LocalDashboardActivity thisActivity, Handler handler, boolean showProgressDialog, EzmAsyncTask.PelvaToTaskResultListener resultListener, String networkId, String deviceId) {
        super(handler, showProgressDialog, resultListener);
        this.activity = thisActivity;
        this.networkId = networkId;
        this.deviceId = deviceId;
    }

    @Override
    public Object getResult() throws Exception {
        // A fresh SimpleRestApi is built from the base context on every run and also stored in
        // activity.restApi, replacing any earlier instance.
        SimpleRestApi restApi = activity.restApi = new SimpleRestApi(activity.getBaseContext());
        return restApi.getLinkTest(this.networkId, this.deviceId, LocalDashboardActivity.mainHandler);
    }

    @Override
    public void setFinish() {
        // loadTasks is locked for the removal and the emptiness check together, so tasks finishing
        // at the same time do not both see a half-updated set; loading ends only when ready is set
        // and no task remains, and ready is then reset.
        synchronized (this.activity.loadTasks) {
            this.activity.loadTasks.remove(getThis());
            if (activity.ready && activity.loadTasks.isEmpty()) {
                this.activity.setLoading(false);
                this.activity.ready = false;
            }
        }
    }
}
