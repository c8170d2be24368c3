/*
 * Background task that pushes a network-wide AP policy to the server for the mesh detail activity,
 * using the activity's org, hvId and network IDs, and hands the parsed StatusCode to its listener.
 */
package app.dashboard.devicedetail;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.lorsara.util.pelvato.model.NetworkWideAP;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class NetworkWideApTask extends EzmAsyncTask {

    public final DashboardDeviceDetailActivity_Mesh activity;
    public final NetworkWideAP networkWideAp;

    public NetworkWideApTask(DashboardDeviceDetailActivity_Mesh activity, Handler handler, PelvaToTaskResultListener listener, NetworkWideAP networkWideAp) {
        super(handler, listener);
        this.activity = activity;
        this.networkWideAp = networkWideAp;
    }

    @Override
    public void setFinish() {
        // Releases the activity's task reference once this task ends.
        this.activity.task = null;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi ezmClient = EzmUtils.getEzmClient();
        // The policy object given at construction is sent as it is; its fields are not checked
        // here.
        JsonElement strResult = ezmClient.updateApPolicy(activity.orgId, activity.hvId, activity.networkId, this.networkWideAp);
        return EzmGsonUtils.parseJsonResult(StatusCode.class, strResult);
    }

}
