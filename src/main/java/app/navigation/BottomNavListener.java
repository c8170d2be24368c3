package app.navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.LanAddDialog;
import app.ui.DashboardNavigator;
import app.ui.NetworkSelectorAdapter;
import app.ui.OrgInventoryView;
import app.ui.PortListAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;

/**
 * One listener object for several views, chosen by {@code code}: the dashboard's bottom
 * navigation, the inventory's pull to refresh, and the
 * selection listeners of the network selector and the port list, which hand the target on.
 * Codes with no case do nothing.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener,
        SwipeRefreshLayout.OnRefreshListener, Observer<Object>,
        NetworkSelectorAdapter.OnNetworkSelectListener, PortListAdapter.PortClickListener {
    public final int code;
    public final Object target;

    public BottomNavListener(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    public BottomNavListener(Object target) {
        this(target, -1);
    }

    /** Case 3: a bottom navigation item selects the dashboard tab that shows it. */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (this.code != 3) {
            return false;
        }
        DashboardNavigator navigator = (DashboardNavigator) this.target;
        for (int tab = 0; tab <= 4; tab++) {
            if (navigator.getNavigationId(tab) == item.getItemId()) {
                navigator.selectTab(tab);
                return true;
            }
        }
        return false;
    }

    /** Case 7: pulling the inventory list loads it again from the first page. */
    @Override
    public void onRefresh() {
        if (this.code != 7) {
            return;
        }
        // The list is cleared first: a first page only lands on an empty list.
        ((OrgInventoryFragment) ((OrgInventoryView) this.target).inventoryListener).reloadInventory();
    }

    /** A LAN add of the add-LAN sheet has ended when saving turns false. */
    @Override
    public void onChanged(Object value) {
        if (this.target instanceof LanAddDialog && Boolean.FALSE.equals(value)) {
            ((LanAddDialog) this.target).onAddLanResult();
        }
    }
}
