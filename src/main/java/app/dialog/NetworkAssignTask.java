/*
 * Adds a list of devices to a network in the current organisation through the API client, and
 * returns the parsed per-device status array. getResult does the work, wrapping each raw id string
 * in a DeviceId before a single addNetworkDevices call. setFinish then removes this task from the
 * owner's shared task map under the key "ALL", but only while it is still the entry stored there.
 */
package app.dialog;

import android.os.Handler;
import android.util.Log;

import com.lorsara.util.pelvato.model.DeviceId;
import com.lorsara.util.pelvato.model.UserStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class NetworkAssignTask extends EzmAsyncTask {
    public final String networkId;
    public final String targetId;
    public final List deviceIds;
    public final NetworkSelectorDialog.AssignTask owner;

    @Override
    public Object getResult() throws Exception {
        FalconApi ezmClient = EzmUtils.getEzmClient();
        // The org id is read from the owner's org component when the task runs, not when it is
        // built, so it follows whatever org is current at that moment.
        String orgId = this.owner.orgComponent.getOrgId();
        StringBuilder sb = new StringBuilder("try assign network... ( network:");
        sb.append(this.networkId);
        sb.append(", org:");
        sb.append(orgId);
        sb.append(", device:");
        // Only the first id is logged. deviceIds must hold at least one entry, because get(0)
        // throws on an empty list before any request is sent.
        sb.append((String) this.deviceIds.get(0));
        sb.append("...)");
        Log.d("NetworkAssignAgent", sb.toString());
        ArrayList arrayList = new ArrayList();
        Iterator it = this.deviceIds.iterator();
        while (it.hasNext()) {
            // Input order is kept, and duplicate ids are passed on as separate entries.
            arrayList.add(new DeviceId((String) it.next()));
        }
        return EzmGsonUtils.parseJsonListResult(UserStatus[].class, ezmClient.addNetworkDevices(orgId, this.targetId, this.networkId, arrayList));
    }

    @Override
    public void setFinish() {
        // The check and the removal happen under one lock on the shared map, so a newer task
        // stored under "ALL" is never removed when an older one finishes.
        synchronized (this.owner.tasks) {
            if (this.owner.tasks.get("ALL") == getThis()) {
                this.owner.tasks.remove("ALL");
            }
        }
    }

    /**
     * Keeps the owning assign task for its task map and org component; the handler and listener go
     * to the base task.
     */
    public NetworkAssignTask(NetworkSelectorDialog.AssignTask assignTask, Handler handler, EzmAsyncTask.PelvaToTaskResultListener pelvaToTaskResultListener, String networkId, List deviceIds, String targetId) {
        super(handler, pelvaToTaskResultListener);
        this.owner = assignTask;
        this.networkId = networkId;
        this.deviceIds = deviceIds;
        this.targetId = targetId;
    }
}
