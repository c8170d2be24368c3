/*
 * Checks one scanned serial number with the server and maps the answer to a registration start
 * code. run gets the client and sends a one-element list, then parses the reply into result. It
 * posts callback to the activity's handler. callback, which must run after run, keeps the first
 * returned entry only when its serial matches and chooses the code from its status. result and
 * deviceStatus are shared between the two: run writes the first and callback writes the second.
 */
package app.registration;

import com.google.gson.JsonElement;
import android.util.Log;

import com.melberel.melberelCloud.QuariVia.Registration.RegisterQrcodeActivity;
import com.lorsara.util.pelvato.model.OrgDeviceStatus;

import pelvato.api.FalconApi;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

/**
 * Validates a scanned serial number on a worker thread and posts callback, which starts
 * registration with code 0 (the request failed), 101, 102 or 103.
 */
public class QrcodeValidateTask implements Runnable {

    public final RegisterQrcodeActivity activity;
    public final String serialNumber;

    /**
     * Stays null when there is no client or the call or parsing throws; otherwise the callback
     * casts it to a result list.
     */
    public Object result;
    // -------------workflow
    public Runnable callback;
    /**
     * Written only by callback, and only when the first list entry's serial equals serialNumber;
     * otherwise it stays null.
     */
    public OrgDeviceStatus deviceStatus;

    // -------------workflow
    @Override
    public void run() {
        // A null client means no request is sent and result stays null.
        FalconApi falconApi = EzmUtils.getEzmClient();

        if (falconApi != null) {
            Log.d("QrcodeScanAct", "try validate device ...(" + serialNumber + ")");
            // The API takes a list, but only one serial is sent, so callback looks at index 0
            // alone.
            ArrayList<String> serialNumbers = new ArrayList<>();
            serialNumbers.add(serialNumber);

            try {
                JsonElement jsonResult = falconApi.validateSerialNumbers(serialNumbers);
                result = EzmGsonUtils.parseJsonListResult(OrgDeviceStatus[].class, jsonResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posted whether or not the call succeeded; a null result leads to 0.
        activity.handler.post(callback);
    }

    public QrcodeValidateTask(RegisterQrcodeActivity activity, String serialNumber) {
        this.activity = activity;
        this.serialNumber = serialNumber;
        result = null;
        deviceStatus = null;
        callback = new Runnable() {
            @Override
            public void run() {
                String message;
                if (result != null) {
                    final List<OrgDeviceStatus> resultList = ((EzmResultList) result).list;
                    if (resultList != null && !resultList.isEmpty()) {
                        // A first entry for a different serial leaves deviceStatus null. Because
                        // result is non-null, that ends as code 101.
                        if (resultList.get(0).serialNumber.equals(serialNumber)) {
                            deviceStatus = resultList.get(0);
                        }
                    }
                    String status = deviceStatus != null ? deviceStatus.serialNumber : null;
                    message = "validate device " + serialNumber + " done (" + status + ").";
                } else
                    message = "validate device " + serialNumber + " failed";

                Log.d("QrcodeScanAct", message);

                // A failed request gives 0; a missing or empty status is handled like "unexisting".
                // Statuses other than the three listed start nothing.
                if (deviceStatus == null || deviceStatus.status == null || deviceStatus.status.isEmpty()) {
                    // Example: a reply with an empty list gives a non-null result but a null
                    // deviceStatus, so this call gets 101. A thrown request leaves result null and
                    // gets 0.
                    RegisterQrcodeActivity.startRegistration(activity, serialNumber, result == null ? 0 : 101, null);
                } else if (deviceStatus.status.equals("unexisting")) {
                    RegisterQrcodeActivity.startRegistration(activity, serialNumber, 101, null);
                } else if (deviceStatus.status.equals("used")) {
                    RegisterQrcodeActivity.startRegistration(activity, serialNumber, 102, deviceStatus);
                } else if (deviceStatus.status.equals("unused")) {
                    RegisterQrcodeActivity.startRegistration(activity, serialNumber, 103, deviceStatus);
                }
            }
        };
    }
}
