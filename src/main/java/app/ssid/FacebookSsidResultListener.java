/*
 * Handles the result of a CreateSsidTask for CreateSSIDActivity. Retries draw on the same
 * remainingSteps counter that CreateSsidResultListener uses. On success it sets pendingFetch, then
 * posts the captive portal template under the id already held in ssidDetails, opens the Facebook
 * Wi-Fi auth URL from the response, or closes the screen after 250 ms.
 */
package app.ssid;

import android.os.Handler;
import android.os.Looper;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;

import my.util.EzmAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookSsidResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    /**
     * This is the screen whose retry counter, switches and template data the callbacks use.
     */
    public final CreateSSIDActivity activity;

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // Each failure uses up one retry and builds a new CreateSsidTask with a fresh listener. At
        // zero, the error message is shown on the main looper.
        if (activity.remainingSteps > 0) {
            activity.remainingSteps--;

            activity.setLoading(true);
            FacebookSsidResultListener listener = new FacebookSsidResultListener(activity);
            new CreateSsidTask(activity, new Handler(), listener);
        }
        else {
            // The final failure shows the server's detailed_message in a note dialog.
            new Handler(Looper.getMainLooper()).post(() -> CreateSSIDActivity.showNoteDialog(activity, error.detailed_message));
        }
    }

    @Override
    public void onSuccess(Object result) {
        // No code field is read here; any parsed response goes straight to the branches below.
        JSONObject response = (JSONObject) result;

        activity.pendingFetch = true;
        if (activity.captiveSwitch.isChecked()) {
            // The id comes from the activity's ssidDetails, whereas CreateSsidResultListener reads
            // it from the response.
            activity.templateManager.postTemplate(activity.ssidDetails.id, "click-through", "Saved Page", activity.templateHtml);
        }
        else if (activity.facebookSwitch.isChecked() && response.has("facebook_wifi_auth_url")) {
            try {
                CreateSSIDActivity.openCustomTab(activity, response.getString("facebook_wifi_auth_url"));
            }
            catch (JSONException e) {
                e.printStackTrace();
                // If the URL cannot be read, the screen closes 250 ms later.
                Handler handler = new Handler();
                handler.postDelayed(() -> activity.finish(), 250L);
            }
            // Loading stops whether or not the tab was opened.
            activity.setLoading(false);
        }
        else {
            activity.setLoading(false);
            Handler handler = new Handler();
            handler.postDelayed(() -> activity.finish(), 250L);
        }
    }

    public FacebookSsidResultListener(CreateSSIDActivity activity) {
        this.activity = activity;
    }
}
