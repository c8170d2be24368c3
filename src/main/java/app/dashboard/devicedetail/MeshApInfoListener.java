/*
 * Handles the result of an access point detail fetch for the mesh detail screen. An online AP is
 * stored as the activity's selected device, and the status fragment, if it is on top, is set to
 * 99.9 percent. An offline AP or any failure instead schedules activity.startLoading() on the
 * shared main handler ten seconds later, so loading runs again after each offline or failed
 * result.
 */
package app.dashboard.devicedetail;

import androidx.fragment.app.Fragment;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;

import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

import mesh.DeviceStatusFragment;

public class MeshApInfoListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final DashboardDeviceDetailActivity_Mesh activity;

    public MeshApInfoListener(DashboardDeviceDetailActivity_Mesh activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object result) {
        NetworkDeviceAp ap = (NetworkDeviceAp) result;
        Fragment currentFragment = this.activity.getTopFragment();
        // A missing information block counts as offline, so the status is read only when
        // information is present.
        boolean isOffline = ap.information == null || !EzmUtils.isDeviceOnline(ap.information.status);
        if (isOffline) {
            DashboardDeviceDetailActivity_Mesh.mainHandler.postDelayed(
                    () -> activity.startLoading(),
                    10000L);
        } else {
            // Only an online result replaces selectedDevice; an offline result is dropped without
            // being stored.
            activity.selectedDevice = ap;
            if (currentFragment instanceof DeviceStatusFragment) {
                ((DeviceStatusFragment) currentFragment).updateProgress(99.9f, true);
            }
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        Exception exception = error.exception;
        if (exception instanceof ApiClientException) {
            Objects.requireNonNull((ApiClientException) exception);
        } else {
            exception.getMessage();
        }
        DashboardDeviceDetailActivity_Mesh.mainHandler.postDelayed(
                () -> activity.startLoading(),
                10000L);
    }

}
