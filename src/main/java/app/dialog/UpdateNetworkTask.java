/*
 * Background task that sends an UpdateNetwork for one network, using the activity's orgId with the
 * hvId and network id given at construction. Unlike DeleteNetworkTask, hvId comes from the
 * constructor rather than the activity, and getResult returns the reply as a JsonObject.
 */
package app.dialog;

import android.os.Handler;

import com.lorsara.util.pelvato.model.UpdateNetwork;

import my.dialog.NetworkSiteActivity;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class UpdateNetworkTask extends EzmAsyncTask {

    public final NetworkSiteActivity activity;
    public final String networkId;
    public final String hvId;
    public final UpdateNetwork network;

    public UpdateNetworkTask(NetworkSiteActivity activity, Handler handler, PelvaToTaskResultListener taskResultListener, String hvId, String networkId, UpdateNetwork network) {
        super(handler, taskResultListener);
        this.activity = activity;
        this.hvId = hvId;
        this.networkId = networkId;
        this.network = network;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        return EzmUtils.getEzmClient().updateNetwork(this.activity.orgId, this.hvId, this.networkId, this.network).getAsJsonObject();
    }
}
