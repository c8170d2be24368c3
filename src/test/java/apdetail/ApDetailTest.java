package apdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.pelvato.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import app.ui.ClientDetailView;

import standin.CloudServer;
import testing.DeviceDetailScreen;
import testing.AppTest;

/** The access point detail tasks, from the screen DeviceFragment opens for an AP row. */
public class ApDetailTest extends AppTest {
    static final String AP1 = "/orgs/org-1/hvs/hv-1/networks/net-1/devices/aps/ap-1";

    /** Signs in and opens the AP's detail screen with the extras DeviceFragment.openDeviceDetail puts. */
    static DashboardDeviceDetailActivity openAp(String networkId, String apId) throws Exception {
        signIn(EMAIL, PASSWORD);
        DashboardDeviceDetailActivity activity = DeviceDetailScreen.ap(networkId, apId);
        settle(activity);
        seen = standIns.cloud().requests().size();
        return current = activity;
    }

    static DashboardDeviceDetailActivity current;

    /** Lets the last screen's calls end within the test that made them. */
    @After
    public void finishCalls() {
        if (current != null) settle(current);
        current = null;
        idle(500);
    }

    public static void settle(DashboardDeviceDetailActivity activity) {
        // A task that ends before the screen lists it stays listed; it counts by its state. A
        // finished task's result may start another (a refresh), which shows the loading cover.
        java.util.function.BooleanSupplier ended = () -> {
            synchronized (activity.runningTasks) {
                return activity.runningTasks.stream().allMatch(t -> t.isFinished() || t.isCanceled())
                        && !activity.findViewById(R.id.layout_loading).isShown();
            }
        };
        do {
            waitUntil("the AP screen's tasks", ended);
            // A task counts as finished just before it posts its result.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle(300);
        } while (!ended.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Requests before this index were seen already (by an earlier step or test). */
    static int seen;

    /** The first request not seen yet that matches; it and those before it count as seen. */
    static CloudServer.Recorded next(Predicate<CloudServer.Recorded> match) {
        java.util.List<CloudServer.Recorded> all = standIns.cloud().requests();
        for (int i = seen; i < all.size(); i++) {
            if (match.test(all.get(i))) {
                seen = i + 1;
                return all.get(i);
            }
        }
        return null;
    }

    static CloudServer.Recorded awaitRequest(String method, String path) {
        CloudServer.Recorded[] r = new CloudServer.Recorded[1];
        int from = seen;
        try {
            waitUntil(method + " " + path, () -> (r[0] = next(x -> x.method.equals(method) && x.path.equals(path))) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; received " + standIns.cloud().requests().subList(from, standIns.cloud().requests().size()));
        }
        return r[0];
    }

    static View topFragmentView(Activity activity) {
        java.util.List<androidx.fragment.app.Fragment> all = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1).getView();
    }

    static Activity opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen opened from " + from.getClass().getSimpleName(), next);
        return start(next);
    }

    @Test
    public void opensApDetail() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        assertEquals("SN-AP-0001", text(activity, R.id.textview_devicesn));
        assertEquals("192.168.1.10", text(activity, R.id.textview_ipv4));
        assertEquals("Office", ((TextView) activity.radioPanel.ssidContainer.getChildAt(0).findViewById(R.id.tv_ssid)).getText().toString());
    }

    @Test
    public void renamesAp() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        tap(activity.binding.timeText);
        activity.radioPanel.nameInput.setText("Reception AP");
        tap(activity.binding.cancelButton);
        CloudServer.Recorded patch = awaitRequest("PATCH", AP1);
        assertTrue(patch.body, patch.body.contains("Reception AP"));
        settle(activity);
        assertEquals("Reception AP", activity.radioPanel.nameInput.getText().toString());
    }

    @Test
    public void editsRadioSettings() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        tap((View) activity.findViewById(R.id.radio_setting).getParent());
        Activity radio = opened(activity);
        tap(radio.findViewById(R.id.cb_override24));
        tap(radio.findViewById(R.id.sw_24));
        tap(radio.findViewById(R.id.tv_save));
        CloudServer.Recorded patch = awaitRequest("PATCH", AP1);
        assertTrue(patch.body, patch.body.contains("\"2_4G\""));
        assertTrue(patch.body, patch.body.replace(" ", "").contains("\"is_enable\":false"));
    }

    @Test
    public void setsADfsChannel() throws Exception {
        // ap-1 reports its country's SKU as DFS type, so the 5 GHz menu offers DFS channels.
        com.google.gson.JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/devices/aps").getAsJsonArray("aps")
                    .get(0).getAsJsonObject().add("dfs_support_type", com.google.gson.JsonParser.parseString("[\"OTHER\"]"));
        }
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        tap((View) activity.findViewById(R.id.radio_setting).getParent());
        Activity radio = opened(activity);
        tap(radio.findViewById(R.id.cb_override5));
        tap(radio.findViewById(R.id.tv_channel5));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker channels = picker.findViewById(R.id.picker_month);
        channels.setValue(java.util.Arrays.asList(channels.getDisplayedValues()).indexOf("58 (52 - 64 (DFS))"));
        tap(picker.findViewById(R.id.tv_apply));
        tap(radio.findViewById(R.id.tv_save));
        CloudServer.Recorded patch = awaitRequest("PATCH", AP1);
        assertTrue(patch.body, patch.body.replace(" ", "").contains("\"channel\":\"58\""));
    }

    /** Types into a field as a user does: the field has the focus, and the screen checks the input half a second after. */
    static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.requestFocus();
        field.setText(text);
        idle(600);
    }

    /** Opens ap-1's IP settings from its detail screen and picks a static address. */
    private Activity openStaticIp() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        tap((View) activity.findViewById(R.id.tv_auto_config).getParent());
        Activity ip = opened(activity);
        tap(ip.findViewById(R.id.layout_static));
        return ip;
    }

    @Test
    public void editsIpSettings() throws Exception {
        Activity ip = openStaticIp();
        type(ip, R.id.et_ipv4, "192.168.1.300");
        assertEquals(View.VISIBLE, ip.findViewById(R.id.tv_ipv4_error).getVisibility());
        type(ip, R.id.et_ipv4, "192.168.1.30");
        type(ip, R.id.et_subnet, "255.255.255.0");
        type(ip, R.id.et_gateway, "192.168.1.1");
        type(ip, R.id.et_dns1, "192.168.1.1");
        tap(ip.findViewById(R.id.tv_save));
        CloudServer.Recorded patch = awaitRequest("PATCH", AP1);
        assertTrue(patch.body, patch.body.contains("192.168.1.30"));
    }

    @Test
    public void refusesAClassCAddressWithAClassBMask() throws Exception {
        Activity ip = openStaticIp();
        type(ip, R.id.et_ipv4, "192.168.1.30");
        type(ip, R.id.et_subnet, "255.255.0.0");
        type(ip, R.id.et_gateway, "192.168.1.1");
        type(ip, R.id.et_dns1, "192.168.1.1");
        // A class C address needs at least 255.255.255.0: the screen says so and offers no save.
        assertEquals(View.VISIBLE, ip.findViewById(R.id.tv_ipv4_error).getVisibility());
        assertTrue(!ip.findViewById(R.id.tv_save).isEnabled());
    }

    @Test
    public void setsManagementVlan() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        // The VLAN names load apart from the screen's listed tasks.
        waitUntil("the network's VLANs", () -> activity.vlanNameMap.size() == 2);
        tap(activity.binding.containerLayout);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = picker.findViewById(R.id.picker_month);
        assertEquals("20 (guests)", wheel.getDisplayedValues()[1]);
        wheel.setValue(1);
        tap(picker.findViewById(R.id.tv_apply));
        tap(activity.dialog.positiveButton);
        CloudServer.Recorded patch = awaitRequest("PATCH", AP1);
        assertTrue(patch.body, patch.body.replace(" ", "").contains("\"vlan_id\":20"));
    }

    @Test
    public void overridesSsidOnAp() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        tap(activity.radioPanel.ssidContainer.getChildAt(0));
        Activity ssid = opened(activity);
        assertEquals("Office", text(ssid, R.id.tv_name));
        tap(ssid.findViewById(R.id.sw_override));
        tap(ssid.findViewById(R.id.sw_ssid));
        tap(ssid.findViewById(R.id.tv_save));
        CloudServer.Recorded patch = awaitRequest("PATCH", AP1);
        assertTrue(patch.body, patch.body.replace(" ", "").contains("\"is_override\":true"));
    }

    @Test
    public void showsApClients() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        tap(activity.binding.bodyLayout);
        Activity clients = opened(activity);
        RecyclerView list = clients.findViewById(R.id.recyclerview);
        waitUntil("the AP's clients", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The header counts the clients that the cloud's list says it holds.
        assertEquals("(2 Clients)", text(clients, R.id.tv_clients_count));
        // A row opens the client's details with what the AP's list holds of it.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        ClientDetailView client = ((DashboardClientActivity) opened(clients)).clientDetailView;
        assertEquals("Lobby AP", client.apNameText.getText().toString());
        assertEquals("Example", client.vendorText.getText().toString());
        assertEquals("5G", client.bandLabel.getText().toString());
    }

    @Test
    public void showsApLogs() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        tap(activity.binding.actionsLayout);
        Activity logs = opened(activity);
        awaitRequest("GET", "/logs");
        RecyclerView rows = logs.findViewById(R.id.recyclerview);
        waitUntil("the AP's log", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void rebootsAp() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        tap(activity.binding.statusLayout);
        tap(activity.confirmDialog.positiveButton);
        awaitRequest("GET", "/orgs/org-1/hvs/hv-1/networks/net-1/devices/ap-1/reboot");
    }

    @Test
    public void setsAndBlinksLed() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        tap(activity.binding.enableCheckBox);
        CloudServer.Recorded patch = awaitRequest("PATCH", AP1);
        assertTrue(patch.body, patch.body.contains("led_setting"));
        settle(activity);
        tap(activity.binding.saveButton);
        awaitRequest("POST", "/orgs/org-1/hvs/hv-1/networks/net-1/devices/ap-1/led-blinkings");
        settle(activity);
        tap(activity.binding.footerLayout);
        Activity legend = opened(activity);
        RecyclerView rows = legend.findViewById(R.id.rv);
        assertTrue(rows.getAdapter().getItemCount() > 0);
    }

    @Test
    public void detectsProblemsOverLocalWifi() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        android.net.wifi.ScanResult result = new android.net.wifi.ScanResult();
        result.SSID = "ENMGMT4401_No_IP";
        shadowOf((android.net.wifi.WifiManager) activity.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE))
                .setScanResults(java.util.Collections.singletonList(result));
        tap(activity.binding.deleteIcon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil("the detected problem", () -> "AP does not get IP address from DHCP server".equals(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString()));
    }

    @Test
    public void showsChannelUtilisationAndTraffic() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        tap(activity.binding.headerLayout);
        Activity stats = opened(activity);
        long end = System.currentTimeMillis() + 45_000;
        while (!"900 B".equals(text(stats, R.id.tv_realtime_download)) && System.currentTimeMillis() < end) idle(50);
        assertEquals("900 B", text(stats, R.id.tv_realtime_download));
        assertEquals("300 B", text(stats, R.id.tv_realtime_upload));
    }

    @Test
    public void makesApMeshNode() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-1");
        tap(activity.binding.defaultCheckBox);
        CloudServer.Recorded patch = awaitRequest("PATCH", AP1);
        assertTrue(patch.body, patch.body.replace(" ", "").contains("\"is_mesh_enable\":true"));
    }

    @Test
    public void replacesApWithInventoryUnit() throws Exception {
        DashboardDeviceDetailActivity activity = openAp("net-1", "ap-2");
        tap(activity.binding.summaryRow);
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Activity replace = opened(activity);
        RecyclerView units = replace.findViewById(R.id.rv_device);
        waitUntil("the unused units", () -> units.getAdapter().getItemCount() > 0);
        assertEquals(1, units.getAdapter().getItemCount());
        idle(100);
        tap(units.findViewHolderForAdapterPosition(0).itemView);
        tap(replace.findViewById(R.id.btn_action));
        assertEquals("Spare AP", text(replace, R.id.tv_replace));
        tap(replace.findViewById(R.id.btn_action));
        CloudServer.Recorded post = awaitRequest("POST", "/orgs/org-1/hvs/hv-1/networks/net-1/devices/ap-2/replacement");
        assertTrue(post.body, post.body.contains("apdetail-spare"));
        waitUntil("the replacement's result", () -> shadowOf(replace).getResultCode() == Activity.RESULT_OK);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(replace).getResultIntent());
        assertTrue(activity.isFinishing());
    }
}
