/*
 * Fetches the orgs matching a name through the activity's existing API client and returns them,
 * parsed into a list of Org, as the task result. When finished, the task removes itself from the
 * activity's tasks collection while holding that collection's lock.
 */
package app.test;

import android.os.Handler;

import com.melberel.melberelCloud.test.OrgListTestActivity;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.Org;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;

public class OrgListTask extends EzmAsyncTask {

    public final OrgListTestActivity activity;
    public final String orgName;

    public OrgListTask(OrgListTestActivity activity, Handler handler,
                       EzmAsyncTask.PelvaToTaskResultListener listener,
                       String orgName) {
        super(handler, listener);
        this.activity = activity;
        this.orgName = orgName;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi client = activity.ezmClient;
        JsonElement result = client.getUserOrgs(orgName);
        return EzmGsonUtils.parseJsonListResult(Org[].class, result);
    }

    @Override
    public void setFinish() {
        // Removal happens under the collection's lock, so it cannot interleave with other threads
        // that synchronize on it.
        synchronized (activity.tasks) {
            activity.tasks.remove(this.getThis());
        }
    }
}
