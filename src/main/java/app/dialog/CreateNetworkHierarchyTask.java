package app.dialog;

import android.os.Handler;

import com.lorsara.util.pelvato.model.CreateNetwork;
import com.lorsara.util.pelvato.model.NetworkHierarchyId;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Background task that creates a network under hvId and parses the reply as a NetworkHierarchyId.
 */
public class CreateNetworkHierarchyTask extends EzmAsyncTask {

    public final NetworkSelectorDialog.AssignTask manager;
    public final CreateNetwork network;
    public final String hvId;

    public CreateNetworkHierarchyTask(NetworkSelectorDialog.AssignTask manager, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener,
        CreateNetwork network, String hvId) {

        super(handler, listener);

        this.manager = manager;
        this.network = network;
        this.hvId = hvId;
    }

    @Override
    public Object getResult() throws Exception {

        // The first argument comes from the manager's current org info, and the hvId field is
        // passed second. The request is a new CreateNetwork built from the given one.
        String orgIdValue = manager.orgComponent.getOrgInfo().getId();
        CreateNetwork request = new CreateNetwork(network);

        return EzmGsonUtils.parseJsonResult(NetworkHierarchyId.class,
                EzmUtils.getEzmClient().createNetwork(orgIdValue, hvId, request));
    }

    @Override
    public void setFinish() {
        synchronized (manager.tasks) {
            // Removes the "ALL" entry only while it still maps to this task, so a newer task under
            // that key is kept.
            if (manager.tasks.get("ALL") == getThis()) manager.tasks.remove("ALL");
        }
    }
}
