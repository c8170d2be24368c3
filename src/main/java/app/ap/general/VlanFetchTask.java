/*
 * Background task that asks the cloud client's listVlans for the VLANs of the network given by the
 * activity's orgId, hvId and networkId. It passes the raw result to its listener, such as
 * VlanFetchListener, which expects a JsonObject.
 */
package app.ap.general;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralActivity;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class VlanFetchTask extends EzmAsyncTask {
    public final NetworkGeneralActivity activity;

    public VlanFetchTask(NetworkGeneralActivity activity, Handler handler,
                  EzmAsyncTask.PelvaToTaskResultListener resultListener) {
        super(handler, resultListener);
        this.activity = activity;
    }

    @Override
    public Object getResult() throws Exception {
        // The request runs synchronously.
        return EzmUtils.getEzmClient().listVlans(
                activity.orgId,activity.hvId,activity.networkId,4094,true);
    }

    @Override
    public void setFinish() {

    }
}
