/*
 * Background task for one network's member list. getResult turns the raw response into
 * OrgMembershipInfo objects through EzmGsonUtils.parseJsonListResult over the array type.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Loads the memberships of one network, given by activity.orgId, hvId and networkId, all passed
 * through as given.
 */
public class OrgMembershipQueryTask extends EzmAsyncTask {
    public final QuariViaMemberActivity activity;
    public final String hvId;
    public final String networkId;

    @Override public void setFinish() {

    }

    @Override public Object getResult() throws Exception {
        // activity.orgId is read when the task runs, while hvId and networkId are fixed when the
        // task is constructed.
        return EzmGsonUtils.parseJsonListResult(OrgMembershipInfo[].class,
                EzmUtils.getEzmClient().listNetworkMemberships(activity.orgId, hvId, networkId));
    }

    public OrgMembershipQueryTask(QuariViaMemberActivity activity, Handler mainThread, PelvaToTaskResultListener resultCallback, String hvId, String networkId) {
        super(mainThread, resultCallback);

        this.activity = activity;
        this.hvId = hvId;
        this.networkId = networkId;
    }
}
