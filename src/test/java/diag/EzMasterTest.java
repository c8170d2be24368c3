package diag;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.lorsara.util.pelvato.model.EzmasterDeviceList;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailEnskyActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import my.util.EzmGsonUtils;
import standin.CloudServer;
import my.util.EzmUtils;
import testing.AppTest;

/** EzMaster: its detail screen, filled from the extras DeviceFragment puts, and a rename. */
public class EzMasterTest extends AppTest {

    @Test
    public void showsAndRenamesEzMaster() throws Exception {
        GatewayTest.signInSession();
        EzmasterDeviceList list = EzmGsonUtils.parseJsonResult(EzmasterDeviceList.class,
                EzmUtils.getEzmClient().listNetworkEzmasterDevices("org-1", "hv-1", "net-1", 0, 30, null, null, null));
        EzmasterDeviceList.EzmasterDevice ez = list.ezmaster_devices.get(0);
        // The extras DeviceFragment.openDeviceDetail puts for an EzMaster row.
        Bundle b = new Bundle();
        b.putString("wan", ez.information.wan_ip);
        b.putInt("online_ap_count", ez.information.ap_online_count);
        b.putInt("offline_ap_count", ez.information.ap_offline_count);
        b.putInt("online_switch_count", ez.information.switch_online_count);
        b.putInt("offline_switch_count", ez.information.switch_offline_count);
        b.putString("network_name", ez.network_name);
        b.putString("name", ez.name);
        b.putString("model", ez.model);
        b.putString("status", ez.information.status);
        b.putLong("uptime", ez.information.uptime);
        b.putString("firmware_version", ez.information.firmware_version);
        b.putString("serial_number", ez.serial_number);
        b.putString("ip", ez.information.ipv4.lan_ip);
        b.putString("orgId", "org-1");
        b.putString("hvId", ez.hierarchy_view_id);
        b.putString("networkId", ez.network_id);
        b.putString("deviceId", ez.id);
        b.putString("mac", ez.mac);
        DashboardDeviceDetailEnskyActivity activity = (DashboardDeviceDetailEnskyActivity) start(
                new Intent(RuntimeEnvironment.getApplication(), DashboardDeviceDetailEnskyActivity.class).putExtras(b));
        assertEquals("2", GatewayTest.text(activity, R.id.tv_online));
        assertEquals("192.168.1.5", GatewayTest.text(activity, R.id.textview_lan));
        assertEquals("v1.0.3", GatewayTest.text(activity, R.id.textview_fw));

        tap(activity.findViewById(R.id.tv_edit));
        ((EditText) activity.findViewById(R.id.et_devicename)).setText("  Rack Controller ");
        tap(activity.findViewById(R.id.btn_save));
        waitUntil("the rename saved", () -> !activity.editing);
        assertEquals("Rack Controller", activity.deviceName);
        assertEquals("Rack Controller", GatewayTest.text(activity, R.id.et_devicename));
        CloudServer.Recorded patch = standIns.cloud().requests().stream()
                .filter(r -> r.method.equals("PATCH") && r.path.endsWith("/orgs/org-1/inventory/ez-1")).findFirst().get();
        assertEquals("Rack Controller", JsonParser.parseString(patch.body).getAsJsonObject().get("name").getAsString());
    }
}
