/*
 * Background task that asks the client to delete one network. The network is identified by the
 * activity's orgId and hvId plus the id given at construction, and getResult returns the reply as
 * a JsonObject.
 */
package app.dialog;

import android.os.Handler;

import my.dialog.NetworkSiteActivity;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class DeleteNetworkTask extends EzmAsyncTask {

    public final String networkId;
    public final NetworkSiteActivity activity;

    public DeleteNetworkTask(NetworkSiteActivity activity, Handler handler, PelvaToTaskResultListener taskResultListener, String networkId) {
        super(handler, taskResultListener);
        this.activity = activity;
        this.networkId = networkId;
    }

    @Override
    public void setFinish() {

    }

    @Override
    public Object getResult() throws Exception {
        return EzmUtils.getEzmClient().deleteNetwork(this.activity.orgId, this.activity.hvId, this.networkId).getAsJsonObject();
    }
}
