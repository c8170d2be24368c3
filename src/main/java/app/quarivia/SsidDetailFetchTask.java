/*
 * Background task that fetches the RADIUS plans of one SSID, identified by the detail screen's
 * orgId, hvId, networkId and ssidId, all read when the task runs.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class SsidDetailFetchTask extends EzmAsyncTask {
    public final QuariViaSSIDDetail detail;

    @Override public void setFinish() {

    }

    @Override public Object getResult() throws Exception {
        FalconApi api = EzmUtils.getEzmClient();
        // toString() turns the response into text, the form RadiusPlansResultListener casts to and
        // parses itself.
        return api.listRadiusPlans(detail.orgId, detail.hvId, detail.networkId, detail.ssidId).toString();
    }

    public SsidDetailFetchTask(QuariViaSSIDDetail detail, Handler mainThread, PelvaToTaskResultListener resultCallback) {
        super(mainThread, resultCallback);

        this.detail = detail;
    }
}
