/*
 * Sends a rename for one inventory device and records how it went, for a callback to act on. run
 * builds a description from newName and sends it with deviceId and serialNumber. It stores either
 * the parsed status or the thrown exception in result, then posts callback to the activity's
 * handler. By default callback is SwitchRunnable action 0, which reads result on the handler's
 * thread.
 */
package app.registration;

import com.google.gson.JsonElement;
import android.util.Log;

import com.melberel.melberelCloud.QuariVia.Registration.RegistrationResultActivity;
import com.lorsara.util.pelvato.model.DeviceDescription;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;

import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class DevicePatchTask implements Runnable {

    public final RegistrationResultActivity activity;
    public final String deviceId;
    public final String serialNumber;
    public final String newName;

    /**
     * Null until run finishes; afterwards it holds either a parsed StatusCode or the caught
     * Exception, and the callback tells them apart with instanceof.
     */
    public Object result;
    // -------------workflow
    public Runnable callback;

    // -------------workflow
    @Override
    public void run() {

        Log.d("RegistrationResult", "try patch device... " + deviceId + ":" + serialNumber + " new name: " + newName);

        try {
            FalconApi falconApi = EzmUtils.getEzmClient();
            DeviceDescription deviceDescription = new DeviceDescription(newName);
            JsonElement jsonResult = falconApi.updateInventoryDevice(deviceId, serialNumber, deviceDescription);
            result = EzmGsonUtils.parseJsonResult(StatusCode.class, jsonResult);
        } catch (Exception e) {
            result = e;
            e.printStackTrace();
        }
        // Posted after both success and failure, so the callback can restore loading state and
        // buttons when the request threw.
        activity.handler.post(callback);
    }

    public DevicePatchTask(RegistrationResultActivity activity, String deviceId, String serialNumber, String newName) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.serialNumber = serialNumber;
        this.newName = newName;

        result = null;
        // Action 0 makes SwitchRunnable cast its target back to this task and handle result.
        callback = new SwitchRunnable(this, 0);
    }
}
