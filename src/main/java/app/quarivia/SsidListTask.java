/*
 * A background task that lists the SSID profiles of one network and parses them into SsidDetails.
 * It is built either for a QuariViaSSIDDetail screen or for an AccessControlManager; each
 * constructor sets one of detail and manager and nulls the other. The ids come from whichever one
 * is set. For the detail screen it also keeps the raw response as a JSONArray in pendingData.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.AccessControlManager;
import com.lorsara.util.pelvato.model.SsidDetails;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

import org.json.JSONArray;
import org.json.JSONException;
import com.google.gson.JsonElement;

public class SsidListTask extends EzmAsyncTask {

    public final QuariViaSSIDDetail detail;

    public SsidListTask(QuariViaSSIDDetail detail, Handler handler, PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.detail = detail;
        this.manager = null;
    }

    public final AccessControlManager manager;

    public SsidListTask(AccessControlManager manager, Handler handler, PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.detail = null;
        this.manager = manager;
    }

    @Override
    public Object getResult() throws Exception {
        // A null detail means the manager constructor was used.
        if (detail == null)
            return EzmGsonUtils.parseJsonListResult(SsidDetails[].class, EzmUtils.getEzmClient().listSsidProfiles(manager.orgId, manager.hvId, manager.networkId));
        JsonElement response = EzmUtils.getEzmClient().listSsidProfiles(detail.orgId, detail.hvId, detail.networkId);
        try {
            // pendingData keeps the raw entries in server order, so SsidLookupListener can read
            // the entry at the same index as a parsed match. A parse failure is logged and
            // pendingData is left as it was.
            detail.pendingData = new JSONArray(response.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same response is parsed both ways, so the parsed list and pendingData share one
        // order.
        return EzmGsonUtils.parseJsonListResult(SsidDetails[].class, response);
    }

    @Override
    public void setFinish() {

    }

}
