/*
 * Handles the outcome of the clone screen's background task. On success it hides loading and, when
 * the activity reports an update, returns the SSID name and a paired or unpaired message to the
 * caller, then closes. On failure it hides loading and closes without setting a result.
 */
package app.ssid;

import android.content.Intent;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CloneSSIDActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;

import my.util.EzmAsyncTask;

public class CloneSsidResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final CloneSSIDActivity activity;

    public CloneSsidResultListener(CloneSSIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        SsidDetails details = (SsidDetails) result;
        activity.showLoading(false);
        // When isUpdated is false, the activity stays open after loading ends.
        if (activity.isUpdated) {
            Intent intent = activity.getIntent();
            intent.putExtra("KEY_PARAM_SSID", details.ssid_name);
            // A null pairing flag is treated like false and gives the unpaired message.
            Boolean status = details.captive_portal.isFacebookWiFiPaired;
            intent.putExtra("KEY_PARAM_MESSAGE",
                    status == null || !status ?
                            activity.getString(R.string.FBWiFiUnpairedAlertMessage) :
                            activity.getString(R.string.FBWiFiPairedAlertMessage));
            // 100001 is the result code the caller receives together with these two extras.
            activity.setResult(100001, intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.showLoading(false);
        activity.finish();
    }
}
