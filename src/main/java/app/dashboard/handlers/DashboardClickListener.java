/*
 * Handles two kinds of clicks, chosen by which constructor built the listener. The fragment
 * constructor (kind 0) builds a status fetch for one device tab unless that tab already has a
 * task. It records the new task on the fragment under the shared main handler's lock and then
 * closes the sort dialog. The view-holder constructor (kind 1) opens the photo editor for one
 * device, passing its ids and the admin flag.
 */
package app.dashboard.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.dialog.SortDialog;
import app.base.HostedFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;

/**
 * Click handler: kind 0 starts a device query for a tab unless one is already running,
 * kind 1 opens the photo editor for a device.
 */
public final class DashboardClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 for the tab-query click, 1 for the photo-editor click.
     */
    public final int kind;
    public final Object owner;
    public final String networkId;
    public final String hvId;
    /**
     * Holds a SortScope for kind 0 and a device id String for kind 1.
     */
    public final Object extra;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                DeviceFragment fragment = (DeviceFragment) owner;
                SortDialog.SortScope scope = (SortDialog.SortScope) extra;

                Handler mainHandler = DeviceFragment.mainHandler;

                // Each scope has its own task field, and a non-null field counts as a query still
                // in progress. The fields are read while holding DeviceFragment's static main
                // handler, the same object the new task receives.
                boolean isRunning;
                synchronized (mainHandler) {
                    isRunning =
                            (scope == SortDialog.SortScope.aps && fragment.apTask != null)
                            || (scope == SortDialog.SortScope.switches && fragment.switchTask != null)
                            || (scope == SortDialog.SortScope.ensky && fragment.ezmasterTask != null)
                            || (scope == SortDialog.SortScope.gateways && fragment.gatewayTask != null);
                }

                // When a task is already running nothing new is built, but the dialog is still
                // dismissed below. A scope outside the four listed is never treated as running,
                // and its task is built but stored in no field.
                if (!isRunning) {
                    int currentIndex = fragment.pager.getCurrentItem();
                    // The loading indicator is keyed by the pager's current page, not by the
                    // scope.
                    fragment.setTabLoading(currentIndex, true);

                    TabDataResultListener resultListener = new TabDataResultListener(fragment, scope);
                    // The task is given the shared handler, a listener bound to this fragment and
                    // scope, and the network and hv ids; this method does nothing with it beyond
                    // storing it.
                    FetchStatusTask task = new FetchStatusTask(fragment, mainHandler, resultListener, networkId, hvId);

                    synchronized (mainHandler) {
                        if (scope == SortDialog.SortScope.aps) {
                            fragment.apTask = task;
                        } else if (scope == SortDialog.SortScope.switches) {
                            fragment.switchTask = task;
                        } else if (scope == SortDialog.SortScope.ensky) {
                            fragment.ezmasterTask = task;
                        } else if (scope == SortDialog.SortScope.gateways) {
                            fragment.gatewayTask = task;
                        }
                    }
                }

                fragment.dialogHelper.dialog.dismiss();
                return;
            }
            default: {
                DeviceFragment.DeviceListAdapter.DeviceViewHolder holder = (DeviceFragment.DeviceListAdapter.DeviceViewHolder) owner;
                String deviceId = (String) extra;

                HostedFragment hostFragment = holder.getOuter().getFragment();

                // The host activity must be a DashboardActivity, and its isAdmin flag is forwarded
                // so the editor gets the current role.
                DashboardActivity activity = (DashboardActivity) hostFragment.getHostActivity();
                Intent intent = new Intent(activity, QuariViaDetailPhotoEditActivity.class);
                Bundle bundle = new Bundle();
                // The extras go under the keys deviceid, networkid, hvid and PARAMS_IS_ADMIN,
                // which the receiving screen must read under the same names.
                bundle.putString("deviceid", deviceId);
                bundle.putString("networkid", networkId);
                bundle.putString("hvid", hvId);
                bundle.putBoolean("PARAMS_IS_ADMIN", activity.isAdmin);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                return;
            }
        }
    }

    public DashboardClickListener(DeviceFragment.DeviceListAdapter.DeviceViewHolder viewHolder, String networkId, String hvId, String deviceId) {
        this.kind = 1;
        this.owner = viewHolder;
        this.networkId = networkId;
        this.hvId = hvId;
        this.extra = deviceId;
    }

    public DashboardClickListener(DeviceFragment fragment, SortDialog.SortScope scope, String networkId, String hvId) {
        this.kind = 0;
        this.owner = fragment;
        this.extra = scope;
        this.networkId = networkId;
        this.hvId = hvId;
    }
}
