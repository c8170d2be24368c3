/*
 * Background task that sends a VLAN id and name to the cloud client's createVlan. It returns the
 * response parsed as a StatusCode to the listener given to the constructor, such as
 * NameUpdateListener. The activity's orgId, hvId and networkId pick the network.
 */
package app.ap.general;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralActivity;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class NameUpdateTask extends EzmAsyncTask{
    public final NetworkGeneralActivity activity;
    public final int id;
    public final String name;

    public NameUpdateTask(NetworkGeneralActivity activity, Handler handler,
                   EzmAsyncTask.PelvaToTaskResultListener resultListener, int id, String name) {
        super(handler, resultListener);
        this.activity=activity;
        this.id=id;
        this.name=name;
    }
    @Override
    public void setFinish() {

    }

    @Override
    public Object getResult() throws Exception {
        // Request body has the form {"id":10,"name":"Guest"}.
        JsonObject vlanData = new JsonObject();
        vlanData.addProperty("id",id);
        vlanData.addProperty("name",name);

        return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().createVlan(
                activity.orgId, activity.hvId, activity.networkId, vlanData
        ));
    }
}
