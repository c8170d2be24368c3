/*
 * Runs on the activity's handler after PostDeviceTask finishes and turns task.result into either
 * the result screen or an error view. A null result or an exception sets errorCode and refreshes
 * the view. A result list is read through its first profile, which is accepted only when its
 * serial matches the one posted. Code 200 together with a device id forwards org, device, model
 * and type to RegistrationResultActivity and finishes; anything else goes to refreshView. Every
 * path past the stopped check clears activity.registerThread.
 */
package com.melberel.melberelCloud.QuariVia.Registration;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.lorsara.util.pelvato.model.OrgDeviceProfile;

import my.util.EzmResultList;
import my.util.EzmUtils;

public class PostDeviceCallback implements Runnable {

    public final PostDeviceTask task;

    public PostDeviceCallback(PostDeviceTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Once the activity has stopped, no toast or view change is made, and registerThread is
        // left as it is.
        if (task.activity.stopped) {
            return;
        }

        RegistrationActivity activity;
        EzmResultList resultList;
        int code = 0;
        int len = 0;
        String deviceId = null;
        String msg = null;

        activity = task.activity;

        // Null means the task skipped the request, so errorCode becomes 0; pressing Retry then
        // starts a RegistrationValidateTask instead of posting again.
        if (task.result == null) {
            msg = "post device failed!";
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            activity.errorCode = code;
            activity.refreshView();
            activity.registerThread = null;
            return;
        } else if (task.result instanceof Exception) {
            // Only ApiClientException carries a status code; any other exception is reported as
            // code 0.
            if (task.result instanceof ApiClientException) {
                code = ((ApiClientException) task.result).getStatusCode();
            }
            msg = "post device error (" + code + ")!";
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            activity.errorCode = code;
            activity.refreshView();
            activity.registerThread = null;
            return;
        }

        resultList = (EzmResultList) task.result;
        len = resultList.list == null ? 0 : resultList.list.size();
        if (len != 0) {
            OrgDeviceProfile profile = (OrgDeviceProfile) resultList.list.get(0);
            // A profile for a different or null serial leaves code 0 and deviceId null, so the run
            // ends in refreshView.
            if (profile.serial_number != null && profile.serial_number.equals(task.serialNumber)) {
                code = profile.code;
                // Values the server omits (zero time, null type or model) keep those taken from
                // the launching intent.
                if (profile.created_time > 0) {
                    activity.createdTime = profile.created_time;
                }
                if (profile.type != null) {
                    activity.type = profile.type;
                }
                if (profile.model != null) {
                    activity.model = profile.model;
                }
                deviceId = profile.device_id;

                Log.d("RegistrationAct", profile.serial_number + " : " + profile.code);
            }
        } else {
            // With an empty list the list's status becomes the code, but deviceId stays null, so
            // this case also ends in refreshView.
            code = resultList.status;
        }
        Log.d("RegistrationAct", " post device done (" + task.serialNumber + ").");
        msg = "post device done (" + len + ").";
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

        // Example: a matching profile with code 200 and a device_id opens the result screen; a
        // matching profile with code 200 but no device_id shows "Error code: 200".
        if (code == 200 && deviceId != null) {
            String orgId = EzmUtils.getOrgIDSelected();
            String model = activity.model;
            String type = activity.type;
            Intent intent = new Intent();
            intent.putExtra("orgId", orgId);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("modelName", model);
            intent.putExtra("type", type);
            try {
                String hvId = activity.getIntent().getStringExtra("PARAMS_HV_ID");
                String networkId = activity.getIntent().getStringExtra("PARAMS_NETWORK_ID");
                if (hvId != null && !hvId.isEmpty()) {
                    intent.putExtra("PARAMS_HV_ID", hvId);
                }
                if (networkId != null && !networkId.isEmpty()) {
                    intent.putExtra("PARAMS_NETWORK_ID", networkId);
                }
            } catch (Exception e) {
                // the forwarded ids are optional
            }
            intent.setClass(activity, RegistrationResultActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.errorCode = code;
            activity.refreshView();
        }
        // Clearing it lets startRegistration launch a new PostDeviceTask.
        activity.registerThread = null;
    }
}
