package switchdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.pelvato.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.databinding.SwitchDetailActivityBinding;
import standin.CloudServer;
import testing.AppTest;
import testing.DeviceDetailScreen;

/** The switch detail tasks, from the screen DeviceFragment opens for a switch row. */
public class SwitchDetailTest extends AppTest {
    static final String SW1 = "/orgs/org-1/hvs/hv-1/networks/net-1/devices/switches/sw-1";

    static DashboardDeviceDetailActivity_switch current;
    static SwitchDetailActivityBinding binding;
    /** Requests before this index were seen already. */
    static int seen;

    /** Signs in and opens the switch's screen with the extras DeviceFragment.openDeviceDetail puts. */
    static DashboardDeviceDetailActivity_switch openSwitch() throws Exception {
        signInOnly(EMAIL, PASSWORD);
        current = DeviceDetailScreen.firstSwitch();
        binding = (SwitchDetailActivityBinding) androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) current.findViewById(android.R.id.content)).getChildAt(0));
        waitUntil("the switch's ports", () -> current.detailView.portAdapter != null);
        settle();
        seen = standIns.cloud().requests().size();
        return current;
    }

    @After
    public void finishCalls() {
        if (current != null) settle();
        current = null;
        idle(500);
    }

    /** Waits until the screen's tasks end, including those that a finished task's result starts. */
    static void settle() {
        do {
            waitUntil("the switch screen's tasks", current::isTaskListEmpty);
            // A task leaves the list just before it posts its result.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle(300);
        } while (!current.isTaskListEmpty());
    }

    static CloudServer.Recorded awaitRequest(String method, String path) {
        CloudServer.Recorded[] r = new CloudServer.Recorded[1];
        int from = seen;
        try {
            waitUntil(method + " " + path, () -> {
                List<CloudServer.Recorded> all = standIns.cloud().requests();
                for (int i = seen; i < all.size(); i++) {
                    if (all.get(i).method.equals(method) && all.get(i).path.equals(path)) {
                        seen = i + 1;
                        r[0] = all.get(i);
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; received " + standIns.cloud().requests().subList(from, standIns.cloud().requests().size()));
        }
        return r[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Activity opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen opened from " + from.getClass().getSimpleName(), next);
        // Extras travel through a parcel between screens, as on a device (a TreeMap arrives as a HashMap).
        android.os.Parcel parcel = android.os.Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return start(delivered);
    }

    /** Delivers the result a screen opened for a result set back to the screen that opened it. */
    static void returnResult(Activity from, Intent request, Activity child) {
        shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(300);
    }

    @Test
    public void opensSwitchDetail() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        assertEquals("Core Switch", activity.detailView.nameEdit.getText().toString());
        assertEquals("192.168.1.2", activity.detailView.networkText.getText().toString());
        assertEquals("(4 Total)", activity.detailView.totalPortText.getText().toString());
        assertEquals(4, activity.detailView.recyclerList.getAdapter().getItemCount());
    }

    @Test
    public void renamesSwitch() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        tap(binding.labelFiveText);
        activity.detailView.nameEdit.setText("Rack Switch");
        tap(binding.cancelButton);
        CloudServer.Recorded patch = awaitRequest("PATCH", SW1);
        assertTrue(patch.body, patch.body.contains("Rack Switch"));
        waitUntil("the new name kept", () -> "Rack Switch".equals(activity.deviceName));
        assertEquals(View.GONE, activity.detailView.saveLayout.getVisibility());
    }

    /**
     * Port 2 is seeded with PD lifeguard on and its IP 192.168.1.50: a change of its label alone
     * keeps that IP, and lifeguard values typed in the dialog reach the cloud (an enterprise org's
     * admin may edit them).
     */
    @Test
    public void editsPortFromPortList() throws Exception {
        orgLicence("enterprise");
        try {
            editPort2();
        } finally {
            orgLicence("free");
        }
    }

    void editPort2() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        tap(binding.itemRowTwelve);
        Activity ports = opened(activity);
        RecyclerView rows = ports.findViewById(R.id.rv_port);
        idle(300);
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_setting));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_label)).setText("Printer");
        tap(edit.findViewById(R.id.tv_save));
        String body = awaitRequest("PATCH", SW1 + "/ports").body.replace(" ", "");
        assertTrue(body, body.contains("Printer") && body.contains("\"specified_ip\":\"192.168.1.50\""));

        waitUntil("the ports reloaded", () -> ports.findViewById(R.id.cl_loading).getVisibility() != View.VISIBLE);
        idle(300);
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_setting));
        edit = ShadowDialog.getLatestDialog();
        tap(edit.findViewById(R.id.ll_lifeguard_advanced));
        ((EditText) edit.findViewById(R.id.et_specified_ip)).setText("192.168.1.60");
        ((EditText) edit.findViewById(R.id.et_ping_interval)).setText("20");
        ((EditText) edit.findViewById(R.id.et_ping_max)).setText("5");
        ((EditText) edit.findViewById(R.id.et_power_recovery)).setText("90");
        ((EditText) edit.findViewById(R.id.et_pd_boot_up)).setText("120");
        tap(edit.findViewById(R.id.tv_save));
        body = awaitRequest("PATCH", SW1 + "/ports").body.replace(" ", "");
        assertTrue(body, body.contains("\"specified_ip\":\"192.168.1.60\"") && body.contains("\"ping_interval\":20")
                && body.contains("\"ping_max_count\":5") && body.contains("\"power_recovery_interval\":90")
                && body.contains("\"pd_boot_up_time\":120"));
    }

    /** The trunk (seeded: t1 over ports 3 and 4) is edited from its own row of the port list. */
    @Test
    public void editsTrunkFromPortList() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        tap(binding.itemRowTwelve);
        Activity ports = opened(activity);
        RecyclerView rows = ports.findViewById(R.id.rv_port);
        int trunk = rows.getAdapter().getItemCount() - 1;
        rows.scrollToPosition(trunk);
        idle(300);
        View row = rows.findViewHolderForAdapterPosition(trunk).itemView;
        assertEquals("t1", ((TextView) row.findViewById(R.id.tv_port)).getText().toString());
        tap(row.findViewById(R.id.tv_setting));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_label)).setText("Uplink LAG");
        tap(edit.findViewById(R.id.tv_save));
        String body = awaitRequest("PATCH", SW1 + "/ports").body.replace(" ", "");
        assertTrue(body, body.contains("\"ports\":[\"t1\"]") && body.contains("\"description\":\"UplinkLAG\""));
        // The list reloads from the cloud and shows the trunk's new name.
        waitUntil("the trunk renamed", () -> "Uplink LAG".equals(
                ((TextView) rows.findViewHolderForAdapterPosition(trunk).itemView.findViewById(R.id.tv_label)).getText().toString()));
    }

    @Test
    public void resetsPoeOnPort() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        RecyclerView ports = activity.detailView.recyclerList;
        ports.scrollToPosition(1);
        idle(100);
        tap(ports.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_port));
        Dialog menu = ShadowDialog.getLatestDialog();
        tap(menu.findViewById(R.id.tv_reset));
        CloudServer.Recorded post = awaitRequest("POST", SW1 + "/poe-reset");
        assertTrue(post.body, post.body.replace(" ", "").contains("\"id\":\"2\""));
    }

    @Test
    public void showsPdLifeguardTable() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        tap(binding.imageViewDevice);
        Activity lifeguard = opened(activity);
        com.evrencoskun.tableview.TableView table = lifeguard.findViewById(R.id.table_view);
        idle(300);
        assertEquals(4, table.getRowHeaderRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void overridesIgmpSnoopingWithVersion() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        tap(binding.layoutInfo);
        Intent igmpRequest = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Activity igmp = opened(activity);
        tap(igmp.findViewById(R.id.cb_override));
        assertTrue(igmp.findViewById(R.id.sw_igmp).isEnabled());
        tap(igmp.findViewById(R.id.sw_igmp));
        tap(igmp.findViewById(R.id.cl_version));
        Intent versionRequest = shadowOf(igmp).peekNextStartedActivityForResult().intent;
        Activity version = opened(igmp);
        tap(version.findViewById(R.id.rb_v3));
        tap(version.findViewById(R.id.tv_save));
        returnResult(igmp, versionRequest, version);
        assertEquals("V3", text(igmp, R.id.tv_version_detail));
        tap(igmp.findViewById(R.id.tv_save));
        returnResult(activity, igmpRequest, igmp);
        CloudServer.Recorded patch = awaitRequest("PATCH", SW1);
        String body = patch.body.replace(" ", "");
        assertTrue(body, body.contains("\"igmp_snooping\":{") && body.contains("\"version\":\"v3\"") && body.contains("\"is_override\":true"));
    }

    @Test
    public void overridesLldp() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        tap(binding.itemRowThree);
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Activity lldp = opened(activity);
        tap(lldp.findViewById(R.id.cb_override));
        assertTrue(lldp.findViewById(R.id.sw_lldp).isEnabled());
        tap(lldp.findViewById(R.id.sw_lldp));
        tap(lldp.findViewById(R.id.tv_save));
        returnResult(activity, request, lldp);
        CloudServer.Recorded patch = awaitRequest("PATCH", SW1);
        String body = patch.body.replace(" ", "");
        assertTrue(body, body.contains("\"lldp\":{") && body.contains("\"is_enable\":false"));
        String disabled = activity.getString(R.string.Disabled);
        waitUntil("LLDP shown disabled", () -> disabled.equals(activity.detailView.noteText.getText().toString()));
    }

    /** Ticking override frees each screen's on/off switch; STP and jumbo frames (with a jumbo MTU) then send the switched value. */
    @Test
    public void overridesStpVoiceVlanQosAndJumboFrames() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        Object[][] screens = {{binding.itemRowSeven, R.id.sw_stp}, {binding.layoutNetwork, R.id.sw_voice_vlan},
                {binding.layoutStatus, R.id.sw_qos}, {binding.itemRowOne, R.id.sw_jumbo}};
        for (Object[] screen : screens) {
            tap((View) screen[0]);
            Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
            Activity setting = opened(activity);
            tap(setting.findViewById(R.id.cb_override));
            View onOff = setting.findViewById((Integer) screen[1]);
            assertTrue(setting.getClass().getSimpleName(), onOff.isEnabled());
            if (screen[0] == binding.itemRowSeven || screen[0] == binding.itemRowOne) {
                tap(onOff);
                if (screen[0] == binding.itemRowOne) {
                    // The seeded MTU (1518) is below jumbo size; Save shows once a valid one is typed.
                    ((EditText) setting.findViewById(R.id.et_mtu)).setText("9000");
                }
                tap(setting.findViewById(R.id.tv_save));
                returnResult(activity, request, setting);
                String body = awaitRequest("PATCH", SW1).body.replace(" ", "");
                String key = screen[0] == binding.itemRowOne ? "\"jumbo_frames\":{" : "\"spanning_tree_protocol\":{";
                assertTrue(body, body.contains(key + "\"is_override\":true,\"is_enable\":"
                        + (screen[0] == binding.itemRowOne)));
                settle();
            } else {
                setting.finish();
            }
        }
    }

    /** With the seeded MTU (1518) below jumbo size, overriding with jumbo frames left off can still be saved. */
    @Test
    public void overridesJumboFramesLeftOff() throws Exception {
        com.google.gson.JsonObject data = standIns.cloud().state().getAsJsonObject("data");
        String switches = "/orgs/org-1/hvs/hv-1/networks/net-1/devices/switches";
        com.google.gson.JsonElement saved;
        synchronized (standIns.cloud().state()) {
            saved = data.get(switches).deepCopy();
        }
        try {
            DashboardDeviceDetailActivity_switch activity = openSwitch();
            tap(binding.itemRowOne);
            Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
            Activity jumbo = opened(activity);
            tap(jumbo.findViewById(R.id.cb_override));
            tap(jumbo.findViewById(R.id.tv_save));
            returnResult(activity, request, jumbo);
            String body = awaitRequest("PATCH", SW1).body.replace(" ", "");
            assertTrue(body, body.contains("\"jumbo_frames\":{\"is_override\":true,\"is_enable\":false"));
        } finally {
            synchronized (standIns.cloud().state()) {
                data.add(switches, saved);
            }
        }
    }

    @Test
    public void editsSwitchIpSettings() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        tap(binding.rootLayout);
        Activity ip = opened(activity);
        tap(ip.findViewById(R.id.layout_static));
        ((EditText) ip.findViewById(R.id.et_ipv4)).setText("192.168.1.20");
        ((EditText) ip.findViewById(R.id.et_subnet)).setText("255.255.255.0");
        ((EditText) ip.findViewById(R.id.et_gateway)).setText("192.168.1.1");
        ((EditText) ip.findViewById(R.id.et_dns1)).setText("192.168.1.1");
        tap(ip.findViewById(R.id.tv_save));
        CloudServer.Recorded patch = awaitRequest("PATCH", SW1);
        assertTrue(patch.body, patch.body.contains("192.168.1.20"));
    }

    @Test
    public void setsAndBlinksLed() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        tap(binding.rememberCheckBox);
        CloudServer.Recorded patch = awaitRequest("PATCH", SW1);
        assertTrue(patch.body, patch.body.replace(" ", "").contains("\"led_setting\":{\"is_override\":true"));
        settle();
        tap(binding.statusSwitch);
        patch = awaitRequest("PATCH", SW1);
        assertTrue(patch.body, patch.body.replace(" ", "").contains("\"is_enable\":false"));
        settle();
        tap(binding.confirmButton);
        awaitRequest("POST", "/orgs/org-1/hvs/hv-1/networks/net-1/devices/sw-1/led-blinkings");
    }

    @Test
    public void addsSwitchVlan() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        // The network's VLAN names (1 and 20) load apart from the screen's tasks; the VLAN list
        // shows each of them.
        waitUntil("the network's VLANs", () -> activity.vlanMap.size() == 2);
        tap(binding.itemRowSixteen);
        Activity vlans = opened(activity);
        tap(vlans.findViewById(R.id.ll_add));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_id)).setText("30");
        ((EditText) edit.findViewById(R.id.et_name)).setText("Cameras");
        RecyclerView ports = edit.findViewById(R.id.rv);
        idle(100);
        tap(ports.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_port));
        tap(edit.findViewById(R.id.tv_save));
        CloudServer.Recorded post = awaitRequest("POST", "/orgs/org-1/hvs/hv-1/networks/net-1/policy/vlans");
        assertTrue(post.body, post.body.contains("Cameras"));
        CloudServer.Recorded patch = awaitRequest("PATCH", SW1);
        assertTrue(patch.body, patch.body.replace(" ", "").contains("\"id\":30"));
        waitUntil("the new VLAN listed", () -> ((com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanSettingActivity) vlans).vlanAdapter.getItemCount() == 3);
    }

    @Test
    public void schedulesPoePerPort() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        tap(binding.itemRowEleven);
        Activity poe = opened(activity);
        RecyclerView rows = poe.findViewById(R.id.rv);
        waitUntil("the ports' schedules", () -> rows.getAdapter().getItemCount() > 0);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb));
        tap(poe.findViewById(R.id.tv_edit));
        Intent request = shadowOf(poe).peekNextStartedActivityForResult().intent;
        Activity setting = opened(poe);
        tap(setting.findViewById(R.id.sw_schedule));
        tap(setting.findViewById(R.id.rb_weekday));
        tap(setting.findViewById(R.id.tv_save));
        CloudServer.Recorded put = awaitRequest("PUT", SW1 + "/poe-schedules");
        assertTrue(put.body, put.body.replace(" ", "").contains("\"is_schedule_enable\":true"));
        waitUntil("the saved schedule", () -> shadowOf(setting).getResultCode() == Activity.RESULT_OK);
        shadowOf(poe).receiveResult(request, Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        awaitRequest("GET", SW1 + "/poe-schedules");
        // The reloaded list draws port 1's days (hidden while its schedule is off).
        waitUntil("port 1's days shown", () -> rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_monday).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rebootsSwitch() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        tap(binding.itemRowFourteen);
        tap(activity.secondaryDialog.positiveButton);
        awaitRequest("GET", "/orgs/org-1/hvs/hv-1/networks/net-1/devices/sw-1/reboot");
    }

    @Test
    public void showsSwitchLogs() throws Exception {
        DashboardDeviceDetailActivity_switch activity = openSwitch();
        com.google.gson.JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").getAsJsonObject("/logs").getAsJsonArray("logs").add(com.google.gson.JsonParser.parseString(
                    "{\"id\": \"switchdetail-log-1\", \"category\": \"device\", \"event\": \"device_reboot\", \"priority\": \"warning\","
                    + " \"source\": \"switch\", \"sub_type\": \"status\", \"version\": \"1\", \"date\": " + System.currentTimeMillis() + ","
                    + " \"notification_title\": \"Device Rebooted\", \"notification_description\": \"Core Switch: device_reboot\", \"data\": {"
                    + "\"org_id\": \"org-1\", \"hierarchy_view_id\": \"hv-1\", \"network_id\": \"net-1\", \"device_name\": \"Core Switch\","
                    + " \"device_id\": \"sw-1\", \"mac\": \"00:11:22:33:55:01\", \"device_type\": \"switch\"}}"));
        }
        tap(binding.itemRowNine);
        Activity logs = opened(activity);
        awaitRequest("GET", "/logs");
        RecyclerView rows = logs.findViewById(R.id.recyclerview);
        waitUntil("the switch's logs", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
    }
}
