package inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;

import org.junit.Test;

import app.dialog.RegularDialog;
import app.ui.DeviceInventoryAdapter;

/** Removes a device from its network, and unregisters another from the org, from the row's menu. */
public class RemoveDeviceTest extends InventoryTest {
    @Test
    public void removeFromNetworkThenUnregister() {
        OrgInventoryFragment inventory = openInventory();
        swipeLeft(row(inventory, "Office AP").itemView);
        tap(row(inventory, "Office AP").network2Layout);
        RegularDialog confirm = inventory.alertDialog;
        assertEquals("Remove the device (Office AP) from its network?", confirm.messageText.getText().toString());
        tap(confirm.positiveButton);
        waitUntil("the device left its network", () -> inventory.pendingTask == null && inventory.isTaskFinished()
                && row(inventory, "Office AP") != null && row(inventory, "Office AP").noNetworkText.getVisibility() == android.view.View.VISIBLE);
        assertTrue(standIns.cloud().requests().toString(), standIns.cloud().requests().toString().contains("DELETE /orgs/org-1/hvs/hv-1/networks/net-1/devices/ap-2"));

        DeviceInventoryAdapter.DeviceViewHolder office = row(inventory, "Office AP");
        swipeLeft(office.itemView);
        tap(office.unregisterLayout);
        tap(inventory.alertDialog.positiveButton);
        waitUntil("the device unregistered", () -> inventory.pendingTask == null && inventory.isTaskFinished()
                && !names(inventory).isEmpty() && !names(inventory).contains("Office AP"));
        assertTrue(standIns.cloud().requests().toString().contains("DELETE /orgs/org-1/inventory/ap-2"));
    }
}
