/*
 * Background task that asks a new SimpleRestApi client for the ip table matching the given name
 * and address. On finishing, it removes itself from the proxy setting activity's shared tasks set.
 * The loading indicator is switched off through mainHandler only when that removal leaves the set
 * empty.
 */
package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;

import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class GetIpTableTask extends EzmAsyncTask {

    public final LocalWebProxySettingActivity activity;
    public final String name;
    public final String address;

    public GetIpTableTask(LocalWebProxySettingActivity activity, Handler handler, boolean showLoading, PelvaToTaskResultListener listener, String name, String address) {
        super(handler, showLoading, listener);
        this.activity = activity;
        this.name = name;
        this.address = address;
    }

    @Override
    public Object getResult() throws Exception {
        SimpleRestApi restApi = activity.restApi = new SimpleRestApi(activity.getBaseContext());
        return restApi.getIpTable(name, address);
    }

    @Override
    public void setFinish() {
        // Removal and the emptiness check share one lock, so tasks that finish at the same moment
        // agree on which one removed the last entry.
        synchronized (activity.tasks) {
            activity.tasks.remove(getThis());
            if (activity.tasks.isEmpty()) {
                activity.mainHandler.post(() -> activity.setLoading(false));
            }
        }
    }

}
