/*
 * Background task that loads ethernet info for the dashboard and passes the result to the listener
 * given to the constructor. getResult creates a SimpleRestApi, stores it on the activity and calls
 * getEthernet with the two arguments. setFinish drops the task from the activity's shared
 * loadTasks and ends the loading state once that set empties while ready is set.
 */
package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class EthernetTask extends EzmAsyncTask {
    public final LocalDashboardActivity activity;
    public final String infoArg1, infoArg2;

    public EthernetTask(LocalDashboardActivity activity, Handler handler, boolean runAtOnce,
                        EzmAsyncTask.PelvaToTaskResultListener listener, String arg1, String arg2) {
        super(handler, runAtOnce, listener);
        this.activity = activity;
        this.infoArg1 = arg1;
        this.infoArg2 = arg2;
    }

    @Override
    public Object getResult() throws Exception {
        // The new client also replaces activity.restApi, so the activity holds whichever task's
        // client was created last.
        SimpleRestApi restApi = activity.restApi = new SimpleRestApi(activity.getBaseContext());
        Object resultData = restApi.getEthernet(infoArg1, infoArg2);
        return resultData;
    }

    @Override
    public void setFinish() {
        // Removal and reset share this lock with every other task that uses loadTasks, so loading
        // is turned off only once.
        synchronized (activity.loadTasks) {
            activity.loadTasks.remove(this.getThis());
            if (activity.ready && activity.loadTasks.isEmpty()) {
                activity.setLoading(false);
                activity.ready = false;
            }
        }
    }

}
