/*
 * Reacts to the result of a network category update made while switching categories. A 200 status
 * starts a mesh search through the activity's static helper, and any other status or a failure
 * resets the selection. The refresh flag is passed unchanged to whichever helper runs.
 */
package app.dashboard.devicedetail;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class MeshCategoryChangeListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final DashboardDeviceDetailActivity_Mesh activity;
    public final boolean refresh;
    public final EzmUtils.CategoryType category;

    public MeshCategoryChangeListener(DashboardDeviceDetailActivity_Mesh activity, EzmUtils.CategoryType lastSetType, boolean refresh) {
        this.activity = activity;
        this.category = lastSetType;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object result) {
        StatusCode statusCode = (StatusCode) result;
        // Only code 200 counts as success, so for example 204 falls through to resetSelection. On
        // success the search category is the opposite of lastSetType: Outdoor gives Indoor, and
        // Indoor or null gives Outdoor.
        if (statusCode.code == 200) {
            // start searching after set category succeed.
            DashboardDeviceDetailActivity_Mesh.startMeshSearch(activity,
                    this.category == EzmUtils.CategoryType.Outdoor ? EzmUtils.CategoryType.Indoor : EzmUtils.CategoryType.Outdoor,
                    refresh);
            return;
        }
        DashboardDeviceDetailActivity_Mesh.resetSelection(activity, refresh);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        Exception exception = error.exception;
        if (exception instanceof ApiClientException) {
            Objects.requireNonNull((ApiClientException) exception);
        } else if (exception != null) {
            exception.getMessage();
        }
        DashboardDeviceDetailActivity_Mesh.resetSelection(activity, refresh);
    }

}
