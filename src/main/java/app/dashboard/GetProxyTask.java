package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;

import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

/**
 * Background task that requests the proxy for a name and address from the device, passing the
 * enabled flag along unchanged. Like the other proxy setting tasks, it drops itself from the
 * activity's tasks set when done. Loading ends only once that set is empty.
 */
public class GetProxyTask extends EzmAsyncTask {

    public final LocalWebProxySettingActivity activity;
    public final String name;
    public final String address;
    public final boolean enabled;

    public GetProxyTask(LocalWebProxySettingActivity activity, Handler handler, boolean showLoading, PelvaToTaskResultListener listener, String name, String address, boolean enabled) {
        super(handler, showLoading, listener);
        this.activity = activity;
        this.name = name;
        this.address = address;
        this.enabled = enabled;
    }

    @Override
    public Object getResult() throws Exception {
        // Each run replaces activity.restApi with a new client, so that field holds whichever
        // task's client was created last.
        SimpleRestApi restApi = activity.restApi = new SimpleRestApi(activity.getBaseContext());
        return restApi.getProxy(name, address, enabled);
    }

    @Override
    public void setFinish() {
        synchronized (activity.tasks) {
            activity.tasks.remove(getThis());
            if (activity.tasks.isEmpty()) {
                activity.mainHandler.post(() -> activity.setLoading(false));
            }
        }
    }

}
