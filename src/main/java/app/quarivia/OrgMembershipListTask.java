/*
 * Background task that fetches the organisation-wide memberships for activity.orgId and parses the
 * response into OrgMembershipInfo objects through EzmGsonUtils.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class OrgMembershipListTask extends EzmAsyncTask {
    public final QuariViaMemberActivity activity;

    @Override public void setFinish() {

    }

    /**
     * orgId is read when the task runs, not when it is built, so it must be set on the activity
     * before then.
     */
    @Override public Object getResult() throws Exception {
        return EzmGsonUtils.parseJsonListResult(OrgMembershipInfo[].class,
                EzmUtils.getEzmClient().getOverallMemberships(activity.orgId));
    }

    public OrgMembershipListTask(QuariViaMemberActivity activity, Handler mainThread, PelvaToTaskResultListener resultCallback) {
        super(mainThread, resultCallback);

        this.activity = activity;
    }
}
