/*
 * Sends a client update holding a nickname and an optional favorite flag for the activity's
 * current client, and parses the reply as a ClientStatisticsList.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.ClientStatisticsList;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class ClientListTask extends EzmAsyncTask {

    public final DashboardClientActivity activity;
    public final String nickname;
    public final Boolean favorite;

    public ClientListTask(DashboardClientActivity current, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener, String str, Boolean bool) {
        super(handler, listener);
        this.activity = current;
        this.nickname = str;
        this.favorite = bool;
    }

    @Override
    public Object getResult() throws Exception {
        // nickname is always sent, and a null nickname becomes a JSON null; is_favorite is added
        // only when favorite is non-null, so a null favorite leaves the field out.
        JsonObject entity = new JsonObject();
        entity.addProperty("nickname", this.nickname);
        if (favorite != null) {
            entity.addProperty("is_favorite", favorite);
        }
        Class<ClientStatisticsList> cls = ClientStatisticsList.class;
        return EzmGsonUtils.parseJsonResult(cls, EzmUtils.getEzmClient().updateClientInfo(activity.orgId, activity.client.hvId, activity.client.networkId, activity.client.macAddress, entity));
    }

    /**
     * Unlike the dashboard tasks, nothing is removed or counted on finish.
     */
    @Override
    public void setFinish() {
    }
}
