package diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SolvoToActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchCableTestFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchDiaListFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.pelvato.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.SwitchDetailActivityBinding;
import app.solvoto.SwitchPortsFragment;
import java.util.List;

import my.data.ActPortData;
import testing.AppTest;
import testing.DeviceDetailScreen;

/** The switch diagnostics tasks, from the switch detail screen's tools entry. */
public class SwitchDiagTest extends AppTest {

    @Before
    public void freshProcess() {
        new ApDiagTest().freshProcess();
    }

    @After
    public void leaveTools() {
        new ApDiagTest().leaveTools();
    }

    /** Signs in and opens sw-1's detail screen as DeviceFragment does. */
    static DashboardDeviceDetailActivity_switch openSwitch() throws Exception {
        GatewayTest.signInSession();
        DashboardDeviceDetailActivity_switch detail = DeviceDetailScreen.firstSwitch();
        waitUntil("the switch loaded", () -> detail.firmwareVersion != null);
        return detail;
    }

    static SwitchDetailActivityBinding binding(DashboardDeviceDetailActivity_switch detail) {
        return (SwitchDetailActivityBinding) androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Opens sw-1's detail screen and clicks its tools entry; returns what it starts. */
    static Intent openSwitchEntry() throws Exception {
        DashboardDeviceDetailActivity_switch detail = openSwitch();
        // As a user, waits until the loading cover goes before tapping.
        waitUntil("the tools entry", () -> binding(detail).itemRowThirteen.isShown() && !detail.findViewById(R.id.layout_loading).isShown());
        tap(binding(detail).itemRowThirteen);
        return nextStarted(detail);
    }

    static Fragment current(SolvoToActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the switch's tool list and clicks one of its entries once the device answered. */
    static Fragment openTool(int entryId) throws Exception {
        SolvoToActivity diag = (SolvoToActivity) start(openSwitchEntry());
        SwitchDiaListFragment list = (SwitchDiaListFragment) current(diag);
        waitUntil("the tool list", () -> Boolean.TRUE.equals(list.getViewModel().loading.getValue()));
        idle(100);
        tap(list.requireView().findViewById(entryId));
        idle(500);
        return current(diag);
    }

    /** The tools open only for a switch that is online. */
    @Test
    public void offlineSwitchOpensNoTool() throws Exception {
        JsonObject info = standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/devices/switches")
                .getAsJsonArray("switches").get(0).getAsJsonObject().getAsJsonObject("information");
        synchronized (standIns.cloud().state()) {
            info.addProperty("status", "offline");
        }
        try {
            DashboardDeviceDetailActivity_switch detail = openSwitch();
            // A user finds no tools entry to tap.
            assertFalse(binding(detail).itemRowThirteen.isShown());
            assertNull(shadowOf(detail).getNextStartedActivity());
        } finally {
            synchronized (standIns.cloud().state()) {
                info.addProperty("status", "online");
            }
        }
    }

    @Test
    public void arpTable() throws Exception {
        Fragment tool = openTool(R.id.cl_arp_table);
        // The clients behind the switch, from the ARP list the device streams.
        waitUntil("the ARP entries", () -> ApDiagTest.texts(tool.requireView()).contains("192.168.2.30"));
        String shown = ApDiagTest.texts(tool.requireView());
        assertTrue(shown, shown.contains("192.168.1.20") && shown.contains("A4:5E:60:00:00:01"));
    }

    /** Run again after the first client left: the rows below move up and are numbered from 1 again. */
    @Test
    public void arpTableNumbersRowsAgainAfterARun() throws Exception {
        Fragment tool = openTool(R.id.cl_arp_table);
        RecyclerView rows = tool.requireView().findViewById(R.id.rv_client);
        waitUntil("the ARP entries", () -> ApDiagTest.texts(rows).contains("192.168.1.20"));
        JsonObject ap1 = standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/devices/aps/ap-1/clients");
        com.google.gson.JsonArray all = ap1.getAsJsonArray("clients");
        synchronized (standIns.cloud().state()) {
            com.google.gson.JsonArray rest = all.deepCopy();
            rest.remove(0);
            ap1.add("clients", rest);
        }
        try {
            tap(tool.requireView().findViewById(R.id.ll_run));
            waitUntil("the list without the client", () -> !ApDiagTest.texts(rows).contains("192.168.1.20"));
            idle(500);
            ApDiagTest.texts(rows); // its layout pass draws the rebound rows
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                android.widget.TextView index = rows.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_index);
                assertEquals(String.valueOf(i + 1), index.getText().toString());
            }
        } finally {
            synchronized (standIns.cloud().state()) {
                ap1.add("clients", all);
            }
        }
    }

    @Test
    public void cableTest() throws Exception {
        SwitchCableTestFragment tool = (SwitchCableTestFragment) openTool(R.id.cl_cable_test);
        RecyclerView ports = tool.binding.recyclerView;
        ApDiagTest.texts(ports);
        // Port 2 of the switch's four, then Test.
        tap(ports.getChildAt(1));
        assertEquals(java.util.Arrays.asList(2), tool.getViewModel().getSelectedPorts());
        tap(tool.binding.llTest);
        waitUntil("the cable test", () -> !tool.getViewModel().resultsLive.getValue().isEmpty() && !tool.getViewModel().runningLive.getValue());
        idle(100);
        // One row: the port and its four pairs' state.
        String shown = ApDiagTest.texts(tool.binding.rvResult);
        assertEquals("2\nOK\nOK\nOK\nOK\n", shown);

        // Back on the list and into the cable test again: the port chosen and the last result stay.
        SolvoToActivity diag = (SolvoToActivity) tool.requireActivity();
        Navigation.findNavController(diag, R.id.nav_host_fragment).popBackStack();
        idle(300);
        tap(current(diag).requireView().findViewById(R.id.cl_cable_test));
        idle(500);
        SwitchCableTestFragment again = (SwitchCableTestFragment) current(diag);
        assertNotSame(tool.getViewModel(), again.getViewModel());
        assertEquals(java.util.Arrays.asList(2), again.getViewModel().getSelectedPorts());
        assertEquals(shown, ApDiagTest.texts(again.binding.rvResult));
    }

    @Test
    public void portActivity() throws Exception {
        Fragment tool = openTool(R.id.cl_activity);
        // Port information: the rates of each port, from the port counters the device streams.
        SwitchPortsFragment ports = (SwitchPortsFragment) tool.getChildFragmentManager().getFragments().get(0);
        waitUntil("the port rates", () -> ports.getViewModel().portRates.getValue() != null);
        List<ActPortData> rates = ports.getViewModel().portRates.getValue();
        assertEquals(4, rates.size());
        assertEquals("1000M", rates.get(0).getLinkSpeed());
        assertTrue(rates.get(0).getRx() > 0 && rates.get(0).getTx() == 2 * rates.get(0).getRx());
        // The CPU tab: sw-1's load and memory in use.
        ((ViewPager2) tool.requireView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        waitUntil("the CPU tab", () -> tool.getChildFragmentManager().getFragments().size() == 2);
        Fragment cpu = tool.getChildFragmentManager().getFragments().get(1);
        waitUntil("the CPU load", () -> ApDiagTest.texts(cpu.requireView()).matches("(?s).*\\n[5-9]%\\nMemory\\n30%\\n.*"));
        // A ping host added there is pinged from the switch.
        tap(cpu.requireView().findViewById(R.id.tv_new_ping));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_address)).setText("198.51.100.1");
        ((EditText) add.findViewById(R.id.et_alias)).setText("Branch router");
        tap(add.findViewById(R.id.tv_positive));
        waitUntil("the ping", () -> ApDiagTest.texts(cpu.requireView()).matches("(?s).*\\nBranch router\\n\\d+\\.\\d ms\\n.*"));
    }

    /** Connected clients opens for an org with the switch Pro licence (a basic org's row is disabled). */
    @Test
    public void connectedClients() throws Exception {
        orgLicence("enterprise");
        try {
            Fragment tool = openTool(R.id.cl_live_clients);
            // The forwarding table: each client's MAC, VLAN and the port it is behind.
            waitUntil("the clients", () -> ApDiagTest.texts(tool.requireView()).contains("A4:5E:60:00:00:03"));
            String shown = ApDiagTest.texts(tool.requireView());
            assertTrue(shown, shown.contains("A4:5E:60:00:00:01\n1\n1\n2\n") && shown.contains("A4:5E:60:00:00:03\n3\n1\n3\n"));
        } finally {
            orgLicence("free");
        }
    }

    @Test
    public void traceroute() throws Exception {
        Fragment tool = openTool(R.id.cl_traceroute);
        WebView chart = ApDiagTest.pageLoaded(tool.requireView().findViewById(R.id.wv_traceroute));
        ((EditText) tool.requireView().findViewById(R.id.et_host)).setText("nas.example");
        tap(tool.requireView().findViewById(R.id.ll_trace));
        waitUntil("four hops", () -> ApDiagTest.script(chart).startsWith("update(") && ApDiagTest.script(chart).contains("\"labels\":[1,2,3,4]"));
        idle(100);
        String shown = ApDiagTest.texts(tool.requireView());
        assertTrue(shown, shown.contains("hop1.example") && shown.contains("nas.example") && shown.contains("10.0.3.1"));
    }
}
