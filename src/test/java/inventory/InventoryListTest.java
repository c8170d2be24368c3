package inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ui.DeviceInventoryAdapter;

/** Lists the org inventory with licence flags, filters it by type and searches it by name. */
public class InventoryListTest extends InventoryTest {
    @Test
    public void listFilterAndSearch() {
        OrgInventoryFragment inventory = openInventory();
        DeviceInventoryAdapter.DeviceViewHolder lobby = row(inventory, "Lobby AP");
        DeviceInventoryAdapter.DeviceViewHolder dock = row(inventory, "Dock AP");
        assertEquals("Head Office", text(lobby.networkText));
        assertEquals(R.drawable.ic_device_license_active, shadowOf(lobby.licenseIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_device_license_expiring, shadowOf(dock.licenseIcon.getDrawable()).getCreatedFromResId());

        // Filter: switches only.
        tap(inventory.presenter.filterIcon);
        Dialog filter = ShadowDialog.getLatestDialog();
        tap(filter.findViewById(R.id.layout_switch));
        tap(filter.findViewById(R.id.btn_ok));
        waitUntil("the switches listed", () -> inventory.isTaskFinished() && names(inventory).equals("Core Switch;"));
        String lastQuery = null;
        for (standin.CloudServer.Recorded r : standIns.cloud().requests()) {
            if (r.path.equals("/orgs/org-1/inventory")) lastQuery = String.valueOf(r.query.get("type"));
        }
        assertEquals(standIns.cloud().requests().toString(), "[switch]", lastQuery);

        // Search by name, with the filter cleared.
        tap(inventory.presenter.filterIcon);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_clear_all));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        tap(home.pagerController.filterIcon); // the toolbar's search button
        home.pagerController.searchView.setQuery("dock", true);
        waitUntil("the search answered", () -> inventory.isTaskFinished() && names(inventory).equals("Dock AP;"));
    }
}
