package dashboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.dialog.SortDialog;

/** The dashboard's device tab: the network's APs, switches and gateways, searched; a tap opens the device. */
public class DevicesTest extends NetworkTest {

    static DeviceFragment deviceTab(DashboardActivity dashboard) {
        tap(dashboard.findViewById(R.id.navigation_device));
        idle(500);
        DeviceFragment devices = (DeviceFragment) dashboard.dashboardView.getFragment(1);
        waitUntil("the device lists", () -> texts(devices.getView()).containsAll(Arrays.asList("Lobby AP", "Core Switch", "Edge Gateway")));
        return devices;
    }

    static RecyclerView apList(DeviceFragment devices) {
        return ((DeviceFragment.DevicePagerAdapter) devices.pager.getAdapter()).listViews[devices.tabIndexOf(SortDialog.SortScope.aps)];
    }

    @Test
    public void listsTheNetworksDevicesAndOpensTheTappedAp() {
        openOrg();
        DashboardActivity dashboard = openDashboard(NET, "Head Office");
        DeviceFragment devices = deviceTab(dashboard);
        tap(devices.apsTab);
        drawFrames(dashboard);
        assertTrue(texts(apList(devices)).contains("Office AP"));

        tap(apList(devices).getChildAt(0));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DashboardDeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lobby AP", ((NetworkDeviceAp) next.getSerializableExtra("data")).name);
    }

    /** Sorted by name again, the APs come in descending order; the EzMaster tab lists the network's controllers. */
    @Test
    public void sortsTheApsAndListsTheEzMasters() {
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").getAsJsonArray("/orgs/org-1/hvs").get(0).getAsJsonObject().getAsJsonArray("networks")
                    .get(0).getAsJsonObject().addProperty("skykey_counts", 1);
        }
        openOrg();
        DashboardActivity dashboard = openDashboard(NET, "Head Office");
        DeviceFragment devices = deviceTab(dashboard);
        tap(devices.apsTab);
        drawFrames(dashboard);
        assertEquals(0, texts(apList(devices)).indexOf("Lobby AP"));
        DeviceFragment.DevicePagerAdapter pages = (DeviceFragment.DevicePagerAdapter) devices.pager.getAdapter();
        tap(pages.sortViews[devices.tabIndexOf(SortDialog.SortScope.aps)]);
        idle(200);
        Dialog sort = ShadowDialog.getLatestDialog();
        tap(sort.findViewById(R.id.down_name));
        tap(sort.findViewById(R.id.btn_ok));
        waitUntil("the APs sorted", () -> texts(apList(devices)).indexOf("Office AP") == 0);
        assertTrue(texts(apList(devices)).contains("Lobby AP"));

        tap(devices.ezmastersTab);
        drawFrames(dashboard);
        RecyclerView ezmasters = pages.listViews[devices.tabIndexOf(SortDialog.SortScope.ensky)];
        waitUntil("the EzMasters", () -> texts(ezmasters).contains("Site Controller"));
    }

    @Test
    public void searchKeepsOnlyTheMatchingAps() {
        openOrg();
        DashboardActivity dashboard = openDashboard(NET, "Head Office");
        DeviceFragment devices = deviceTab(dashboard);
        tap(devices.apsTab);
        drawFrames(dashboard);
        dashboard.dashboardView.searchView.setQuery("Lobby", true);
        waitUntil("the search's result", () -> texts(apList(devices)).contains("Lobby AP") && !texts(apList(devices)).contains("Office AP"));
    }
}
