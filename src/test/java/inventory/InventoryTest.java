package inventory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityBinding;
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
        ActivityBinding drawer = DataBindingUtil.getBinding(((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
        drawer.selectTabView.performClick();
        OrgInventoryFragment inventory = home.deviceFragment;
        waitUntil("the inventory listed", () -> inventory.presenter.adapter.getItemCount() > 0 && inventory.isTaskFinished());
        return inventory;
    }

    /** The bound row that shows this device name, laid out as the list shows it. */
    public static DeviceInventoryAdapter.DeviceViewHolder row(OrgInventoryFragment inventory, String name) {
        RecyclerView list = inventory.presenter.listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            DeviceInventoryAdapter.DeviceViewHolder holder = (DeviceInventoryAdapter.DeviceViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.deviceName.getText().toString().equals(name)) {
                return holder;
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
