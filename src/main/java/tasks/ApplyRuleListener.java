package tasks;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.StatusCode;
import com.melberel.melberelCloud.QuariVia.Dashboard.vlan.NetworkVLANSettingActivity;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Saves one VLAN (id and name) of the activity's network and parses the reply into a StatusCode.
 */
public class ApplyRuleListener extends EzmAsyncTask {
    public final NetworkVLANSettingActivity activity;
    public final int vlanId;
    public final String vlanName;

    public ApplyRuleListener(NetworkVLANSettingActivity activity, Handler handler,
                             PelvaToTaskResultListener listener, int vlanId, String vlanName) {
        super(handler, listener);
        this.activity = activity;
        this.vlanId = vlanId;
        this.vlanName = vlanName;
    }

    @Override
    public Object getResult() throws Exception {
        JsonObject json = new JsonObject();
        json.addProperty("id", vlanId);
        json.addProperty("name", vlanName);
        return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient()
                .createVlan(activity.orgId, activity.hvId, activity.networkId, json));
    }

    @Override
    public void setFinish() {
    }
}
