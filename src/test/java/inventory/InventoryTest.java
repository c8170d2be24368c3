package inventory;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DeviceInventoryAdapter;

import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;

import testing.AppTest;

/** Signed in as the demo user, on the org home's inventory tab (reached from the drawer). */
public abstract class InventoryTest extends AppTest {
    public static QuariViaActivity home;

    public static OrgInventoryFragment openInventory() {
        home = (QuariViaActivity) signIn(EMAIL, PASSWORD);
        // The user opens the drawer once the org home has shown its first inventory page.
        waitUntil("the org home loaded", () -> home.deviceFragment.presenter.adapter.getItemCount() > 0 && home.deviceFragment.isTaskFinished());
        tap(openDrawer(home).selectTabView);
        drawFrames(home);
        OrgInventoryFragment inventory = home.deviceFragment;
        waitUntil("the inventory listed", () -> inventory.presenter.adapter.getItemCount() > 0 && inventory.isTaskFinished());
        return inventory;
    }

    /** The bound row that shows this device name, scrolled into the list as a user scrolls to it; null when none. */
    public static DeviceInventoryAdapter.DeviceViewHolder row(OrgInventoryFragment inventory, String name) {
        RecyclerView list = inventory.presenter.listView;
        for (int i = 0; i < inventory.presenter.adapter.items.size(); i++) {
            if (name.equals(((com.lorsara.util.pelvato.model.OrgInventoryInfoList.OrgInventoryInfo) inventory.presenter.adapter.items.get(i)).name)) {
                list.scrollToPosition(i);
                idle(50);
                return (DeviceInventoryAdapter.DeviceViewHolder) list.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    public static String names(OrgInventoryFragment inventory) {
        StringBuilder names = new StringBuilder();
        for (Object item : inventory.presenter.adapter.items) {
            names.append(((com.lorsara.util.pelvato.model.OrgInventoryInfoList.OrgInventoryInfo) item).name).append(';');
        }
        return names.toString();
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }
}
