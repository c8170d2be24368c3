package dashboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientsFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardEventsFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.melberel.pelvato.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.melberel.melberelCloud.QuariVia.Registration.RegisterMainViewActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.NetworkAccessInfoActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGatewaySettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralMenuActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.vlan.NetworkVLANSettingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.viewpager.widget.ViewPager;

/** The network dashboard's tabs: statistics, clients, events, and the network-wide settings gear. */
public class DashboardTest extends NetworkTest {

    /** A device log of this hour, so the events tab's default "today" filter finds it. */
    @BeforeClass
    public static void addTodaysLog() {
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            JsonArray logs = state.getAsJsonObject("data").getAsJsonObject("/logs").getAsJsonArray("logs");
            logs.add(JsonParser.parseString("{\"id\": \"dashboard-log-1\", \"category\": \"device_log\", \"event\": \"device_reboot\","
                    + " \"priority\": \"warning\", \"source\": \"ap\", \"sub_type\": \"status\", \"version\": \"1\", \"date\": "
                    + System.currentTimeMillis() + ", \"notification_title\": \"Device Rebooted\","
                    + " \"notification_description\": \"Lobby AP: device_reboot\", \"data\": {\"org_id\": \"org-1\","
                    + " \"hierarchy_view_id\": \"hv-1\", \"network_name\": \"Head Office\", \"network_id\": \"net-1\","
                    + " \"device_name\": \"Lobby AP\", \"device_id\": \"ap-1\", \"mac\": \"00:11:22:33:44:01\", \"device_type\": \"ap\"}}"));
        }
    }

    static DashboardActivity dashboard() {
        openOrg();
        DashboardActivity d = openDashboard(NET, "Head Office");
        idle(2000);
        return d;
    }

    @Test
    public void statisticsShowTheNetworksCountsAndReloadForAnotherPeriod() {
        DashboardActivity d = dashboard();
        DashboardFragment stats = (DashboardFragment) d.dashboardView.getFragment(0);
        // The network's one gateway is chosen for its throughput (its spinner shows only for a whole org).
        waitUntil("the status counts", () -> "Head Office - Edge Gateway".equals(stats.dashboardView.gatewaySpinner.getSelectedItem())
                && stats.dashboardView.latencyText.length() > 0);
        assertEquals("2", stats.dashboardView.latencyText.getText().toString());
        assertEquals("0 Offline", stats.dashboardView.throughputText.getText().toString());
        assertEquals("1", stats.dashboardView.channelText.getText().toString());

        int before = standIns.cloud().requests().size();
        tap(stats.dashboardView.periodFilter.weekText);
        waitUntil("the week's traffic", () -> standIns.cloud().requests().stream().skip(before)
                .anyMatch(r -> r.path.endsWith("/statistics/gateways") && "week".equals(r.query.get("throughput_period").get(0))));
    }

    /** The Warehouse's one AP is offline: the radar warns, and its issue list counts the AP as offline. */
    @Test
    public void radarListsTheNetworksOfflineAp() {
        openOrg();
        DashboardActivity d = openDashboard("net-2", "Warehouse");
        DashboardFragment stats = (DashboardFragment) d.dashboardView.getFragment(0);
        ViewPager radar = stats.dashboardView.apPager;
        waitUntil("the radar", () -> radar.getAdapter() != null && radar.getAdapter().getCount() == 2 && radar.getChildCount() == 2);
        assertEquals(stats.getString(R.string.DashboardWarningTitle), ((TextView) radar.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        radar.setCurrentItem(1); // a swipe to the issue list
        idle(500);
        androidx.recyclerview.widget.RecyclerView issues = radar.getChildAt(1).findViewById(R.id.list);
        String offline = null;
        for (int i = 0; i < issues.getChildCount(); i++)
            if (stats.getString(R.string.Offline_AP).equals(((TextView) issues.getChildAt(i).findViewById(R.id.tv_issue)).getText().toString()))
                offline = ((TextView) issues.getChildAt(i).findViewById(R.id.tv_count)).getText().toString();
        assertEquals("1", offline);
    }

    @Test
    public void clientsTabListsTheNetworksClients() {
        DashboardActivity d = dashboard();
        tap(d.findViewById(R.id.navigation_client));
        DashboardClientsFragment clients = (DashboardClientsFragment) d.dashboardView.getFragment(2);
        waitUntil("the client list", () -> texts(clients.getView()).contains("Dana's Phone"));
        assertTrue(texts(clients.getView()).toString(), texts(clients.getView()).containsAll(Arrays.asList("(3 Clients)", "Meeting Laptop", "Guest Tablet")));

        // Sorted by OS, the Android tablet comes first.
        tap(clients.getView().findViewById(R.id.layout_sorttype));
        idle(200);
        Dialog sort = ShadowDialog.getLatestDialog();
        tap(sort.findViewById(R.id.tv_os));
        tap(sort.findViewById(R.id.btn_ok));
        waitUntil("the list sorted", () -> texts(clients.recyclerView).indexOf("Guest Tablet") == 0);
    }

    /** The top-N page titled `title`: its rows' texts, in list order. */
    static List<String> topList(DashboardFragment stats, int title) {
        ViewPager pager = stats.dashboardView.topnPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (stats.getString(title).equals(((TextView) page.findViewById(R.id.tv_status)).getText().toString()))
                return texts(page.findViewById(R.id.list));
        }
        return new ArrayList<>();
    }

    static void assertOrder(List<String> shown, String... names) {
        for (int i = 1; i < names.length; i++)
            assertTrue(shown.toString(), shown.indexOf(names[i - 1]) >= 0 && shown.indexOf(names[i - 1]) < shown.indexOf(names[i]));
    }

    /** The top lists rank the network's clients, APs and SSIDs by their clients' usage. */
    @Test
    public void statisticsRankTheTopClientsApsAndSsidsByUsage() {
        DashboardActivity d = dashboard();
        DashboardFragment stats = (DashboardFragment) d.dashboardView.getFragment(0);
        waitUntil("the top clients", () -> topList(stats, R.string.Clients).contains("Guest Tablet"));
        assertOrder(topList(stats, R.string.Clients), "Meeting Laptop", "Dana's Phone", "Guest Tablet");
        assertOrder(topList(stats, R.string.Access_Points), "Lobby AP", "Office AP");
        assertOrder(topList(stats, R.string.SSID), "Office", "Guest");
    }

    /** Another period asks the cloud again and lists what it answers; the column option shows the last AP. */
    @Test
    public void clientsTabReloadsForAnotherPeriodAndShowsTheChosenColumn() {
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            // A client seen this week but not today: only the week's statistics hold it.
            state.getAsJsonObject("data").getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/statistics/clients").getAsJsonArray("clients")
                    .add(JsonParser.parseString("{\"mac\": \"a4:5e:60:00:00:0c\", \"name\": \"Attic Printer\", \"device_name\": \"Attic Printer\","
                            + " \"os\": \"Linux\", \"last_ap\": \"00:11:22:33:44:02\", \"ap_name\": \"Office AP\", \"ssid_name\": \"Guest\", \"ssid_id\": 1,"
                            + " \"network_id\": \"net-1\", \"usage\": 100, \"upload\": 40, \"download\": 60, \"last_seen\": 1735689600000, \"period\": \"1w\"}"));
        }
        DashboardActivity d = dashboard();
        tap(d.findViewById(R.id.navigation_client));
        DashboardClientsFragment clients = (DashboardClientsFragment) d.dashboardView.getFragment(2);
        waitUntil("the day's clients", () -> texts(clients.getView()).contains("(3 Clients)"));
        assertFalse(texts(clients.getView()).contains("Attic Printer"));

        tap(clients.filterLayout);
        idle(200);
        Dialog period = ShadowDialog.getLatestDialog();
        tap(period.findViewById(R.id.tv_week));
        tap(period.findViewById(R.id.btn_ok));
        waitUntil("the week's clients", () -> texts(clients.getView()).containsAll(Arrays.asList("(4 Clients)", "Attic Printer")));
        assertTrue(standIns.cloud().requests().stream().anyMatch(r -> r.path.endsWith("/net-1/statistics/clients") && r.query.get("period").contains("1w")));

        tap(d.dashboardView.secondaryIcon);
        idle(200);
        Dialog columns = ShadowDialog.getLatestDialog();
        tap(columns.findViewById(R.id.tv_last_ap));
        tap(columns.findViewById(R.id.btn_ok));
        waitUntil("the last AP column", () -> texts(clients.recyclerView).contains("Lobby AP"));
        assertFalse(texts(clients.recyclerView).contains("Office"));
    }

    @Test
    public void eventsTabListsTheNetworksDeviceLogs() {
        DashboardActivity d = dashboard();
        tap(d.findViewById(R.id.navigation_event));
        DashboardEventsFragment events = (DashboardEventsFragment) d.dashboardView.getFragment(4);
        idle(1000);
        waitUntil("the device log", () -> texts(events.getView()).stream().anyMatch(t -> t.contains("Lobby AP")));

        // The filter's last 7 days: the device logs load again from a week back.
        tap(events.deviceFragment.filterLayout);
        idle(200);
        Dialog filter = ShadowDialog.getLatestDialog();
        tap(filter.findViewById(R.id.layout_last_7d));
        tap(filter.findViewById(R.id.btn_ok));
        long weekAgo = System.currentTimeMillis() - 6 * 24 * 3600_000L;
        waitUntil("the week's device logs", () -> standIns.cloud().requests().stream().anyMatch(r -> r.path.equals("/logs")
                && r.query.get("type").contains("device_log") && Long.parseLong(r.query.get("start_time").get(0)) < weekAgo));
    }

    @Test
    public void gearOpensEachNetworkWideSetting() {
        DashboardActivity d = dashboard();
        int[] rows = {R.id.tv_radio, R.id.tv_vlan, R.id.tv_switch, R.id.cl_access, R.id.tv_general, R.id.tv_gateway};
        Class<?>[] screens = {SyviNorSettingActivity.class, NetworkVLANSettingActivity.class, NetworkSwitchSettingActivity.class,
                NetworkAccessInfoActivity.class, NetworkGeneralMenuActivity.class, NetworkGatewaySettingActivity.class};
        // The gear shows on the device tab.
        tap(d.findViewById(R.id.navigation_device));
        for (int i = 0; i < rows.length; i++) {
            tap(d.dashboardView.networkIcon);
            idle(100);
            Dialog menu = ShadowDialog.getLatestDialog();
            tap(menu.findViewById(rows[i]));
            assertFalse(menu.isShowing());
            Intent next = shadowOf(d).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(NET, next.getStringExtra("PARAMS_NETWORK_ID"));
        }
    }

    /** A network with APs and no SSID opens the device registration once, and only once. */
    @Test
    public void firstVisitOfANetworkWithoutSsidsOpensTheWizardOnce() {
        openOrg();
        DashboardActivity first = openDashboard("net-2", "Warehouse");
        Intent wizard = nextStarted(first);
        assertEquals(RegisterMainViewActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals("net-2", wizard.getStringExtra("PARAMS_NETWORK_ID"));

        DashboardActivity again = openDashboard("net-2", "Warehouse");
        idle(3000);
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
