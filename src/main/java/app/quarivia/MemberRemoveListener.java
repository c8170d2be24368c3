/*
 * Reacts to the result of a member removal on QuariViaMemberActivity. On either outcome it clears
 * the member dialog's loading state if a dialog exists. On success it also reloads the member list
 * after a delay.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;

import my.util.EzmAsyncTask;
import com.google.gson.JsonObject;

public class MemberRemoveListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final QuariViaMemberActivity activity;

    public MemberRemoveListener(QuariViaMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        if (activity.memberDialog != null) {
            activity.memberDialog.setLoading(false);
        }
    }

    @Override
    public void onSuccess(Object result) {
        JsonObject response = (JsonObject) result;
        if (activity.memberDialog != null) {
            activity.memberDialog.setLoading(false);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The reload is posted 250 ms later.
        new Handler().postDelayed(() -> activity.loadMembers(), 250);
    }

}
