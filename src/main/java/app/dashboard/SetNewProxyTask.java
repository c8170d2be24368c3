/*
 * Background task that sends a ProxyConfig as a new-proxy request, using the dashboard's static
 * apiUrl and apiToken, and hands the reply to its listener. On finishing, it removes itself from
 * applyTasks and calls startNextPendingTask while still holding that set's lock.
 */
package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.data.ProxyConfig;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class SetNewProxyTask extends EzmAsyncTask {
    public final LocalDashboardActivity activity;
    public final ProxyConfig config;
    public SetNewProxyTask(LocalDashboardActivity activity, Handler handler, boolean showLoading, PelvaToTaskResultListener listener, ProxyConfig config) {
        super(handler, showLoading, listener);
        this.activity = activity;
        this.config = config;
    }

    @Override
    public Object getResult() throws Exception {
        // The new client replaces activity.restApi, the same field that the other dashboard tasks
        // overwrite.
        SimpleRestApi restApi = activity.restApi = new SimpleRestApi(activity.getBaseContext());
        return restApi.setNewProxy(LocalDashboardActivity.apiUrl, LocalDashboardActivity.apiToken, config);
    }

    @Override
    public void setFinish() {
        synchronized (activity.applyTasks) {
            activity.applyTasks.remove(getThis());
            LocalDashboardActivity.startNextPendingTask(activity);
        }
    }

}
