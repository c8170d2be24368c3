package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.lorsara.util.pelvato.model.Empty;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

/**
 * Background task that invites targetId, together with valueText, into the activity's
 * organization.
 */
public class MemberAssignTask extends EzmAsyncTask {

    public final QuariViaMemberActivity activity;
    public final String targetId;
    public final String valueText;

    public MemberAssignTask(QuariViaMemberActivity activity, Handler handler, PelvaToTaskResultListener listener, String targetId, String valueText) {
        super(handler, listener);
        this.activity = activity;
        this.targetId = targetId;
        this.valueText = valueText;
    }

    @Override
    public Object getResult() throws Exception {
        // An empty body object is sent, and orgId is read from the activity when the task runs.
        return EzmUtils.getEzmClient().inviteOrgMember(activity.orgId, targetId, valueText, new Empty()).getAsJsonObject();
    }

    @Override
    public void setFinish() {

    }

}
