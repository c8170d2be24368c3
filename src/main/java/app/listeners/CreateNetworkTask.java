/*
 * Background task that creates a network under an organization. The constructor stores the name,
 * description, time zone, org id and session token, and passes only the handler and result
 * listener to EzmAsyncTask. getResult builds a CreateNetwork request from the stored fields, sends
 * it with the org id and token through the client from EzmUtils.getEzmClient(), and parses the
 * JSON reply into a NetworkHierarchyId. setFinish does nothing.
 */
package app.listeners;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.melberel.melberelCloud.OrgListActivity;
import com.lorsara.util.pelvato.model.CreateNetwork;
import com.lorsara.util.pelvato.model.NetworkHierarchyId;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class CreateNetworkTask extends EzmAsyncTask {

    public final String networkName;
    public final String networkDesc;
    public final String networkTimezone;
    public final String orgId;
    public final String sessionToken;

    public CreateNetworkTask(OrgListActivity context, Handler handler, PelvaToTaskResultListener resultListener,
                             final String networkName, final String networkDesc, final String networkTimezone, String orgId, String sessionToken) {
        super(handler, resultListener);
        this.networkName = networkName;
        this.networkDesc = networkDesc;
        this.networkTimezone = networkTimezone;
        this.orgId = orgId;
        this.sessionToken = sessionToken;
    }

    @Override
    public Object getResult() throws Exception {
        // Besides the three caller-supplied fields, every request built here carries the same
        // fixed trailing values: an empty string and "admin" twice.
        CreateNetwork parameter = new CreateNetwork(this.networkName, this.networkDesc, this.networkTimezone, "", "admin", "admin");

        JsonElement jsonData = EzmUtils.getEzmClient().createNetwork(this.orgId, this.sessionToken, parameter);
        // parseJsonResult maps the raw JsonElement onto NetworkHierarchyId, and that object is
        // what getResult hands back.
        return EzmGsonUtils.parseJsonResult(NetworkHierarchyId.class, jsonData);
    }

    @Override
    public void setFinish() {
    }
}
