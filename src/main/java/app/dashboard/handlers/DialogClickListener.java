/*
 * Routes a click to one of several screens by kind and casts target to the type that kind expects,
 * so a kind paired with the wrong target fails with ClassCastException. The position carries the
 * item index: the sort choice, the SSID passed to the detail task, the VLAN to delete or the
 * filter row to toggle.
 */
package app.dashboard.handlers;

import android.os.Handler;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.vlan.NetworkVLANSettingActivity;

import app.ui.NotificationFilterAdapter;
import app.vlan.DeleteVlanResultListener;
import app.vlan.DeleteVlanTask;

/**
 * Unified click listener for Dashboard components.
 *
 * <p> Kinds:
 * <ul>
 *     <li>0: Device Fragment sort</li>
 *     <li>1: SSID List Fragment delete</li>
 *     <li>2: VLAN Setting delete</li>
 *     <li>3 (and any other): Notification Filter toggle</li>
 * </ul>
 * </p>
 */
public final class DialogClickListener implements View.OnClickListener {
    private final Object target;
    private final int position;
    private final int kind;

    public DialogClickListener(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment.DevicePagerAdapter) target).showSortDialog(position);
                break;
            case 1: {
                SsidListFragment fragment = (SsidListFragment) target;
                fragment.setLoading(true);
                SsidListResultListener resultListener = new SsidListResultListener(fragment);
                // The new task is kept in ssidTask, and its result goes to SsidListResultListener.
                // Loading is shown before the task is created, and the confirming dialog is closed
                // after.
                fragment.ssidTask = new SsidDetailTask(fragment, fragment.handler, resultListener, position);
                fragment.emptyStateView.dialog.dismiss();
                break;
            }
            case 2: {
                NetworkVLANSettingActivity activity = (NetworkVLANSettingActivity) target;
                // A new Handler is built on the thread that delivers the click, whereas the SSID
                // kind reuses the fragment's stored handler.
                new DeleteVlanTask(activity, new Handler(), new DeleteVlanResultListener(activity), position);
                activity.showLoading(true);
                activity.confirmDialog.dialog.dismiss();
                break;
            }
            default: {
                NotificationFilterAdapter adapter = (NotificationFilterAdapter) target;
                // Positions past the end of selectedFlags are ignored. A null flag counts as
                // false, so null becomes true, true becomes false and false becomes true. The row
                // is then redrawn, and the adapter's own onClick runs with the same view.
                if (adapter.selectedFlags.size() > position) {
                    Boolean selected = adapter.selectedFlags.get(position);
                    adapter.selectedFlags.set(position, !(selected != null && selected));
                    adapter.notifyItemChanged(position);
                    adapter.onClick(v);
                }
                break;
            }
        }
    }
}
