/*
 * Handles the result of a leave-organisation request. When the server answers with code 200 and
 * the leaving user id equals the signed-in profile's id, account data is cleared and the app logs
 * out. Any other successful response, including non-200 codes, reloads the member list. A failed
 * task only ends the loading state.
 */
package app.quarivia;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.google.gson.JsonObject;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class LeaveOrgResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaMemberActivity activity;
    public final String userId;

    @Override public void onSuccess(Object data) {
        JsonObject jo = (JsonObject) data;
        if (jo.get("code").getAsInt() == 200 && userId.equals(activity.orgComponent.getMUserProfile().getId())) {
            EzmUtils.clearAccountInfo(activity);
            EzmApplication.logout2(true);
        }
        else activity.loadMembers();
    }

    @Override public void onFailure(EzmAsyncTask.EzmTaskError errorType) {
        activity.setLoading(false);
    }

    public LeaveOrgResultListener(QuariViaMemberActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }
}
