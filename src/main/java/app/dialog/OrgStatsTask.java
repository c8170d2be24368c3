/*
 * Fetches the admin organizations from the API client and parses them into a result list of
 * OrgStatInfo items, which getResult returns. The OrgStatListener given at construction is handed
 * to the base task.
 */
package app.dialog;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.lorsara.util.pelvato.model.OrgStatInfo;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

public final class OrgStatsTask extends EzmAsyncTask {
    public final OrgSelectorDialog owner;

    @Override
    public final Object getResult() {
        JsonElement json = EzmUtils.getEzmClient().getAdminOrgs();
        EzmResultList result = EzmGsonUtils.parseJsonListResult(OrgStatInfo[].class, json);
        return result;
    }

    @Override
    public void setFinish()
    {
        owner.getClass();
    }

    public OrgStatsTask(OrgSelectorDialog owner, Handler mainHandler, OrgStatListener listener) {
        super(mainHandler, listener);
        this.owner = owner;
    }
}
