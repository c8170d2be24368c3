package inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;
import com.melberel.pelvato.R;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Opens an inventory device from its row, renames it, or moves it to another org. */
public class DeviceEditTest extends InventoryTest {
    static QuariViaDeviceDetailActivity openDevice(OrgInventoryFragment inventory, String name) {
        tap(row(inventory, name).itemLayout);
        return (QuariViaDeviceDetailActivity) start(shadowOf(home).peekNextStartedActivityForResult().intent);
    }

    @Test
    public void renameShowsInTheInventory() {
        OrgInventoryFragment inventory = openInventory();
        QuariViaDeviceDetailActivity detail = openDevice(inventory, "Spare AP");
        assertEquals("Spare AP", text(detail.presenter.binding.editText));
        tap(detail.presenter.binding.firstRowLayout); // edit
        detail.presenter.binding.editText.setText("Stock Room AP");
        tap(detail.presenter.binding.button); // save
        waitUntil("the name saved", () -> detail.currentTask == null && !detail.presenter.binding.editText.isEnabled());
        assertEquals("Stock Room AP", text(detail.presenter.binding.editText));
        assertTrue(standIns.cloud().requests().toString(), standIns.cloud().requests().toString().contains("PATCH /orgs/org-1/inventory/apdetail-spare {\"action\":\"patch_device_info\",\"name\":\"Stock Room AP\"}"));

        detail.onBackPressed();
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Back on the list, the user pulls it to refresh.
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(inventory.presenter.refreshLayout, "mListener")).onRefresh();
        waitUntil("the list shows the new name", () -> inventory.isTaskFinished() && row(inventory, "Stock Room AP") != null);
    }

    @Test
    public void aDeviceInANetworkMustLeaveItBeforeMovingToAnotherOrg() {
        QuariViaDeviceDetailActivity detail = openDevice(openInventory(), "Lobby AP");
        tap(detail.presenter.binding.rootLayout); // the org row
        Dialog note = ShadowDialog.getLatestDialog();
        assertEquals("Remove Lobby AP from its network before moving it to another organization.",
                ((TextView) note.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.GONE, note.findViewById(R.id.tv_negative).getVisibility());
        tap(note.findViewById(R.id.tv_positive));
        assertTrue(!note.isShowing());
    }

    @Test
    public void aSpareDeviceMovesToAnotherOrgTheUserAdministers() {
        JsonObject state = standIns.cloud().state();
        JsonObject data = state.getAsJsonObject("data");
        synchronized (state) {
            JsonObject shelf = data.getAsJsonObject("/orgs/org-1/inventory").getAsJsonArray("devices").get(0).deepCopy().getAsJsonObject();
            shelf.addProperty("id", "inventory-shelf");
            shelf.addProperty("name", "Shelf AP");
            shelf.addProperty("serial_number", "SN-AP-0020");
            for (String f : new String[] {"hierarchy_view_id", "network_id", "network_name"}) shelf.add(f, JsonNull.INSTANCE);
            data.getAsJsonObject("/orgs/org-1/inventory").getAsJsonArray("devices").add(shelf);
        }
        OrgInventoryFragment inventory = openInventory();
        synchronized (state) { // signed in, the user is made admin of a second org
            JsonObject branch = data.getAsJsonArray("/orgs").get(0).deepCopy().getAsJsonObject();
            branch.addProperty("id", "inventory-org-2");
            branch.addProperty("name", "Branch Org");
            for (String count : new String[] {"network_count", "inventory_count", "managed_count"}) branch.addProperty(count, 0);
            data.getAsJsonArray("/orgs").add(branch);
            data.add("/orgs/inventory-org-2/inventory", JsonParser.parseString("{\"size\": 0, \"devices\": []}"));
        }
        try {
            QuariViaDeviceDetailActivity detail = openDevice(inventory, "Shelf AP");
            tap(detail.presenter.binding.rootLayout); // the org row
            Dialog selector = ShadowDialog.getLatestDialog();
            RecyclerView orgs = selector.findViewById(R.id.device_list);
            waitUntil("the orgs offered", () -> orgs.getAdapter().getItemCount() > 0);
            idle(50);
            for (int i = 0; i < orgs.getChildCount(); i++) {
                if (((TextView) orgs.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals("Branch Org")) tap(orgs.getChildAt(i));
            }
            tap(selector.findViewById(R.id.tv_apply));
            waitUntil("the device moved", detail::isFinishing);
            assertEquals("inventory-shelf", state.getAsJsonObject("data").getAsJsonObject("/orgs/inventory-org-2/inventory")
                    .getAsJsonArray("devices").get(0).getAsJsonObject().get("id").getAsString());
            assertTrue(!standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/orgs/org-1/inventory").toString().contains("inventory-shelf"));
        } finally { // the other tests sign in to one org
            synchronized (state) {
                data.getAsJsonArray("/orgs").remove(data.getAsJsonArray("/orgs").size() - 1);
            }
        }
    }
}
