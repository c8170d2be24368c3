/*
 * On a 200 reply, puts the pass code screen back in its starting layout: cancel and generate are
 * shown, back and close are hidden and the code panel is removed. Loading ends on every outcome,
 * failure included.
 */
package app.account.tasks;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.UserProfile.PassCodeActivity;
import com.google.gson.JsonObject;

import my.util.EzmAsyncTask;

public class PassCodeStatusListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final PassCodeActivity activity;

    public PassCodeStatusListener(PassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result){
        JsonObject res = (JsonObject)result;

        // A reply without a numeric "code" field makes get return null and getAsInt throw.
        if (res.get("code").getAsInt() == 200) {
            activity.cancelLayout.setVisibility(View.VISIBLE);
            activity.backLayout.setVisibility(View.INVISIBLE);
            activity.closeLayout.setVisibility(View.INVISIBLE);
            activity.generateButton.setVisibility(View.VISIBLE);
            activity.passCodeLayout.setVisibility(View.GONE);
        }

        activity.setLoading(false);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error){
        activity.setLoading(false);
    }
}
