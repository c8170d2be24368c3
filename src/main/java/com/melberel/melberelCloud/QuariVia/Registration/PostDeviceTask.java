/*
 * Posts one serial number to the selected organisation's inventory through the FalconApi client on
 * a worker thread. It leaves the parsed OrgDeviceProfile list, or the thrown exception, in result.
 * Unless the activity had already stopped, the PostDeviceCallback built in the constructor is then
 * posted to activity.handler, so result is written here and read on the handler's thread.
 */
package com.melberel.melberelCloud.QuariVia.Registration;

import android.util.Log;

import com.lorsara.util.pelvato.model.OrgDeviceProfile;
import com.lorsara.util.pelvato.model.OrgDeviceSerial;

import java.util.ArrayList;

import pelvato.api.FalconApi;

import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class PostDeviceTask implements Runnable {

    public final RegistrationActivity activity;
    public final String serialNumber;

    public Object result;
    public Runnable callback;

    public PostDeviceTask(RegistrationActivity activity, String serialNumber) {
        this.activity = activity;
        this.serialNumber = serialNumber;

        result = null;
        callback = new PostDeviceCallback(this);//deliver result to UI
    }

    @Override
    public void run() {

        if (activity.stopped) {
            return;
        }

        String orgId = EzmUtils.getOrgIDSelected();
        FalconApi client = EzmUtils.getEzmClient();
        // If any of these checks fails, result stays null, which the callback reports as a failed
        // post.
        if (client != null && serialNumber != null && !orgId.isEmpty()) {

            Log.d("RegistrationAct", "try post device " + serialNumber + "...");

            ArrayList<OrgDeviceSerial> serialNumberList = new ArrayList<>();
            OrgDeviceSerial deviceSerial = new OrgDeviceSerial();
            deviceSerial.serial_number = serialNumber;
            serialNumberList.add(deviceSerial);

            try {
                result = EzmGsonUtils.parseJsonListResult(OrgDeviceProfile[].class, client.addInventory(orgId, serialNumberList));
            } catch (Exception e) {
                e.printStackTrace();
                // Keeping the exception lets the callback pull an HTTP status out of an
                // ApiClientException.
                result = e;
            }
        }
        activity.handler.post(callback);
    }
}
