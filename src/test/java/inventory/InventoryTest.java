package inventory;

import android.os.SystemClock;
import android.view.MotionEvent;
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
        tap(org.OrgHomeTest.openDrawer(home).selectTabView);
        org.OrgHomeTest.settle(home);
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

    /** Swipes a row to the left, as a user uncovers its menu, and lets the menu slide open. */
    public static void swipeOpen(DeviceInventoryAdapter.DeviceViewHolder row) {
        int[] at = new int[2];
        row.itemView.getLocationOnScreen(at);
        float x = at[0] + row.itemView.getWidth() - 40, y = at[1] + row.itemView.getHeight() / 2f, width = row.itemView.getWidth();
        long start = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            home.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, MotionEvent.ACTION_MOVE, x - step * width * 0.08f, y, 0));
        }
        home.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, x - width * 0.8f, y, 0));
        for (int frame = 0; frame < 30; frame++) {
            row.itemLayout.computeScroll();
            idle(20);
        }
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
