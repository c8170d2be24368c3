package handlers;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.StatusCode;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Adds the VLAN picked for voice traffic: sends its id and name through createVlan for the voice
 * VLAN screen's org, hv and network. The reply is parsed as a StatusCode.
 */
public class VlanSaveTask extends EzmAsyncTask {
    public final VoiceVlanSettingActivity activity;
    public final int vlanId;
    public final String vlanName;

    public VlanSaveTask(VoiceVlanSettingActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener resultListener, int vlanId, String vlanName) {
        super(handler, resultListener);
        this.activity = activity;
        this.vlanId = vlanId;
        this.vlanName = vlanName;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("id", this.vlanId);
        request.addProperty("name", this.vlanName);
        return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().createVlan(activity.orgId, activity.hvId, activity.networkId, request));
    }
}
