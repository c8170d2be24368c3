package testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.ApNetworkList;
import com.lorsara.util.pelvato.model.GatewayDeviceList;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.SwitchProfileList;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_gateway;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;

import org.robolectric.RuntimeEnvironment;

import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/** Opens a device's detail screen, in a session signed in already, with the extras DeviceFragment.openDeviceDetail puts for its row. */
public final class DeviceDetailScreen {
    private DeviceDetailScreen() {
    }

    public static DashboardDeviceDetailActivity ap(String networkId, String apId) throws Exception {
        ApNetworkList list = EzmGsonUtils.parseJsonResult(ApNetworkList.class,
                EzmUtils.getEzmClient().listNetworkAps("org-1", "hv-1", networkId, 0, 30, "mac", "+", null));
        NetworkDeviceAp ap = null;
        for (NetworkDeviceAp each : list.aps) if (apId.equals(each.id)) ap = each;
        Bundle b = new Bundle();
        b.putSerializable("data", ap);
        return (DashboardDeviceDetailActivity) start(DashboardDeviceDetailActivity.class, b, ap.hierarchy_view_id, ap.network_id, ap.id, ap.mac);
    }

    /** sw-1, the first switch of net-1. */
    public static DashboardDeviceDetailActivity_switch firstSwitch() throws Exception {
        NetworkDeviceSwitch sw = EzmGsonUtils.parseJsonResult(SwitchProfileList.class,
                EzmUtils.getEzmClient().listNetworkSwitches("org-1", "hv-1", "net-1", 0, 30, null, null, null)).switches.get(0);
        Bundle b = new Bundle();
        b.putString("PARAMS_DEVICE_DETAIL", new Gson().toJson(sw));
        return (DashboardDeviceDetailActivity_switch) start(DashboardDeviceDetailActivity_switch.class, b, sw.hierarchy_view_id, sw.network_id, sw.id, sw.mac);
    }

    /** The first gateway of net-1. */
    public static DashboardDeviceDetailActivity_gateway firstGateway() throws Exception {
        GatewayDeviceList.GatewayDevice gw = EzmGsonUtils.parseJsonResult(GatewayDeviceList.class,
                EzmUtils.getEzmClient().listNetworkGateways("org-1", "hv-1", "net-1", 0, 30, null, null, null)).gateways.get(0);
        Bundle b = new Bundle();
        b.putString("PARAMS_DEVICE_DETAIL", new Gson().toJson(gw));
        return (DashboardDeviceDetailActivity_gateway) start(DashboardDeviceDetailActivity_gateway.class, b, gw.hierarchy_view_id, gw.network_id, gw.id, gw.mac);
    }

    private static Activity start(Class<? extends Activity> screen, Bundle b, String hvId, String networkId, String deviceId, String mac) {
        b.putString("orgId", "org-1");
        b.putString("hvId", hvId);
        b.putString("networkId", networkId);
        b.putString("deviceId", deviceId);
        b.putString("mac", mac);
        return AppTest.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(b));
    }
}
