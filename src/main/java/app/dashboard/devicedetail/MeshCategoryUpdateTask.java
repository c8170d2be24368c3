/*
 * Background task that sends a network category to the server for the mesh detail activity and
 * parses the reply as a StatusCode for its listener.
 */
package app.dashboard.devicedetail;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class MeshCategoryUpdateTask extends EzmAsyncTask {

    public final DashboardDeviceDetailActivity_Mesh activity;
    public final EzmUtils.CategoryType category;

    public MeshCategoryUpdateTask(DashboardDeviceDetailActivity_Mesh activity, Handler handler, PelvaToTaskResultListener listener, EzmUtils.CategoryType category) {
        super(handler, listener);
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void setFinish() {
        // Releases the activity's task reference once this task ends.
        this.activity.task = null;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi ezmClient = EzmUtils.getEzmClient();
        // An explicit category sends its tag; null falls back to the activity's own category
        // string, so the activity's current category is sent again.
        String categoryTag = this.category == null ? activity.category : this.category.getTag();
        JsonElement jsonStr = ezmClient.updateNetworkCategory(activity.orgId, activity.hvId, activity.networkId, categoryTag);
        return EzmGsonUtils.parseJsonResult(StatusCode.class, jsonStr);
    }

}
