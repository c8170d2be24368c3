package inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

/** Assigns inventory devices to a network from the inventory's edit mode. */
public class AssignNetworkTest extends InventoryTest {
    /** Taps the row of the network selector that shows this name. */
    static void pick(Dialog selector, String name) {
        RecyclerView list = selector.findViewById(R.id.device_list);
        idle(50);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no network " + name + " offered");
    }

    @Test
    public void selectedDevicesMoveToTheChosenNetwork() {
        OrgInventoryFragment inventory = openInventory();
        tap(home.pagerController.exportButton); // the toolbar's edit button
        tap(row(inventory, "Lobby AP").selectCheckBox);
        tap(row(inventory, "Core Switch").selectCheckBox);
        tap(inventory.presenter.selectButton);
        Dialog selector = ShadowDialog.getLatestDialog();
        waitUntil("the networks offered", () -> ((RecyclerView) selector.findViewById(R.id.device_list)).getAdapter().getItemCount() > 0);
        pick(selector, "Warehouse");
        tap(selector.findViewById(R.id.tv_apply));
        waitUntil("the devices moved", () -> !selector.isShowing() && inventory.isTaskFinished()
                && row(inventory, "Lobby AP") != null && text(row(inventory, "Lobby AP").networkText).equals("Warehouse"));
        assertEquals("Warehouse", text(row(inventory, "Core Switch").networkText));
        assertTrue(!inventory.presenter.adapter.selectionMode);
    }

    @Test
    public void aDeviceMovesToANetworkCreatedOnTheSpot() {
        OrgInventoryFragment inventory = openInventory();
        swipeLeft(row(inventory, "Dock AP").itemView);
        tap(row(inventory, "Dock AP").network1Layout); // the row menu's "change network"
        Dialog selector = ShadowDialog.getLatestDialog();
        waitUntil("the networks offered", () -> ((RecyclerView) selector.findViewById(R.id.device_list)).getAdapter().getItemCount() > 0);
        tap(selector.findViewById(R.id.cl_new_network));
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_name)).setText("Branch Office");
        ((EditText) create.findViewById(R.id.et_user)).setText("admin");
        ((EditText) create.findViewById(R.id.et_password)).setText("Branch-1");
        tap(create.findViewById(R.id.tv_save));
        waitUntil("the device moved", () -> !selector.isShowing() && inventory.isTaskFinished()
                && row(inventory, "Dock AP") != null && text(row(inventory, "Dock AP").networkText).equals("Branch Office"));
        assertTrue(standIns.cloud().requests().toString().contains("POST /orgs/org-1/hvs/hv-1/networks"));
    }
}
