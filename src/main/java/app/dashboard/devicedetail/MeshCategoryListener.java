/*
 * Handles the result of a network category update that is followed by a mesh search. With status
 * 200 it starts the search with a null category, but only when this listener was built with a
 * non-null category. A non-200 status or a failure resets the selection, and the flag is forwarded
 * to whichever activity helper runs.
 */
package app.dashboard.devicedetail;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class MeshCategoryListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final DashboardDeviceDetailActivity_Mesh activity;
    public final boolean flag;
    public final EzmUtils.CategoryType category;

    public MeshCategoryListener(DashboardDeviceDetailActivity_Mesh activity, EzmUtils.CategoryType category, boolean flag) {
        this.activity = activity;
        this.category = category;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Object result) {
        StatusCode statusCode = (StatusCode) result;
        if (statusCode.code == 200) {
            // A null category means no search follows, so a successful update with null leaves the
            // screen as it is and does not reset the selection either.
            if (category == null) {
                return;
            }
            DashboardDeviceDetailActivity_Mesh.startMeshSearch(activity, null, flag);
            return;
        }
        DashboardDeviceDetailActivity_Mesh.resetSelection(activity, flag);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        Exception exception = error.exception;
        if (exception instanceof ApiClientException) {
            Objects.requireNonNull((ApiClientException) exception);
        } else if (exception != null) {
            exception.getMessage();
        }
        DashboardDeviceDetailActivity_Mesh.resetSelection(activity, flag);
    }

}
