/*
 * Receives the result of the create-SSID request for CreateSSIDActivity. A failure spends one of
 * the activity's remainingSteps and builds a new SsidSaveTask with a fresh listener, so all
 * retries share the counter held on the activity. Once the counter reaches zero, the error is
 * posted to the main looper through SwitchDispatchRunnable. A success with code 200 sets
 * pendingFetch and sets the activity result with an update flag. It then posts the captive portal
 * template under the new id, opens the Facebook Wi-Fi auth URL, or closes the screen.
 */
package app.ssid;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.lorsara.util.pelvato.model.SsidDetails;

import app.dispatch2.SwitchDispatchRunnable;

import my.util.EzmAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the create-SSID response for CreateSSIDActivity. Failures are retried while remainingSteps
 * is above zero.
 */
public class CreateSsidResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    /**
     * This is the screen whose counters, switches and template data both callbacks read and
     * change.
     */
    public final CreateSSIDActivity activity;
    /**
     * The SSID payload is passed unchanged to each retry task.
     */
    public final SsidDetails details;

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // With remainingSteps at 2, the first two failures retry and the third reports the error.
        if (activity.remainingSteps > 0) {
            activity.remainingSteps--;

            activity.setLoading(true);
            CreateSsidResultListener listener = new CreateSsidResultListener(activity, details);
            new SsidSaveTask(activity, new Handler(), listener, details);
        }
        else {
            // Posting to the main looper runs the error handling on the UI thread; the runnable
            // receives this listener, the error and mode 5.
            new Handler(Looper.getMainLooper()).post(new SwitchDispatchRunnable(this, error, 5));
        }
    }

    @Override
    public void onSuccess(Object result) {
        // SsidSaveTask returns the parsed API reply as a JSONObject, which is what this cast
        // expects.
        JSONObject response = (JSONObject) result;

        try {
            int code = response.getInt("code");
            // Any code other than 200 shows detailed_message, or an empty string when that key is
            // absent, and returns before anything on the activity is changed.
            if (code != 200) {
                String msg = response.has("detailed_message") ? response.getString("detailed_message") : "";
                CreateSSIDActivity.showNoteDialog(activity, msg);
                return;
            }

            // These are set before the branches below, so the update stays flagged even if the
            // template post or tab fails.
            activity.pendingFetch = true;
            Intent intent = activity.getIntent();
            intent.putExtra("KEY_PARAM_IS_UPDATE", true);
            activity.setResult(100001, intent);

            // The captive switch is checked first, so it takes precedence over the Facebook
            // switch; the template is posted under the id the server just returned.
            if (activity.captiveSwitch.isChecked()) {
                try {
                    activity.templateManager.postTemplate(response.getString("id"), "click-through", "Saved Page", activity.templateHtml);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    // Loading is stopped here only when the id cannot be read; after a successful
                    // post this method leaves loading on.
                    activity.setLoading(false);
                }
            }
            else if (activity.facebookSwitch.isChecked() && response.has("facebook_wifi_auth_url")) {
                try {
                    // The new id is stored before the auth URL is opened.
                    activity.ssidDetails.id = response.getString("id");
                    CreateSSIDActivity.openCustomTab(activity, response.getString("facebook_wifi_auth_url"));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    Handler handler = new Handler();
                    // If the id or URL cannot be read, the screen closes after 250 ms.
                    handler.postDelayed(() -> activity.finish(), 250L);
                }
                // Loading stops whether or not the tab was opened.
                activity.setLoading(false);
            }
            else {
                // With neither template nor Facebook step, loading stops and the screen closes
                // after 250 ms.
                activity.setLoading(false);
                Handler handler = new Handler();
                handler.postDelayed(() -> activity.finish(), 250L);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            // A reply without a readable code ends here and shows an empty note.
            CreateSSIDActivity.showNoteDialog(activity, "");
        }
    }

    public CreateSsidResultListener(CreateSSIDActivity activity, SsidDetails details) {
        this.activity = activity;
        this.details = details;
    }
}
