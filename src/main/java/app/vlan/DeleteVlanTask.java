package app.vlan;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.vlan.NetworkVLANSettingActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Deletes one VLAN of the activity's network by its id.
 */
public class DeleteVlanTask extends EzmAsyncTask {
    public final NetworkVLANSettingActivity activity;
    public final int vlanId;

    public DeleteVlanTask(NetworkVLANSettingActivity activity, Handler handler, PelvaToTaskResultListener listener, int vlanId) {
        super(handler, listener);
        this.activity = activity;
        this.vlanId = vlanId;
    }

    @Override
    public Object getResult() throws Exception {
        return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient()
                .deleteVlan(activity.orgId, activity.hvId, activity.networkId, String.valueOf(vlanId)));
    }

    @Override
    public void setFinish() {
    }
}
