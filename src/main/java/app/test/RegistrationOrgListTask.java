/*
 * Looks up the orgs matching a name and, when any come back, goes on to register the configured
 * test devices with the first one. run() is meant for a worker thread: it calls getUserOrgs,
 * stores the parsed list or the thrown exception in result, and posts onDone through the
 * activity's handler. onDone runs on the handler's thread, refills activity.orgList, writes the
 * outcome to resultView and, for a non-empty list, starts a new thread that runs DevicePostTask
 * for orgList.get(0) with the serial numbers from EzmConfigs.TEST_DEVICE_LIST.
 */
package app.test;

import android.util.Log;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.test.RegistrationTestActivity;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.Org;

import java.util.Arrays;
import java.util.List;

import my.util.EzmConfigs;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;

public class RegistrationOrgListTask implements Runnable {

    public final RegistrationTestActivity activity;
    public final String orgName;

    /**
     * Null means no request was made (no client or no name), an Exception means the call or
     * parsing failed, and anything else is the parsed org list.
     */
    public Object result;
    public Runnable onDone;

    public RegistrationOrgListTask(RegistrationTestActivity activity, String orgName) {
        this.activity = activity;
        this.orgName = orgName;
        result = null;
        // Posted to the UI thread once the request has finished
        onDone = new Runnable() {
            @Override public void run() {
                if (activity.stopped) {
                    return;
                }
                // Emptied before any outcome is handled, so a failed lookup leaves no orgs from an
                // earlier run.
                activity.orgList.clear();
                String msg;
                if (result == null) {
                    msg = "(null)";
                } else if (result instanceof Exception) {
                    // For service errors only the message is shown, without the status code that
                    // DevicePostTask adds.
                    if (result instanceof ApiClientException) {
                        AmazonServiceException e = (ApiClientException) result;
                        msg = e.getErrorMessage();
                    } else {
                        msg = ((Exception) result).getMessage();
                    }
                } else {
                    EzmResultList<Org> rlist = (EzmResultList<Org>) result;
                    msg = "Org list: "+ rlist.status;
                    int cnt = rlist.list == null ? 0 : rlist.list.size();
                    if (cnt == 0) {
                        msg += " (no data)\n";
                    } else {
                        msg += " (" + cnt + ")\n";
                        for (int i = 0; i < rlist.list.size(); i++) {
                            Org org = rlist.list.get(i);
                            msg += "org["+i+"]: "+ org.getName() +"\n";
                            activity.orgList.add(org);
                        }
                        // Reached only when at least one org came back, so get(0) is in range;
                        // DevicePostTask later posts to the same handler and appends to the text
                        // set below.
                        List<String> serialList = Arrays.asList(EzmConfigs.TEST_DEVICE_LIST);
                        activity.loadThread = new Thread(
                                new DevicePostTask(
                                        activity,
                                        activity.orgList.get(0),
                                        serialList));
                        activity.loadThread.start();
                    }
                }
                activity.resultView.setText(msg);
                activity.loadThread = null;
            }
        };
    }

    @Override
    public void run() {
        // Returns without posting onDone, so a stopped activity sees no update and no device post
        // is started.
        if (activity.stopped) {
            return;
        }
        // Without a client or an org name, result stays null and onDone shows "(null)".
        if (activity.ezmClient != null && orgName != null) {
            Log.d("RegistrationTestAct", "try get org list... ("+orgName+")");
            try {
                JsonElement json = activity.ezmClient.getUserOrgs(orgName);
                Log.d("RegistrationTestAct", "get org list:\n"+ json.toString());
                result = EzmGsonUtils.parseJsonListResult(Org[].class, json);
            } catch (Exception e) {
                e.printStackTrace();
                result = e;
            }
        }
        activity.handler.post(onDone);
    }
}
