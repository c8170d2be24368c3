/*
 * Handles the outcome of a device-detail request for a detail screen. On failure it hides the
 * loading indicator and shows a short toast with an error text and code. On success it casts the
 * result to the access point or switch model chosen by the activity's inventoryType, stores that
 * model on the activity, and pushes name, position and description to the presenter. It then asks
 * the activity to load images using the ids captured here. The activity's inventoryType must match
 * the model the task fetched, or the casts throw.
 */
package app.quarivia;

import android.widget.Toast;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;
import com.lorsara.util.pelvato.model.Empty;
import com.lorsara.util.pelvato.model.LatLngInfo;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class DeviceDetailResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final QuariViaDeviceDetailActivity activity;
    public final String orgId;
    public final String hvId;
    public final String networkId;
    public final String deviceId;

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
        activity.showLoading(false);
        // 999 remains the shown code when the exception is not an ApiClientException; for an
        // ApiClientException with status 404 and error code "NotFound", the toast ends with
        // "NotFound (404)".
        int errorCode = 999;
        String errorMessage;
        if (taskError.exception instanceof ApiClientException) {
            ApiClientException e1 = (ApiClientException) taskError.exception;
            errorCode = e1.getStatusCode();
            errorMessage = e1.getErrorCode();
        } else {
            // Reads taskError.exception without a check, so a failure must always carry an
            // exception.
            errorMessage = taskError.exception.getMessage();
        }

        final Toast toast = Toast.makeText(activity.getApplicationContext(),
                "get network device detail failed: " + errorMessage + " (" + errorCode + ")",
                Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onSuccess(Object result) {

        // The result must be castable to Empty; any other type throws ClassCastException here,
        // before any activity field is set.
        Empty emptyResponse = (Empty) result;
        String deviceName = null;
        Double lat = null;
        Double lng = null;
        String description = null;
        String address = null;

        if (activity.inventoryType == EzmUtils.InventoryType.AP) {
            activity.networkDeviceAp = (NetworkDeviceAp) emptyResponse;
            deviceName = ((NetworkDeviceAp) emptyResponse).name;
            description = ((NetworkDeviceAp) emptyResponse).description;
            address = ((NetworkDeviceAp) emptyResponse).address;

            LatLngInfo map = ((NetworkDeviceAp) emptyResponse).map;
            // A missing map leaves both coordinates null, and they are passed to setPosition as
            // null.
            lat = (map == null) ? null : map.latitude;
            lng = (map == null) ? null : map.longitude;

        } else if (activity.inventoryType == EzmUtils.InventoryType.Switch) {
            activity.networkDeviceSwitch = (NetworkDeviceSwitch) emptyResponse;
            deviceName = ((NetworkDeviceSwitch) emptyResponse).name;
            description = ((NetworkDeviceSwitch) emptyResponse).description;
            address = ((NetworkDeviceSwitch) emptyResponse).address;

            LatLngInfo map = ((NetworkDeviceSwitch) emptyResponse).map;
            lat = (map == null) ? null : map.latitude;
            lng = (map == null) ? null : map.longitude;

        } else if (activity.inventoryType == EzmUtils.InventoryType.EzMaster) {
            // no detail fields are read for EzMaster devices
        }

        // Only a non-null, changed name reaches setNameText, so EzMaster results and unchanged
        // names skip it.
        if (deviceName != null && !deviceName.equals(activity.deviceName)) {
            activity.deviceName = deviceName;
            activity.presenter.setNameText(deviceName, true);
        }
        // Runs for every inventory type, so for EzMaster the address, coordinates and description
        // are all still null when passed on.
        activity.presenter.setPosition(address, lat, lng);
        activity.presenter.setDescription(description);

        // Image loading starts only after the detail fields are applied, and reuses the ids given
        // at construction rather than values from the response.
        activity.loadImages(orgId, hvId, networkId, deviceId);
    }

    /**
     * Holds the activity and the four ids for the later loadImages call; none of them are checked
     * for null.
     */
    public DeviceDetailResultListener(QuariViaDeviceDetailActivity activity,
                                 String orgId, String hvId, String networkId, String deviceId) {
        this.activity = activity;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.deviceId = deviceId;
    }
}
