/*
 * Background task that fetches one access point of a network and parses the JSON reply into a
 * NetworkDeviceAp for its listener. Unlike the other mesh tasks, it uses IDs given to its
 * constructor rather than those held by the activity, and it clears the activity's task reference
 * when done.
 */
package app.dashboard.devicedetail;

import com.google.gson.JsonElement;
import android.os.Handler;
import android.util.Log;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class MeshDeviceDetailTask extends EzmAsyncTask {

    public final DashboardDeviceDetailActivity_Mesh activity;
    public final String orgId;
    public final String hvId;
    public final String networkId;
    public final String deviceId;

    /**
     * The constructor takes deviceId before orgId, hvId and networkId, while getNetworkAp below
     * takes deviceId last, so callers must keep this argument order.
     */
    public MeshDeviceDetailTask(DashboardDeviceDetailActivity_Mesh activity, Handler handler, PelvaToTaskResultListener listener, String deviceId, String orgId, String hvId, String networkId) {
        super(handler, listener);
        this.activity = activity;
        this.deviceId = deviceId;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
    }

    @Override
    public void setFinish() {
        this.activity.task = null;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi ezmClient = EzmUtils.getEzmClient();
        Log.d("DashDetailMesh", "try get network device detail for : " + deviceId);
        JsonElement jsonStr = ezmClient.getNetworkAp(orgId, hvId, networkId, deviceId);
        return EzmGsonUtils.parseJsonResult(NetworkDeviceAp.class, jsonStr);
    }

}
