package inventory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SelectInventoryActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.MainBinding;
import app.ui.InventorySelectAdapter;

/** Adds a device of the org's inventory to the network whose dashboard is open, from its "+". */
public class AddFromInventoryTest extends InventoryTest {
    @Test
    public void aSpareDeviceJoinsThisNetwork() {
        home = (QuariViaActivity) signIn(EMAIL, PASSWORD);
        home.openDashboardForHv("hv-1", "net-2", "Warehouse", null);
        DashboardActivity dashboard = (DashboardActivity) follow(home);
        MainBinding binding = DataBindingUtil.getBinding(((ViewGroup) dashboard.findViewById(android.R.id.content)).getChildAt(0));
        tap(binding.bottomNavigation.findViewById(R.id.navigation_device)); // the devices tab shows the "+"
        idle(500);
        tap(binding.ivTab1); // "+"
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_inventory));
        SelectInventoryActivity select = (SelectInventoryActivity) start(shadowOf(dashboard).getNextStartedActivityForResult().intent);
        waitUntil("the inventory listed", () -> select.adapter.getItemCount() > 0);

        RecyclerView list = select.recyclerView;
        idle(50);
        for (int i = 0; i < list.getChildCount(); i++) {
            InventorySelectAdapter.InventoryViewHolder row = (InventorySelectAdapter.InventoryViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (row.nameText.getText().toString().equals("Spare AP")) tap(row.checkBox);
        }
        assertEquals(1, select.adapter.selectedInventory.size());
        tap(select.addText);
        waitUntil("the device added", select::isFinishing);
        JsonObject spare = null;
        for (JsonElement e : standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/orgs/org-1/inventory").getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("id").getAsString().equals("apdetail-spare")) spare = e.getAsJsonObject();
        }
        assertEquals("net-2", spare.get("network_id").getAsString());
    }
}
