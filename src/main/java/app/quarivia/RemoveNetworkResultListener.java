/*
 * Handles the outcome of removing a device from its network in the org inventory. Task failures
 * and non-200 codes end loading and log the device id with status details. A 200 either refreshes
 * the inventory or goes on to unregister the device, as needsDelete decides. The fragment's
 * pendingTask is cleared in every outcome.
 */
package app.quarivia;

import android.util.Log;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class RemoveNetworkResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final String deviceId;
    public final OrgInventoryFragment fragment;
    public final String orgId;
    /**
     * Set when a successful removal must be followed by unregistering the device.
     */
    public final boolean needsDelete;

    public RemoveNetworkResultListener(OrgInventoryFragment orgInventoryFragment, boolean needsDelete, String orgId, String deviceId) {
        this.fragment = orgInventoryFragment;
        this.needsDelete = needsDelete;
        this.orgId = orgId;
        this.deviceId = deviceId;
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        // Loading ends before the log message is built.
        OrgInventoryFragment.setActivityLoading(this.fragment, false);
        Exception exc = ezmTaskError.exception;
        StringBuilder message;
        // An ApiClientException is read as an AmazonServiceException for its HTTP status and error
        // code; other errors use the task error's own status and code. For device d1 and status
        // 403, the log reads "remove network (d1) failed (403)" followed by the error code on the
        // next line.
        if (exc instanceof ApiClientException) {
            AmazonServiceException serviceException = (ApiClientException) exc;
            message = new StringBuilder("remove network (");
            message.append(this.deviceId);
            message.append(") failed (");
            message.append(serviceException.getStatusCode());
            message.append(")");
            message.append("\n");
            message.append(serviceException.getErrorCode());
        } else {
            message = new StringBuilder("remove network (");
            message.append(this.deviceId);
            message.append(") failed (");
            message.append(ezmTaskError.status);
            message.append(")");
            message.append("\n");
            message.append(ezmTaskError.code);
        }
        Log.d("TAB_INVENTORY_ACTIVITY", message.toString());
        // pendingTask is cleared last on failure but first on success.
        this.fragment.pendingTask = null;
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onSuccess(Object obj) {
        StatusCode statusCode = (StatusCode) obj;
        this.fragment.pendingTask = null;
        if (statusCode.code.intValue() == 200) {
            // With needsDelete set, the device is then unregistered (isGW true) and loading stays
            // on; otherwise loading ends and the list is refreshed.
            if (this.needsDelete) {
                this.fragment.unregisterDevice(this.orgId, this.deviceId, true);
                return;
            } else {
                OrgInventoryFragment.setActivityLoading(this.fragment, false);
                this.fragment.markDirtyAndRefresh();
                return;
            }
        }
        // Non-200 replies are logged at error level with code and message, while task failures go
        // to debug level.
        OrgInventoryFragment.setActivityLoading(this.fragment, false);
        Log.e("TAB_INVENTORY_ACTIVITY", "remove network (" + this.deviceId + ") failed: " + statusCode.code + " " + statusCode.message + ".");
    }
}
