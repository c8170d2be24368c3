/*
 * Handles the outcome of deleting a network for NetworkSiteActivity. A reply whose code field is
 * 200 adds PARAMS_IS_DELETED to the activity's intent, returns RESULT_OK and finishes. Any other
 * code only clears loading. A failure clears loading and, only for status 406, shows the
 * NetworkOwnDevicesAlertMessage alert.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;

import com.melberel.pelvato.R;
import com.google.gson.JsonObject;

import my.dialog.NetworkSiteActivity;
import my.util.EzmAsyncTask;

public class DeleteNetworkResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final NetworkSiteActivity activity;

    public DeleteNetworkResultListener(NetworkSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        this.activity.setLoading(false);

        if (error.status == 406) {
            String title = this.activity.getString(R.string.Oops);
            String message = this.activity.getString(R.string.NetworkOwnDevicesAlertMessage);
            RegularDialog dialog = new RegularDialog(this.activity, title, message, this.activity.getString(R.string.OK));
            dialog.dialog.show();
        }
    }

    @Override
    public void onSuccess(Object result) {
        JsonObject data = (JsonObject) result;
        // Expects the result to be a JsonObject carrying an integer code field.
        if (data.get("code").getAsInt() == 200) {
            Intent intent = this.activity.getIntent();
            intent.putExtra("PARAMS_IS_DELETED", true);
            // The activity's own starting intent is reused as the result data, so its original
            // extras go back along with the new flag.
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.setLoading(false);
            this.activity.finish();
        } else {
            this.activity.setLoading(false);
        }
    }
}
