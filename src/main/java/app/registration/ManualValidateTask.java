package app.registration;

import com.google.gson.JsonElement;
import android.util.Log;

import com.melberel.melberelCloud.QuariVia.Registration.RegisterManualActivity;
import com.lorsara.util.pelvato.model.OrgDeviceStatus;

import pelvato.api.FalconApi;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

/**
 * Validates one serial number on a worker thread. It then posts callback to the activity's
 * handler, which opens the registration result with code 0 (the request failed), 101, 102 or 103.
 */
public class ManualValidateTask implements Runnable {

    public final RegisterManualActivity activity;
    public final String serialNumber;
    public Object result;
    // -------------workflow
    public Runnable callback;
    public OrgDeviceStatus deviceStatus;

    // -------------workflow
    @Override
    public void run() {
        // Once the activity has stopped, neither the request nor the callback runs.
        if (activity.stopped)
            return;

        FalconApi falconApi;
        falconApi = EzmUtils.getEzmClient();

        // With no client, result stays null and the callback still runs, leading to the code-0
        // (retry) result.
        if (falconApi != null) {
            Log.d("RegisterManualAct", "try validate device ...(" + serialNumber + ")");
            ArrayList<String> serialNumbers = new ArrayList<>();
            serialNumbers.add(serialNumber);

            try {
                JsonElement jsonResult = falconApi.validateSerialNumbers(serialNumbers);
                result = EzmGsonUtils.parseJsonListResult(OrgDeviceStatus[].class, jsonResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posted even after a thrown or skipped call; the callback treats a null result as 0.
        activity.handler.post(callback);
    }

    public ManualValidateTask(RegisterManualActivity activity, String serialNumber) {
        this.activity = activity;
        this.serialNumber = serialNumber;
        result = null;
        deviceStatus = null;
        callback = new Runnable() {
            @Override
            public void run() {
                // Checked again on the handler thread because the activity may stop while the
                // request is in flight.
                if (activity.stopped)
                    return;

                String status = null;
                if (result != null) {
                    final List<OrgDeviceStatus> resultList = ((EzmResultList) result).list;
                    if (resultList != null && !resultList.isEmpty()) {
                        // Only the first entry is used, and only when its serial matches the
                        // requested one.
                        if (resultList.get(0).serialNumber.equals(serialNumber)) {
                            deviceStatus = resultList.get(0);
                        }
                    }
                    Log.d("RegisterManualAct", "validate device " + serialNumber + " done (" + status + ").");
                } else {
                    Log.d("RegisterManualAct", "validate device " + serialNumber + " failed");
                }

                // A failed request maps to 0; a missing or empty status to 101, the same as
                // "unexisting". Any status other than the three listed opens nothing.
                if (deviceStatus == null || deviceStatus.status == null || deviceStatus.status.isEmpty()) {
                    RegisterManualActivity.openRegistrationResult(activity, serialNumber, result == null ? 0 : 101, null);
                } else {
                    String deviceStatusString = deviceStatus.status;
                    switch (deviceStatusString) {
                        case "unexisting":
                            RegisterManualActivity.openRegistrationResult(activity, serialNumber, 101, null);
                            break;
                        case "used":
                            RegisterManualActivity.openRegistrationResult(activity, serialNumber, 102, deviceStatus);
                            break;
                        case "unused":
                            RegisterManualActivity.openRegistrationResult(activity, serialNumber, 103, deviceStatus);
                            break;
                    }
                }
            }
        };
    }
}
