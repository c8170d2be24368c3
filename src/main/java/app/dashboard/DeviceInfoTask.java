/*
 * Background task that fetches device info and hands the result to the listener given to the
 * constructor. getResult builds a new SimpleRestApi, stores it on the activity and calls getInfo
 * with the two arguments. setFinish removes this task from the activity's shared loadTasks and
 * turns loading off once that set is empty while ready is set.
 */
package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class DeviceInfoTask extends EzmAsyncTask {
    public final LocalDashboardActivity activity;
    public final String infoArg1, infoArg2;

    public DeviceInfoTask(LocalDashboardActivity activity, Handler handler, boolean runAtOnce,
                          EzmAsyncTask.PelvaToTaskResultListener listener, String arg1, String arg2) {
        super(handler, runAtOnce, listener);
        this.activity = activity;
        this.infoArg1 = arg1;
        this.infoArg2 = arg2;
    }

    @Override
    public Object getResult() throws Exception {
        // Assigns the new client to activity.restApi as well, so the activity holds the client of
        // the task that ran most recently.
        SimpleRestApi restApi = activity.restApi = new SimpleRestApi(activity.getBaseContext());
        Object resultData = restApi.getInfo(infoArg1, infoArg2);
        return resultData;
    }

    @Override
    public void setFinish() {
        // The removal, the empty check and the reset of ready all happen under one lock, so only
        // the first task that sees the set empty turns loading off.
        synchronized (activity.loadTasks) {
            activity.loadTasks.remove(this.getThis());
            if (activity.ready && activity.loadTasks.isEmpty()) {
                activity.setLoading(false);
                activity.ready = false;
            }
        }
    }

}
