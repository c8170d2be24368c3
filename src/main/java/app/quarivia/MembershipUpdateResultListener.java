/*
 * Holds the arguments of a membership update so that on success they can be passed to
 * activity.saveMemberRoles unchanged. The response is cast to JsonObject, but its code is not
 * checked, so any successful task result saves the roles. A failed task only ends the loading
 * state.
 */
package app.quarivia;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.OrgMembership;

import java.util.Map;

import my.util.EzmAsyncTask;

public class MembershipUpdateResultListener implements EzmAsyncTask.PelvaToTaskResultListener  {
    public final QuariViaMemberActivity activity;
    public final boolean enabled;
    public final OrgMembership membership;
    public final Map extras;

    @Override public void onSuccess(Object data) {
        JsonObject jo = (JsonObject) data;
        activity.saveMemberRoles(enabled, membership, extras);
    }

    @Override public void onFailure(EzmAsyncTask.EzmTaskError errorType) {
        activity.setLoading(false);
    }

    public MembershipUpdateResultListener(QuariViaMemberActivity activity, boolean enabled, OrgMembership membership,
                                          Map extras) {
        this.activity = activity;
        this.enabled = enabled;
        this.membership = membership;
        this.extras = extras;
    }
}
