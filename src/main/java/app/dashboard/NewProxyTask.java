/*
 * Background task that asks for a new proxy for the given name and address. It stores a new client
 * on the activity before calling it. When done, it removes itself from the shared tasks set, and
 * it hides loading once no task remains in that set.
 */
package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;

import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class NewProxyTask extends EzmAsyncTask {

    public final LocalWebProxySettingActivity activity;
    public final String name;
    public final String address;

    public NewProxyTask(LocalWebProxySettingActivity activity, Handler handler, boolean showLoading, PelvaToTaskResultListener listener, String name, String address) {
        super(handler, showLoading, listener);
        this.activity = activity;
        this.name = name;
        this.address = address;
    }

    @Override
    public Object getResult() throws Exception {
        activity.restApi = new SimpleRestApi(activity.getBaseContext());
        return activity.restApi.getNewProxy(name, address);
    }

    @Override
    public void setFinish() {
        synchronized (activity.tasks) {
            activity.tasks.remove(getThis());
            if (activity.tasks.isEmpty()) {
                // setLoading runs through mainHandler, so it runs on that handler's thread rather
                // than on the thread that called setFinish.
                activity.mainHandler.post(() -> activity.setLoading(false));
            }
        }
    }

}
