/*
 * Removes one device from a network through the API client on behalf of an AssignTask and returns
 * the parsed status code. When finished, the task takes itself out of the owner's task map.
 */
package app.dialog;

import com.google.gson.JsonElement;
import android.os.Handler;
import android.util.Log;

import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class NetworkRemoveTask extends EzmAsyncTask
{
    public final NetworkSelectorDialog.AssignTask owner;
    public final String networkId;
    public final String deviceId;
    public final String hvId;

    public NetworkRemoveTask(NetworkSelectorDialog.AssignTask owner, Handler mainHandler, PelvaToTaskResultListener resultListener, String networkId, String deviceId, String hvId)
    {
        super(mainHandler, resultListener);
        this.owner = owner;
        this.networkId = networkId;
        this.deviceId = deviceId;
        this.hvId = hvId;
    }

    @Override
    public Object getResult() throws Exception
    {
        FalconApi api = EzmUtils.getEzmClient();
        // The org id is read from the owner's org component when the task runs, not fixed at
        // construction.
        String orgId = owner.orgComponent.getOrgId();

        String msg = "try remove network... (" +
                " network:" + networkId +
                ", org:" + orgId +
                ", device:" + deviceId + ")";
        Log.d("NetworkAssignAgent", msg);

        JsonElement json = api.deleteDevice(orgId, hvId, networkId, deviceId);
        StatusCode status = EzmGsonUtils.parseJsonResult(StatusCode.class, json);
        return status;
    }

    @Override
    public void setFinish()
    {
        // Locks the shared tasks map and removes the entry only if it still points at this task,
        // so a newer task registered for the same device id stays in place.
        synchronized (owner.tasks) {
            if (owner.tasks.get(deviceId) == getThis())
                owner.tasks.remove(deviceId);
        }
    }
}
