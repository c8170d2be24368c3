package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Loads the memberships of activity.orgId that match query and filter, both passed through as
 * given.
 */
public class OrgMembershipQueryTask extends EzmAsyncTask {
    public final QuariViaMemberActivity activity;
    public final String query;
    public final String filter;

    @Override public void setFinish() {

    }

    @Override public Object getResult() throws Exception {
        // Parsed the same way as the full member list, as OrgMembershipInfo items.
        return EzmGsonUtils.parseJsonListResult(OrgMembershipInfo[].class,
                EzmUtils.getEzmClient().listNetworkMemberships(activity.orgId, query, filter));
    }

    public OrgMembershipQueryTask(QuariViaMemberActivity activity, Handler mainThread, PelvaToTaskResultListener resultCallback, String query, String filter) {
        super(mainThread, resultCallback);

        this.activity = activity;
        this.query = query;
        this.filter = filter;
    }
}
