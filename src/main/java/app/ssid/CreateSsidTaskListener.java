/*
 * Handles the outcome of an asynchronous SSID creation task for the creating activity. Failure
 * clears the loading state and closes the activity. Success clears loading and, only when
 * pendingFetch is set, returns result code 100001 with the new SSID name and a pairing message
 * before closing.
 */
package app.ssid;

import android.content.Intent;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;

import my.util.EzmAsyncTask;

public class CreateSsidTaskListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final CreateSSIDActivity activity;

    public CreateSsidTaskListener(CreateSSIDActivity activity) {
        this.activity = activity;
    }

    @Override public void onFailure(EzmAsyncTask.EzmTaskError failure) {
        activity.setLoading(false);
        activity.finish();
    }

    @Override public void onSuccess(Object data) {
        // The cast assumes the task delivers SsidDetails; any other non-null type throws
        // ClassCastException.
        SsidDetails createResult = (SsidDetails) data;
        activity.setLoading(false);
        // When pendingFetch is false, success only hides the loading state and the activity stays
        // open.
        if (activity.pendingFetch) {
            // The activity's own launch Intent is reused as the result, so any extras it already
            // carries go back with it.
            Intent isQr = activity.getIntent();
            isQr.putExtra("KEY_PARAM_SSID", createResult.ssid_name);
            // The paired message is chosen only when isFacebookWiFiPaired is true; null and false
            // both select the unpaired text.
            activity.setResult(100001, isQr.putExtra(
                    "KEY_PARAM_MESSAGE",
                    (createResult.captive_portal.isFacebookWiFiPaired == null) ? activity.getString(
                            R.string.FBWiFiUnpairedAlertMessage)
                            : (createResult.captive_portal.isFacebookWiFiPaired) ? activity.getString(
                                    R.string.FBWiFiPairedAlertMessage)
                                    : activity.getString(R.string.FBWiFiUnpairedAlertMessage)));
            activity.finish();
        }
    }

}
