/*
 * Handles the reply to a TFA config update on TFAOverviewActivity. Loading is cleared as soon as a
 * success arrives, and also on failure. Only when the JSON "code" is 200 does it mark the activity
 * registered and leave through onBackPressed.
 */
package app.listeners;

import com.melberel.melberelCloud.TFAOverviewActivity;
import com.google.gson.JsonObject;

import my.util.EzmAsyncTask;

public class ConfigResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final TFAOverviewActivity activity;

    public ConfigResultListener(TFAOverviewActivity tFAOverviewActivity) {
        this.activity = tFAOverviewActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        int i = ((JsonObject) obj).get("code").getAsInt();
        this.activity.setLoading(false);
        // Any code other than 200 keeps the user on the screen with registered unchanged.
        if (i == 200) {
            activity.registered = true;
            activity.onBackPressed();
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        this.activity.setLoading(false);
    }
}
