/*
 * Handles the logout reply. A JSON code of 200 clears the stored account info and then runs the
 * application's logout. Any other code, or a failed request, only turns off the profile's loading
 * state.
 */
package app.account.tasks;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.google.gson.JsonObject;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class LogoutResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final UserProfileActivity activity;

    public LogoutResultListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result){
        JsonObject res = (JsonObject)result;

        // The reply must carry a numeric "code" field; Gson's get returns null for a missing key,
        // and getAsInt then throws.
        if (res.get("code").getAsInt() == 200) {
            EzmUtils.clearAccountInfo(activity);
            EzmApplication.logout2(true);
        } else {
            activity.profileController.setLoading(false);
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error){
        activity.profileController.setLoading(false);
    }
}
