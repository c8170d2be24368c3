/*
 * Runs a network-creation request for the async task base class. getResult builds a CreateNetwork
 * request of type "Network" under parentId with the given name, and sends it through the shared
 * client with the org id and token. It then parses the JSON reply into a NetworkHierarchyId, which
 * becomes the task's result.
 */
package app.ui;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.lorsara.util.pelvato.model.CreateNetwork;
import com.lorsara.util.pelvato.model.NetworkHierarchyId;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

// Async task that creates a network and returns its hierarchy id
public class CreateNetworkTask extends EzmAsyncTask {

    public final String parentId;
    public final String networkName;
    public final String orgId;
    public final String token;

    public CreateNetworkTask(UserProfilePresenter Presenter, Handler mHandler, PelvaToTaskResultListener Listener, String parentId, String networkName, String orgId, String token){
        super(mHandler, Listener);
        this.parentId = parentId;
        this.networkName = networkName;
        this.orgId = orgId;
        this.token = token;
    }

    @Override
    public void setFinish()
    {
    }

    @Override
    public Object getResult() throws Exception
    {
        final CreateNetwork createNetwork = new CreateNetwork("Network", parentId, networkName, "", "admin", "admin");
        // Any exception thrown by the request or by parsing propagates out of getResult to
        // EzmAsyncTask.
        final JsonElement jsonData = EzmUtils.getEzmClient().createNetwork(orgId, token, createNetwork);
        NetworkHierarchyId result = (NetworkHierarchyId) EzmGsonUtils.parseJsonResult(NetworkHierarchyId.class, jsonData);

        return result;
    }
}
