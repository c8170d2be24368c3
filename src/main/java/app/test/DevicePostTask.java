/*
 * Registers a list of serial numbers as devices of one org and reports the outcome in the
 * activity's result view. run() is meant for a worker thread: it builds one OrgDevice per serial
 * number, sends them with addOrgDevices, parses the reply into a list of OrgDeviceProfile, stores
 * that list or the thrown exception in result, and then posts onDone through the activity's
 * handler. onDone runs on the handler's thread, reads result, appends a summary plus one line per
 * returned profile to the text already shown, and records each profile in the activity's
 * deviceProfiles map by serial number.
 */
package app.test;

import android.graphics.Color;
import android.util.Log;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.test.RegistrationTestActivity;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.Org;
import com.lorsara.util.pelvato.model.OrgDevice;
import com.lorsara.util.pelvato.model.OrgDeviceProfile;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmGsonUtils;
import my.util.EzmResultList;

public class DevicePostTask implements Runnable {

    public final RegistrationTestActivity activity;
    public final Org org;
    public final List serialNumbers;

    /**
     * Written by run() and read by onDone after the post; it stays null when run() made no request
     * because the client was missing or the list was empty, and onDone reports that as a failed
     * post.
     */
    public Object result;
    public Runnable onDone;

    public DevicePostTask(RegistrationTestActivity activity,
                          Org org,
                          List serialNumbers) {
        this.activity = activity;
        this.org = org;
        this.serialNumbers = serialNumbers;
        result = null;
        // Posted to the UI thread once the request has finished
        onDone = new Runnable() {
            @Override public void run() {
                // Once the activity is stopped, all UI work is skipped, including clearing
                // loadThread.
                if (activity.stopped) {
                    return;
                }
                // Appends to the existing text instead of replacing it, so the org-list summary
                // shown earlier stays above this output.
                String msg = activity.resultView.getText().toString();
                if (result == null) {
                    msg += "\n" + org.getName() + " post device failed";
                } else if (result instanceof Exception) {
                    // ApiClientException is an AmazonServiceException, so the HTTP status and
                    // service message can be shown; for example, a 403 reply appears as "(403) "
                    // followed by the message.
                    if (result instanceof ApiClientException) {
                        AmazonServiceException e = (ApiClientException) result;
                        msg += "\n("+ e.getStatusCode() +") "+e.getErrorMessage();
                    } else {
                        msg += "\n"+((Exception) result).getMessage();
                    }
                } else {
                    // Any other non-null value is the parsed list from run(); the header pairs the
                    // number of serial numbers sent with the status the service returned.
                    EzmResultList<OrgDeviceProfile> rlist = (EzmResultList<OrgDeviceProfile>) result;
                    msg += "\n" + org.getName() + " device profile ("
                        + serialNumbers.size() +"): "+rlist.status;

                    // A null list is counted as zero entries and shown as "(no data)".
                    int cnt = rlist.list == null ? 0 : rlist.list.size();
                    if (cnt == 0) {
                        msg += " (no data)\n";
                    } else {
                        msg += " (" + cnt + ")\n";
                        for (OrgDeviceProfile profile : rlist.list) {
                            Log.d("RegistrationTestAct",
                                    profile.serial_number + " : " + profile.code);
                            // A profile without a serial number carries a message instead, so the
                            // message and code are shown in place of the serial and model.
                            if (profile.serial_number == null) {
                                msg += profile.message +" : "+ profile.code;
                            } else {
                                msg += profile.serial_number +" : "+ profile.code
                                        + " model " + profile.model;
                            }
                            msg += "\n";
                            activity.deviceProfiles.put(profile.serial_number, profile);
                        }
                    }
                }
                // Marks the load as finished by clearing the activity's reference to the worker
                // thread.
                activity.loadThread = null;
                activity.resultView.setTextColor(Color.WHITE);
                activity.resultView.setText(msg);
            }
        };
    }

    @Override
    public void run() {
        // Returns without posting onDone, so a stopped activity gets no UI update at all.
        if (activity.stopped) {
            return;
        }
        Log.d("RegistrationTestAct", "try post device "+ org.getName() +
                "... ("+ serialNumbers.size()+")");
        // With no client or no serial numbers, no request is made and result stays null, but
        // onDone is still posted so the failure is shown.
        if (activity.ezmClient != null && serialNumbers != null && serialNumbers.size() > 0) {
            ArrayList<OrgDevice> voList = new ArrayList<>();
            for (int i = 0; i < serialNumbers.size(); i++) {
                OrgDevice vo = new OrgDevice();
                // The list is untyped, so each element is cast to String before it becomes a
                // device's serial number.
                vo.serialNumber = (String) serialNumbers.get(i);
                voList.add(vo);
            }
            // Any exception from the network call or the parsing is kept as result, so onDone can
            // display it.
            try {
                JsonElement json = activity.ezmClient.addOrgDevices(org.getId(), voList);
                Log.d("RegistrationTestAct", "post device result:\n"+json.toString());
                result = EzmGsonUtils.parseJsonListResult(OrgDeviceProfile[].class, json);
            } catch (Exception e) {
                e.printStackTrace();
                result = e;
            }
        }
        activity.handler.post(onDone);
    }
}
