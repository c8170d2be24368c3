package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGatewaySettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceLanFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfacesFragment;
import com.melberel.pelvato.R;

import app.databinding.NetworkSettingBinding;
import app.dialog.LanAddDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import clients.Session;
import standin.CloudServer;
import testing.AppTest;

/** Gateway network settings, gear section 6: the overview, its interfaces and the LANs. */
public class GatewaySettingsTest extends AppTest {

    static Fragment page(NetworkGatewaySettingActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void listsTheGatewayLansAndRenamesOne() {
        Session.open();
        NetworkGatewaySettingActivity gateway = (NetworkGatewaySettingActivity) start(RadioSettingsTest.gear(NetworkGatewaySettingActivity.class));
        tap(page(gateway).getView().findViewById(R.id.cl_interface));
        idle(200);
        assertTrue(String.valueOf(page(gateway)), page(gateway) instanceof InterfacesFragment);
        tap(page(gateway).getView().findViewById(R.id.cl_lan));
        idle(200);
        InterfaceLanFragment lans = (InterfaceLanFragment) page(gateway);
        waitUntil("the LANs", () -> lans.mAdapter.getItemCount() == 2);
        idle(200);
        RecyclerView list = lans.getView().findViewById(R.id.rv);
        String shown = clients.Session.texts(list);
        assertTrue(shown, shown.contains("Guest LAN") && shown.contains("192.168.20.1"));

        tap(list.getChildAt(1));
        idle(200);
        GatewayLanSettingFragment lan = (GatewayLanSettingFragment) page(gateway);
        EditText name = lan.binding.layout.etName;
        waitUntil("the LAN", () -> name.getText().toString().equals("Guest LAN"));
        name.requestFocus();
        name.setText("Visitors");
        tap(gateway.findViewById(R.id.ll_apply));
        waitUntil("the saved LAN", () -> RadioSettingsTest.last("PATCH", "/policy/gateways/lans/lan-2") != null
                && page(gateway) instanceof InterfaceLanFragment);
        JsonObject sent = JsonParser.parseString(RadioSettingsTest.last("PATCH", "/policy/gateways/lans/lan-2").body).getAsJsonObject();
        assertEquals("Visitors", sent.getAsJsonObject("addressing").get("name").getAsString());
    }

    @Test
    public void addsALanFromTheLanList() {
        Session.open();
        NetworkGatewaySettingActivity gateway = (NetworkGatewaySettingActivity) start(RadioSettingsTest.gear(NetworkGatewaySettingActivity.class));
        tap(page(gateway).getView().findViewById(R.id.cl_interface));
        idle(200);
        tap(page(gateway).getView().findViewById(R.id.cl_lan));
        idle(200);
        InterfaceLanFragment lans = (InterfaceLanFragment) page(gateway);
        waitUntil("the LANs", () -> lans.mAdapter.getItemCount() == 2);

        tap(gateway.findViewById(R.id.ll_add));
        idle(500);
        LanAddDialog add = (LanAddDialog) gateway.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LanAddDialog).findFirst().get();
        NetworkSettingBinding form = (NetworkSettingBinding) add.binding.fifthDrawable;
        // Without a name and an address the sheet stays open and nothing is sent.
        tap(add.binding.seventhDrawable);
        idle(500);
        assertTrue(add.isAdded());
        assertEquals(null, RadioSettingsTest.last("POST", "/policy/gateways/lans"));

        form.etName.setText("Lab LAN");
        form.etIp.setText("192.168.30.1");
        form.etCidr.setText("24");
        tap((View) form.viewPort2.rootView);
        tap(add.binding.seventhDrawable);
        waitUntil("the added LAN", () -> RadioSettingsTest.last("POST", "/policy/gateways/lans") != null && lans.mAdapter.getItemCount() == 3);
        JsonObject sent = JsonParser.parseString(RadioSettingsTest.last("POST", "/policy/gateways/lans").body).getAsJsonObject();
        JsonObject addressing = sent.getAsJsonObject("addressing");
        assertEquals(sent.toString(), "Lab LAN", addressing.get("name").getAsString());
        assertEquals("192.168.30.1", addressing.get("ip_address").getAsString());
        assertEquals("[\"2\"]", addressing.get("ports").toString());
        assertFalse(add.isAdded());
    }

    /** The add sheet names the VLANs as the list's last refresh got them, not as they were when it first opened. */
    @Test
    public void addSheetNamesVlansAsLastRefreshed() {
        Session.open();
        NetworkGatewaySettingActivity gateway = (NetworkGatewaySettingActivity) start(RadioSettingsTest.gear(NetworkGatewaySettingActivity.class));
        tap(page(gateway).getView().findViewById(R.id.cl_interface));
        idle(200);
        tap(page(gateway).getView().findViewById(R.id.cl_lan));
        idle(200);
        InterfaceLanFragment lans = (InterfaceLanFragment) page(gateway);
        waitUntil("the LANs", () -> lans.mAdapter.getItemCount() > 0 && lans.getViewModel().getVlans().getValue() != null);
        tap(gateway.findViewById(R.id.ll_add));
        idle(500);
        tap(((LanAddDialog) gateway.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LanAddDialog).findFirst().get()).binding.sixthDrawable);
        idle(500);

        JsonObject vlan20 = standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/policy/vlans")
                .getAsJsonArray("vlans").get(1).getAsJsonObject();
        synchronized (standIns.cloud().state()) {
            vlan20.addProperty("name", "visitors");
        }
        try {
            lans.getViewModel().refresh();
            waitUntil("the renamed VLAN", () -> lans.getViewModel().getVlans().getValue().get(1).name.equals("visitors"));
            tap(gateway.findViewById(R.id.ll_add));
            idle(500);
            LanAddDialog add = (LanAddDialog) gateway.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof LanAddDialog).findFirst().get();
            assertEquals("visitors", add.getPortResolve().get(20));
        } finally {
            synchronized (standIns.cloud().state()) {
                vlan20.addProperty("name", "guests");
            }
        }
    }

    /** Opens the gateway settings from the dashboard's gear, then Interfaces and WAN, as a user does. */
    private NetworkGatewaySettingActivity openWans() {
        Session.open();
        NetworkGatewaySettingActivity gateway = (NetworkGatewaySettingActivity) start(RadioSettingsTest.gear(NetworkGatewaySettingActivity.class));
        tap(page(gateway).getView().findViewById(R.id.cl_interface));
        idle(200);
        tap(page(gateway).getView().findViewById(R.id.cl_wan));
        idle(200);
        return gateway;
    }

    @Test
    public void turnsOffWan2() {
        NetworkGatewaySettingActivity gateway = openWans();
        InterfaceWanFragment wan = (InterfaceWanFragment) page(gateway);
        waitUntil("the WANs", () -> wan.binding.layoutWan2Detail.etName.getText().toString().equals("Cable"));
        assertTrue(wan.binding.swWan2.isChecked());
        assertEquals("Fiber", wan.binding.layoutWan1Detail.etName.getText().toString());

        tap(wan.binding.swWan2);
        assertEquals(View.GONE, wan.binding.layoutWan2Detail.llContent.getVisibility());
        tap(gateway.findViewById(R.id.ll_apply));
        tap(wan.mConfirmDialog.positiveButton);
        waitUntil("the saved WANs", () -> RadioSettingsTest.last("PATCH", "/policy/gateways/wan") != null
                && page(gateway) instanceof InterfacesFragment);
        JsonObject sent = JsonParser.parseString(RadioSettingsTest.last("PATCH", "/policy/gateways/wan").body).getAsJsonObject();
        assertFalse(sent.getAsJsonObject("wan2").get("is_enable").getAsBoolean());
    }

    /** An emptied VLAN id on WAN1 is refused with the VLAN message and nothing is sent. */
    @Test
    public void refusesAnEmptyWanVlanId() {
        NetworkGatewaySettingActivity gateway = openWans();
        InterfaceWanFragment wan = (InterfaceWanFragment) page(gateway);
        waitUntil("the WANs", () -> wan.binding.layoutWan1Detail.etName.getText().toString().equals("Fiber"));
        long patches = standIns.cloud().requests().stream().filter(r -> r.method.equals("PATCH")).count();

        // VLAN on, its id cleared, and the switch turned off and on again.
        tap(wan.binding.layoutWan1Detail.swVlanId);
        EditText vlanId = (EditText) wan.binding.layoutWan1Detail.etVlanId;
        vlanId.requestFocus();
        vlanId.setText("");
        tap(wan.binding.layoutWan1Detail.swVlanId);
        tap(wan.binding.layoutWan1Detail.swVlanId);
        tap(gateway.findViewById(R.id.ll_apply));
        tap(wan.mConfirmDialog.positiveButton);
        idle(300);
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals(gateway.getString(R.string.VlanIdInvalidDMessage), shown.getText().toString());
        assertEquals(patches, standIns.cloud().requests().stream().filter(r -> r.method.equals("PATCH")).count());
    }

    /** An idle timeout too large for an int is kept off the cellular settings, as an emptied one is, and the WANs still save. */
    @Test
    public void savesWansAfterAnIdleTimeoutTooLargeForAnInt() {
        NetworkGatewaySettingActivity gateway = openWans();
        InterfaceWanFragment wan = (InterfaceWanFragment) page(gateway);
        waitUntil("the WANs", () -> wan.binding.layoutWan1Detail.etName.getText().toString().equals("Fiber"));
        CloudServer.Recorded before = RadioSettingsTest.last("PATCH", "/policy/gateways/wan");
        tap(wan.binding.swCellular);
        wan.binding.etIdleTimeout.requestFocus();
        wan.binding.etIdleTimeout.setText("99999999999");
        tap(gateway.findViewById(R.id.ll_apply));
        tap(wan.mConfirmDialog.positiveButton);
        waitUntil("the saved WANs", () -> RadioSettingsTest.last("PATCH", "/policy/gateways/wan") != before);
        JsonObject sent = JsonParser.parseString(RadioSettingsTest.last("PATCH", "/policy/gateways/wan").body).getAsJsonObject();
        assertEquals(-1, sent.getAsJsonObject("cellular").get("idle_timeout_second").getAsInt());
    }

    /** A gateway whose WAN settings answer a null WAN2 still shows its WAN1. */
    @Test
    public void showsWan1OfAGatewayWithoutWan2() {
        JsonObject wans = standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/policy/gateways/wan");
        JsonObject wan2;
        synchronized (standIns.cloud().state()) {
            wan2 = wans.remove("wan2").getAsJsonObject();
            wans.add("wan2", JsonNull.INSTANCE);
        }
        try {
            NetworkGatewaySettingActivity gateway = openWans();
            InterfaceWanFragment wan = (InterfaceWanFragment) page(gateway);
            waitUntil("WAN1", () -> wan.binding.layoutWan1Detail.etName.getText().toString().equals("Fiber"));
        } finally {
            synchronized (standIns.cloud().state()) {
                wans.add("wan2", wan2);
            }
        }
    }
}
