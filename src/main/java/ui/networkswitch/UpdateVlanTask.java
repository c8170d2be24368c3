/*
 * Background request that sends a VLAN id and name to the Falcon API and parses the reply into a
 * StatusCode. The org, hv and network ids are read from the activity when getResult runs; the
 * handler and listener go to the EzmAsyncTask base, and SaveResultListener reads the StatusCode.
 */
package ui.networkswitch;

import android.os.Handler;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.StatusCode;
import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class UpdateVlanTask extends EzmAsyncTask {
    public final NetworkSwitchSettingActivity activity;
    public final int id;
    public final String name;

    public UpdateVlanTask(NetworkSwitchSettingActivity activity, Handler handler,
                   EzmAsyncTask.PelvaToTaskResultListener listener, int id, String name) {
        super(handler, listener);
        this.activity = activity;
        this.id = id;
        this.name = name;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        // Builds the request body; id 10 and name "voice" give {"id":10,"name":"voice"}.
        JsonObject json = new JsonObject();
        json.addProperty("id", this.id);
        json.addProperty("name", this.name);
        FalconApi ezmClient = EzmUtils.getEzmClient();
        // The result must be a StatusCode because SaveResultListener casts it and checks code 200.
        return EzmGsonUtils.parseJsonResult(StatusCode.class,
                ezmClient.createVlan(activity.orgId, activity.hvId, activity.networkId, json));
    }
}
