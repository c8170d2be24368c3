/*
 * A background task that makes a single request through the shared client and returns the reply as
 * a JsonObject. Construction only stores the ids, and setFinish is empty.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.lorsara.util.pelvato.model.Empty;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

/**
 * Background task that sends hvId, networkId, memberId and cloudUrl as a network member invite
 * in the activity's organization, with an empty body.
 */
public class MemberEditTask extends EzmAsyncTask {

    public final QuariViaMemberActivity activity;
    public final String hvId;
    public final String networkId;
    public final String memberId;
    public final String cloudUrl;

    public MemberEditTask(QuariViaMemberActivity activity, Handler handler, PelvaToTaskResultListener listener, String hvId, String networkId, String memberId, String cloudUrl) {
        super(handler, listener);
        this.activity = activity;
        this.hvId = hvId;
        this.networkId = networkId;
        this.memberId = memberId;
        this.cloudUrl = cloudUrl;
    }

    @Override
    public Object getResult() throws Exception {
        // The org id is taken from the activity at run time. A reply that is not a JSON object
        // makes getAsJsonObject throw out of getResult.
        return EzmUtils.getEzmClient().inviteNetworkMember(activity.orgId, hvId, networkId, memberId, cloudUrl, new Empty()).getAsJsonObject();
    }

    @Override
    public void setFinish() {

    }

}
