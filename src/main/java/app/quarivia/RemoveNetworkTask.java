package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import android.util.Log;

/**
 * Asks the cloud API to delete deviceId from networkId in orgId and hvId, and parses the reply
 * as a StatusCode.
 */
public class RemoveNetworkTask extends EzmAsyncTask {
    public final String deviceId;
    public final String hvId;
    public final String networkId;
    public final String orgId;

    /**
     * Argument order is network, org, device, hv; deleteDevice takes org, hv, network,
     * device.
     */
    public RemoveNetworkTask(OrgInventoryFragment orgInventoryFragment, Handler handler, EzmAsyncTask.PelvaToTaskResultListener pelvaToTaskResultListener, String networkId, String orgId, String deviceId, String hvId) {
        super(handler, pelvaToTaskResultListener);
        this.networkId = networkId;
        this.orgId = orgId;
        this.deviceId = deviceId;
        this.hvId = hvId;
    }

    @Override // my.util.EzmAsyncTask
    public Object getResult() throws Exception {
        FalconApi client = EzmUtils.getEzmClient();
        StringBuilder message = new StringBuilder("try remove network... ( network:");
        message.append(this.networkId);
        message.append(", org:");
        message.append(this.orgId);
        message.append(", device:");
        message.append(this.deviceId);
        message.append(")");
        Log.d("TAB_INVENTORY_ACTIVITY", message.toString());
        // Request and parse exceptions are not caught here; they leave getResult.
        return EzmGsonUtils.parseJsonResult(StatusCode.class, client.deleteDevice(orgId, this.hvId, this.networkId, this.deviceId));
    }

    /**
     * No finishing work.
     */
    @Override // my.util.EzmAsyncTask
    public void setFinish() {
    }
}
