/*
 * Sends a new address and map position for the device shown in QuariViaDetailMapActivity.
 * getResult logs the request, builds an access point or switch body depending on type, and sends
 * it with the activity's org, hv, network and device ids. The reply is parsed into a StatusCode
 * for the listener. setFinish releases activity.task only if the field still holds this task.
 */
package app.belvavan;

import android.os.Handler;
import android.util.Log;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailMapActivity;
import com.lorsara.util.pelvato.model.LatLngInfo;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import my.util.EzmUtils.InventoryType;
import com.google.gson.JsonElement;

public class PatchAddressTask extends EzmAsyncTask {
    public final QuariViaDetailMapActivity activity;
    public final InventoryType type;
    public final double latitude;
    public final double longitude;
    public final String address;

    public PatchAddressTask(QuariViaDetailMapActivity activity,
                                    Handler mainHandler,
                                    PelvaToTaskResultListener listener,
                                    InventoryType type,
                                    String address, double lat, double lng)
    {
        super(mainHandler, listener);
        this.activity = activity;
        this.type = type;
        this.address = address;
        this.latitude = lat;
        this.longitude = lng;
    }

    @Override
    public void setFinish() {
        // The identity check keeps a newer task, stored in activity.task after this one, from
        // being cleared when this one ends.
        if (activity.task == getThis())
            activity.task = null;
    }

    @Override
    public Object getResult() throws Exception {
        // The log reads org/hv/network/device (TYPE) => address (lat,lng), for example "try patch
        // address... o1/h1/n1/d1 (AP) => addr (25.0,121.5)".
        StringBuilder msg = new StringBuilder();
        msg.append("try patch address... ");
        msg.append(activity.orgId);
        msg.append("/");
        msg.append(activity.hvId);
        msg.append("/");
        msg.append(activity.networkId);
        msg.append("/");
        msg.append(activity.deviceId);
        msg.append(" (");
        msg.append(type.name());
        msg.append(") => ");
        msg.append(address);
        msg.append(" (");
        msg.append(latitude);
        msg.append(",");
        msg.append(longitude);
        msg.append(")");
        Log.d("QuariViaDetailMap", msg.toString());

        final FalconApi api = EzmUtils.getEzmClient();
        JsonElement result;
        // AP and Switch use separate body classes with the same fields: the address, plus a
        // LatLngInfo holding latitude and longitude.
        if (type == InventoryType.AP)
        {
            NetworkDeviceAp dev = new NetworkDeviceAp();
            dev.address = address;
            dev.map = new LatLngInfo();
            dev.map.latitude = latitude;
            dev.map.longitude = longitude;
            result = api.updateNetworkAp(activity.orgId, activity.hvId, activity.networkId,
                    activity.deviceId, dev);
        }
        else if (type == InventoryType.Switch)
        {
            NetworkDeviceSwitch dev = new NetworkDeviceSwitch();
            dev.address = address;
            dev.map = new LatLngInfo();
            dev.map.latitude = latitude;
            dev.map.longitude = longitude;
            result = api.updateSwitch(activity.orgId, activity.hvId, activity.networkId, activity.deviceId, dev);
        }
        else
        {
            // Any other type throws before a request is built, so no API call is made.
            throw new RuntimeException("Unknown device type: " + activity.deviceType);
        }

        // Both update calls return JSON that is read as a StatusCode here.
        return EzmGsonUtils.parseJsonResult(StatusCode.class, result);
    }
}
