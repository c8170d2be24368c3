/*
 * Shares one synchronization block per callback, locked on the fragment's mainHandler, with
 * whatever other code uses that lock to read the four per-type task fields. Success also sets
 * finishRequested on the host activity before reloading. Both paths turn off the loading state of
 * the tab currently shown in the pager, but only once the fragment reports that all loads have
 * finished.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;
import com.lorsara.util.pelvato.model.StatusCode;

import app.dialog.SortDialog;
import my.util.EzmAsyncTask;

/**
 * Clears the pending task of one device type and reloads that device tab once a status-code task has finished.
 */
public class TabDataResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DeviceFragment dashboardFragment;
    public final SortDialog.SortScope deviceType;

    public TabDataResultListener(DeviceFragment fragment, SortDialog.SortScope thisDeviceType) {
        dashboardFragment = fragment;
        deviceType = thisDeviceType;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // The task field is cleared and allLoadsFinished is checked inside one locked block, so no
        // other holder of the lock can act between the two steps.
        synchronized (dashboardFragment.mainHandler) {
            // On failure the matching field is cleared, but the tab is not reloaded.
            if (deviceType == SortDialog.SortScope.aps) dashboardFragment.apTask = null;
            else if (deviceType == SortDialog.SortScope.switches) dashboardFragment.switchTask = null;
            else if (deviceType == SortDialog.SortScope.ensky) dashboardFragment.ezmasterTask = null;
            else if (deviceType == SortDialog.SortScope.gateways) dashboardFragment.gatewayTask = null;

            // The loading state of the currently visible tab is turned off, which may be a
            // different tab from deviceType's.
            if (dashboardFragment.allLoadsFinished())
                dashboardFragment.setTabLoading(dashboardFragment.pager.getCurrentItem(), false);
        }
    }
    @Override
    public void onSuccess(Object result) {
        StatusCode statusCode = (StatusCode) result;

        synchronized (dashboardFragment.mainHandler) {
            // This flag is set for any successful status code; the value inside the StatusCode is
            // not checked.
            dashboardFragment.getHostActivity().finishRequested = true;

            // Each branch clears its task field before calling loadTab for the same scope, so the
            // field is already null when loadTab runs. A scope other than these four reloads
            // nothing.
            if (deviceType == SortDialog.SortScope.aps) {
                dashboardFragment.apTask = null;
                dashboardFragment.loadTab(deviceType);
            } else if (deviceType == SortDialog.SortScope.switches) {
                dashboardFragment.switchTask = null;
                dashboardFragment.loadTab(deviceType);
            } else if (deviceType == SortDialog.SortScope.ensky) {
                dashboardFragment.ezmasterTask = null;
                dashboardFragment.loadTab(deviceType);
            } else if (deviceType == SortDialog.SortScope.gateways) {
                dashboardFragment.gatewayTask = null;
                dashboardFragment.loadTab(deviceType);
            }

            // Same condition as in onFailure: loading is turned off only when no per-type load is
            // still pending.
            if (dashboardFragment.allLoadsFinished())
                dashboardFragment.setTabLoading(dashboardFragment.pager.getCurrentItem(), false);
        }
    }
}
