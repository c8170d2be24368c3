/*
 * Receives the organisation member list and pushes it into the member activity and its adapter,
 * then refreshes the admin state and ends loading. On failure only loading is ended.
 */
package app.quarivia;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;

import java.util.ArrayList;

import my.util.EzmAsyncTask;
import my.util.EzmResultList;

public class OrgMemberListResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaMemberActivity activity;

    @Override public void onSuccess(Object data) {
        EzmResultList result = (EzmResultList) data;
        // Appends to activity.members without clearing it, so members already in the list stay.
        activity.members.addAll(new ArrayList<>(result.list));
        activity.memberAdapter.setMembers(activity.members);
        activity.updateAdminState();
        activity.setLoading(false);
    }

    @Override public void onFailure(EzmAsyncTask.EzmTaskError errorType) {
        activity.setLoading(false);
    }

    public OrgMemberListResultListener(QuariViaMemberActivity activity) {
        this.activity = activity;
    }
}
