/*
 * A background task whose getResult makes one request through the shared client and returns the
 * response body as a JsonObject. The handler and listener are passed to EzmAsyncTask, and
 * setFinish does nothing.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.lorsara.util.pelvato.model.Empty;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

/**
 * Background task that invites memberId, together with cloudUrl, into the activity's
 * organization.
 */
public class MemberAssignTask extends EzmAsyncTask {

    public final QuariViaMemberActivity activity;
    public final String memberId;
    public final String cloudUrl;

    public MemberAssignTask(QuariViaMemberActivity activity, Handler handler, PelvaToTaskResultListener listener, String memberId, String cloudUrl) {
        super(handler, listener);
        this.activity = activity;
        this.memberId = memberId;
        this.cloudUrl = cloudUrl;
    }

    @Override
    public Object getResult() throws Exception {
        // orgId is read from the activity when the task runs, not when it is built. A body that is
        // not a JSON object makes Gson's getAsJsonObject throw out of getResult.
        return EzmUtils.getEzmClient().inviteOrgMember(activity.orgId, memberId, cloudUrl, new Empty()).getAsJsonObject();
    }

    @Override
    public void setFinish() {

    }

}
