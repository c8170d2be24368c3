/*
 * Resets a device to defaults through SimpleRestApi, at the given IP address on port 4430, using
 * the supplied password. The new SimpleRestApi is stored on the activity before the call. When the
 * task finishes, it disconnects the activity's Wi-Fi connector, if there is one, and then removes
 * itself from runningTasks.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class ResetToDefaultTask extends EzmAsyncTask {
    public final DashboardDeviceDetailActivity activity;
    public final String ip, password;
    @Override
    public Object getResult() throws Exception {
        activity.restApi = new SimpleRestApi(activity);
        return activity.restApi.resetToDefault("https://[" + ip + "]:4430", password);
    }

    @Override
    public void setFinish() {
        if (activity.wifiConnector != null) activity.wifiConnector.disconnect();
        synchronized (activity.runningTasks) {
            activity.runningTasks.remove(getThis());
        }
    }
    public ResetToDefaultTask(DashboardDeviceDetailActivity activity, Handler handler, boolean cancellable,
                       PelvaToTaskResultListener listener, String ip, String password)
    {
        // This constructor also passes the cancellable flag to the base task.
        super(handler, cancellable, listener);
        this.activity = activity;
        this.ip = ip;
        this.password = password;
    }
}
