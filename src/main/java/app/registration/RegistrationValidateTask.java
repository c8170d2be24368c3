package app.registration;

import com.google.gson.JsonElement;
import android.util.Log;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Registration.RegistrationActivity;
import com.lorsara.util.pelvato.model.OrgDeviceStatus;

import pelvato.api.FalconApi;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

/**
 * Checks a serial just before registering. Success calls startRegistration. A failed request
 * keeps errorCode 0 and its retry screen. Otherwise it stores errorCode (101 or 102) and refreshes
 * the view.
 */
public class RegistrationValidateTask implements Runnable {

    public final RegistrationActivity activity;
    public final String serialNumber;

    public Object result;
    // -------------workflow
    public Runnable callback;

    // -------------workflow
    @Override
    public void run() {
        if (activity.stopped)
            return;

        FalconApi falconApi;
        falconApi = EzmUtils.getEzmClient();

        if (falconApi != null) {
            Log.d("RegistrationAct", "try validate device ...(" + serialNumber + ")");
            ArrayList<String> serialNumbers = new ArrayList<>();
            serialNumbers.add(serialNumber);

            try {
                JsonElement jsonResult = falconApi.validateSerialNumbers(serialNumbers);
                result = EzmGsonUtils.parseJsonListResult(OrgDeviceStatus[].class, jsonResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.handler.post(callback);
    }

    public RegistrationValidateTask(RegistrationActivity activity, String serialNumber) {
        this.activity = activity;
        this.serialNumber = serialNumber;
        result = null;
        callback = new Runnable() {
            @Override
            public void run() {
                // Rechecked on the handler thread because the activity may stop during the
                // request.
                if (activity.stopped)
                    return;

                String status = null;
                if (result != null) {
                    final List<OrgDeviceStatus> resultList = ((EzmResultList) result).list;
                    if (resultList != null && !resultList.isEmpty()) {
                        if (resultList.get(0).serialNumber.equals(serialNumber)) {
                            status = resultList.get(0).status;
                            Log.d("RegistrationAct", "validate device " + serialNumber + " done (" + status + ").");
                        }
                    }
                }

                // A null status covers no client or a failed call (null result, code 0), a null
                // list, or a first entry for another serial (101).
                if (status == null || status.isEmpty()) {
                    activity.errorCode = result == null ? 0 : 101;
                    Log.d("RegistrationAct", "validate device " + serialNumber + " failed");
                } else {
                    if (status.equals("used")) {
                        activity.errorCode = 102;
                    } else if (status.equals("unexisting")) {
                        activity.errorCode = 101;
                    } else {
                        // Any other non-empty status, including "unused", counts as success with
                        // errorCode 0.
                        activity.errorCode = 0;
                    }
                }

                if (result == null) {
                    // Still the code-0 screen; only the buttons setLoading(true) hid come back.
                    activity.setLoading(false);
                    activity.retryButton.setVisibility(View.VISIBLE);
                } else if (activity.errorCode == 0) {
                    activity.startRegistration(serialNumber);
                } else {
                    activity.refreshView();
                    // Only a refused serial clears registerThread; on success it stays set while
                    // startRegistration runs, and after a failed request it keeps the ended thread.
                    activity.registerThread = null;
                }
            }
        };
    }
}
