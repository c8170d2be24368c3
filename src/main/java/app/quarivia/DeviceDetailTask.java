/*
 * Background task that fetches one network device's detail. getResult picks both the API call and
 * the target model class from the activity's inventoryType, calls the client with the org, hv,
 * network and device ids, and parses the returned JSON into that class. setFinish clears the
 * activity's currentTask, but only while it still refers to this task.
 */
package app.quarivia;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonElement;
import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class DeviceDetailTask extends EzmAsyncTask {
    public final QuariViaDeviceDetailActivity activity;
    public final String deviceType;
    public final String deviceId;
    public final String orgId;
    public final String hvId;
    public final String networkId;

    @Override
    public Object getResult() throws Exception {
        FalconApi apiClient = EzmUtils.getEzmClient();

        // deviceType only labels this log and the exception below; the branch itself is chosen by
        // activity.inventoryType.
        Log.e("QuariViaDeviceDetail", "try get network device detail for " + deviceType + ": " + deviceId);

        JsonElement result;
        Class classType;
        if (activity.inventoryType == EzmUtils.InventoryType.AP) {
            classType = NetworkDeviceAp.class;
            result = apiClient.getNetworkAp(orgId, hvId, networkId, deviceId);

        } else if (activity.inventoryType == EzmUtils.InventoryType.Switch) {
            classType = NetworkDeviceSwitch.class;
            result = apiClient.getSwitch(orgId, hvId, networkId, deviceId);

        } else {
            // Any type other than AP or Switch, including EzMaster, ends here, so such devices
            // never reach parsing.
            throw new RuntimeException("Unaccepted device type: " + deviceType);
        }

        return EzmGsonUtils.parseJsonResult(classType, result);
    }

    @Override
    public void setFinish() {
        // The identity check keeps a newer task, already stored in currentTask, from being cleared
        // when an older one finishes.
        if (activity.currentTask == getThis()) {
            activity.currentTask = null;
        }
    }

    public DeviceDetailTask(final QuariViaDeviceDetailActivity activity, Handler uiHandler,
                            PelvaToTaskResultListener resultListener, String deviceType,
                            String deviceId, String orgId, String hvId, String networkId) {
        super(uiHandler, resultListener);

        this.activity = activity;
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
    }
}
