/*
 * Background task that sends a link test report request for one device, passing along the result
 * path stored in its Linktest. When it finishes, it leaves the activity's shared loadTasks
 * collection and clears the loading state if it was the last task while ready is set.
 */
package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.data.Linktest;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class ReportLinkTestTask extends EzmAsyncTask {
    public final LocalDashboardActivity activity;
    public final String networkId;
    public final String deviceId;
    public final Linktest linkTest;

    public ReportLinkTestTask(LocalDashboardActivity thisActivity, Handler handler, boolean showProgressDialog, EzmAsyncTask.PelvaToTaskResultListener resultListener, String networkId, String deviceId, Linktest linkTest) {
        super(handler, showProgressDialog, resultListener);
        this.activity = thisActivity;
        this.networkId = networkId;
        this.deviceId = deviceId;
        this.linkTest = linkTest;
    }

    @Override
    public Object getResult() throws Exception {
        // Builds a new SimpleRestApi and stores it in activity.restApi, as LinkTestTask does;
        // linkTest must be non-null because its resultPath is read here.
        SimpleRestApi restApi = activity.restApi = new SimpleRestApi(activity.getBaseContext());
        return restApi.reportLinkTest(this.networkId, this.deviceId, LocalDashboardActivity.mainHandler, this.linkTest.resultPath);
    }

    @Override
    public void setFinish() {
        // Removal and the emptiness check share one lock on loadTasks; when ready is set and no
        // task remains, loading stops and ready is reset, so a later batch must set it again.
        synchronized (this.activity.loadTasks) {
            this.activity.loadTasks.remove(getThis());
            if (activity.ready && activity.loadTasks.isEmpty()) {
                this.activity.setLoading(false);
                this.activity.ready = false;
            }
        }
    }
}
