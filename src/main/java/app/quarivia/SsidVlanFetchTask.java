/*
 * Background task that lists the VLANs of the network identified by the detail screen's orgId,
 * hvId and networkId, read when the task runs.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class SsidVlanFetchTask extends EzmAsyncTask {
    public final QuariViaSSIDDetail detail;

    @Override public void setFinish() {

    }

    @Override public Object getResult() throws Exception {
        FalconApi api = EzmUtils.getEzmClient();
        // The JsonObject result suits VlanLoadResultListener, which casts it and reads its vlans
        // array.
        return api.listVlans(detail.orgId, detail.hvId, detail.networkId, 4094, false).getAsJsonObject();
    }

    public SsidVlanFetchTask(QuariViaSSIDDetail detail, Handler mainThread, PelvaToTaskResultListener resultCallback) {
        super(mainThread, resultCallback);

        this.detail = detail;
    }
}
