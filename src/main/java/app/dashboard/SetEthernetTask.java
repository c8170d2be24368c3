/*
 * Background task that sends the given EthernetInfo to the device, using the dashboard's static
 * apiUrl and apiToken. On finishing, it removes itself from applyTasks and calls
 * startNextPendingTask. Both happen while the applyTasks lock is held, so no other thread changes
 * the set between the removal and the start of the next task.
 */
package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.data.EthernetInfo;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class SetEthernetTask extends EzmAsyncTask{

    public final LocalDashboardActivity activity;
    public final EthernetInfo info;
    public SetEthernetTask(LocalDashboardActivity activity, Handler handler, boolean showLoading, PelvaToTaskResultListener listener,
                           EthernetInfo info) {
        super(handler, showLoading, listener);
        this.activity = activity;
        this.info = info;
    }

    @Override
    public Object getResult() throws Exception {
        SimpleRestApi restApi = activity.restApi = new SimpleRestApi(activity.getBaseContext());
        return restApi.setEthernet(LocalDashboardActivity.apiUrl, LocalDashboardActivity.apiToken, info);
    }

    @Override
    public void setFinish() {
        synchronized (activity.applyTasks) {
            activity.applyTasks.remove(getThis());
            LocalDashboardActivity.startNextPendingTask(activity);
        }
    }
}
