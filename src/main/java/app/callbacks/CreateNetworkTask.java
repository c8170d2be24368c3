/*
 * Runs in the background to create a network inside an organisation through the cloud client. The
 * JSON reply is parsed into a NetworkHierarchyId, which is the task's result.
 * NetworkHierarchyListener casts that result back to this type on success.
 */
package app.callbacks;

import android.os.Handler;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.lorsara.util.pelvato.model.CreateNetwork;
import com.lorsara.util.pelvato.model.NetworkHierarchyId;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class CreateNetworkTask extends EzmAsyncTask {
    public final String orgId;
    public final String ownerId;
    public final String networkName;
    public final String networkCountry;

    public CreateNetworkTask(Activity_Login activity, Handler handler,
                             PelvaToTaskResultListener listener, String networkName,
                             String networkCountry, String orgId, String ownerId) {
        // The handler and listener go to the base task, and only the four strings are kept for
        // getResult.
        super(handler, listener);
        this.networkName = networkName;
        this.networkCountry = networkCountry;
        this.orgId = orgId;
        this.ownerId = ownerId;
    }

    @Override
    public Object getResult() throws Exception {
        String description = "";
        // The time zone and nickname are fixed to "admin", and the network type is fixed to
        // "Network", whatever the caller passes.
        String timezoneId = "admin";
        String nickname = "admin";
        CreateNetwork createNetwork = new CreateNetwork("Network", networkName, networkCountry, description, timezoneId, nickname);
        // Parsing failures, like client errors, propagate out of getResult, since it declares
        // Exception.
        NetworkHierarchyId networkHierarchyId = EzmGsonUtils.parseJsonResult(NetworkHierarchyId.class,
                EzmUtils.getEzmClient().createNetwork(orgId, ownerId, createNetwork));
        return networkHierarchyId;
    }

    @Override
    public void setFinish() {}
}
