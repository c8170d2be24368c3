/*
 * When run, applies inventory, network and license filters, sorted by name, to the activity's
 * device inventory fragment. If reload is set, it hands the filters to the fragment's
 * onFilterApplied and stops there. Otherwise it marks the fragment resumed with a refresh pending,
 * applies the filters through the presenter, and switches the pager to the inventory tab.
 */
package app.quarivia;

import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;

import my.util.EzmUtils;

import app.ui.QuariViaView;

public final class InventoryRefreshRunnable implements Runnable {
    public final QuariViaActivity activity;
    public final EzmUtils.InventoryType inventoryType;
    public final EzmUtils.LicenseFilterType licenseFilterType;
    public final EzmUtils.NetworkFilterType networkFilterType;
    public final boolean reload;

    public InventoryRefreshRunnable(QuariViaActivity activity, EzmUtils.InventoryType inventoryType, EzmUtils.NetworkFilterType networkFilterType, EzmUtils.LicenseFilterType licenseFilterType, boolean reload) {
        this.activity = activity;
        this.inventoryType = inventoryType;
        this.networkFilterType = networkFilterType;
        this.licenseFilterType = licenseFilterType;
        this.reload = reload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EzmUtils.InventoryType inventoryType = this.inventoryType;
        EzmUtils.NetworkFilterType networkFilterType = this.networkFilterType;
        EzmUtils.LicenseFilterType licenseFilterType = this.licenseFilterType;
        boolean reload = this.reload;
        OrgInventoryFragment orgInventoryFragment = activity.deviceFragment;
        if (reload) {
            // This returns early, so the reload path leaves the resumed and refreshPending flags
            // and the selected tab untouched.
            orgInventoryFragment.onFilterApplied(inventoryType, networkFilterType, licenseFilterType, EzmUtils.InventorySortType.name, false);
            return;
        }
        // Both flags are set before the presenter is asked to apply the filters.
        orgInventoryFragment.resumed = true;
        orgInventoryFragment.refreshPending = true;
        orgInventoryFragment.presenter.applyFilters(inventoryType, networkFilterType, licenseFilterType, EzmUtils.InventorySortType.name, false);
        // The host activity is cast to QuariViaActivity, so this fragment must be hosted there.
        QuariViaView quariViaView = orgInventoryFragment.getHostActivity().pagerController;
        // The tab is selected last, after the filters have been applied.
        quariViaView.selectTab(quariViaView.inventoryTab);
    }
}
