package app.dashboard.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingFragment;
import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;

import app.ssid.SsidEditorCallbacks;

import java.util.ArrayList;

/**
 * Unified click listener for Dashboard components.
 *
 * <p> Kinds:
 * <ul>
 *     <li>0: Device Fragment sort</li>
 *     <li>1: Network Alert delete device</li>
 *     <li>2 (and any other): QuariVia SSID Detail tab change</li>
 * </ul>
 * </p>
 */
public final class DashboardPositionClickListener implements View.OnClickListener {
    private final Object target;
    private final int position;
    private final int kind;

    public DashboardPositionClickListener(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Kinds outside 0 and 1 all run the tab-change branch.
        switch (kind) {
            case 0:
                ((com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment.DevicePagerAdapter) target).showSortDialog(position);
                break;
            case 1: {
                NetworkAlertSettingFragment fragment = (NetworkAlertSettingFragment) target;
                // Removal happens on a copy, leaving the adapter's current list untouched;
                // position must be inside the list or remove throws IndexOutOfBoundsException.
                ArrayList list = new ArrayList<>(fragment.clientAdapter.getCurrentList());
                list.remove(position);
                fragment.showTrackedClients(list);
                // The change listener fires only after the shortened list has been submitted.
                fragment.alertCallback.dismissDialog();
                fragment.dialog.dialog.dismiss();
                break;
            }
            default: {
                QuariViaSSIDDetail detail = (QuariViaSSIDDetail) target;
                detail.unsavedDialog.dialog.dismiss();
                Fragment fragment = detail.getCurrentFragment();
                // A current fragment without SsidEditorCallbacks aborts the click with a
                // RuntimeException, and a null one fails with NullPointerException on toString.
                if (!(fragment instanceof SsidEditorCallbacks)) {
                    throw new RuntimeException(fragment.toString() + " must implement OnWirelessListener");
                }
                ((SsidEditorCallbacks) fragment).reset();
                detail.saveView.setVisibility(View.INVISIBLE);
                // The edits are dropped, so the clicked tab is selected again with the listener
                // back in place.
                detail.tabLayout.addOnTabSelectedListener(detail.tabListener);
                detail.tabLayout.getTabAt(position).select();
                break;
            }
        }
    }
}
