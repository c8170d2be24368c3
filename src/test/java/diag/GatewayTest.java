package diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_gateway;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailDhcpLeaseActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailLanInterfaceActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailNetworkPerformanceActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailWanActivity;
import com.melberel.pelvato.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding.DeviceDetailBinding;
import app.databinding.ProfileLayoutBinding;
import standin.CloudServer;

import my.util.EzmConfigs;
import my.util.EzmUtils;
import testing.AppTest;

/** The gateway tasks, from the screen DeviceFragment opens for a gateway row. */
public class GatewayTest extends AppTest {

    /**
     * Signs in through the login screen's own call and waits for the screen it opens, without
     * starting that one: the session is then set up for a detail screen started on its own.
     */
    static void signInSession() {
        Activity_Login login = launchLogin();
        login.loginWithTarget(EMAIL, PASSWORD, false, null, null, EzmConfigs.LoginTarget.Product);
        waitUntil("the screen after sign-in", () -> shadowOf(login).getNextStartedActivity() != null);
    }

    /** Signs in and opens the gateway's detail screen with the extras DeviceFragment.openDeviceDetail puts. */
    static DashboardDeviceDetailActivity_gateway openGateway() throws Exception {
        signInSession();
        DashboardDeviceDetailActivity_gateway activity = testing.DeviceDetailScreen.firstGateway();
        // The rows read the gateway the screen loads itself.
        waitUntil("the gateway loaded", () -> activity.viewModel.device.getValue() != null);
        idle(100);
        return activity;
    }

    /** Clicks a row of the gateway screen and starts the screen it opens. */
    static Activity openRow(DashboardDeviceDetailActivity_gateway gateway, int rowId) {
        tap(gateway.findViewById(rowId));
        return follow(gateway);
    }

    @Test
    public void showsAGatewayThatReportsNoUptime() throws Exception {
        JsonObject system;
        JsonElement uptime;
        synchronized (standIns.cloud().state()) {
            system = standIns.cloud().state().getAsJsonObject("data")
                    .getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/devices/gateways").getAsJsonArray("gateways").get(0).getAsJsonObject()
                    .getAsJsonObject("information").getAsJsonObject("system_info");
            uptime = system.remove("uptime");
        }
        try {
            DashboardDeviceDetailActivity_gateway gateway = openGateway();
            assertEquals("3.1.0", gateway.binding.tvDetail.getText().toString());
            assertEquals("", gateway.binding.tvSubtitle.getText().toString());
        } finally {
            synchronized (standIns.cloud().state()) {
                system.add("uptime", uptime);
            }
        }
    }

    @Test
    public void gatewayScreens() throws Exception {
        DashboardDeviceDetailActivity_gateway gateway = openGateway();
        assertEquals("GW-500", gateway.binding.tvValue.getText().toString());
        assertEquals("3.1.0", gateway.binding.tvDetail.getText().toString());
        assertTrue(gateway.binding.tvSubtitle.getText().toString().endsWith("1d 2h 3m 4s"));
        assertEquals(EzmUtils.GatewayPolicy.failover.getDisplayTag(gateway), gateway.binding.tvCaption.getText().toString());

        GatewayDetailWanActivity wan = (GatewayDetailWanActivity) openRow(gateway, R.id.cl_wan2);
        assertEquals("198.51.100.7", text(wan, R.id.tv_public_ip));
        assertEquals(wan.getString(R.string.Static_IP), text(wan, R.id.tv_connection));
        assertEquals("198.51.100.53", text(wan, R.id.tv_p_dns));
        assertEquals("200 Mbps", text(wan, R.id.tv_download));

        GatewayDetailDhcpLeaseActivity leases = (GatewayDetailDhcpLeaseActivity) openRow(gateway, R.id.ll_dhcp_lease);
        assertTrue(text(leases, R.id.tv_count).startsWith("3 "));
        leases.binding.searchView.setQuery("phone", false);
        idle(100);
        assertTrue(text(leases, R.id.tv_count).startsWith("1 "));

        GatewayDetailLanInterfaceActivity lan = (GatewayDetailLanInterfaceActivity) openRow(gateway, R.id.ll_lan_interface);
        waitUntil("the LAN interfaces", () -> lan.adapter.getItemCount() == 2);

        GatewayDetailNetworkPerformanceActivity performance = (GatewayDetailNetworkPerformanceActivity) openRow(gateway, R.id.ll_network_performance);
        WebView chart = performance.findViewById(R.id.layout_latency).findViewById(R.id.web_view);
        shadowOf(chart).getWebViewClient().onPageFinished(chart, "file:///android_asset/dashboard_traffic_gw.html");
        waitUntil("the latency chart's data", () -> String.valueOf(shadowOf(chart).getLastEvaluatedJavascript()).contains("reqListener("));
        JSONObject data = new JSONObject(shadowOf(chart).getLastEvaluatedJavascript().replaceFirst("^javascript:reqListener\\(", "").replaceFirst("\\)$", ""));
        assertEquals("[12,14]", data.getJSONObject("wan1").getJSONArray("data").toString());
    }

    /**
     * Renames the gateway twice in one visit with a Cancel between: each Edit, Save and Cancel
     * acts on its one tap, and both names reach the cloud.
     */
    @Test
    public void renameTwiceWithCancel() throws Exception {
        DashboardDeviceDetailActivity_gateway gateway = openGateway();
        ProfileLayoutBinding b = gateway.binding;
        rename(b, "Front gateway");
        tap(b.tvName);
        tap(((DeviceDetailBinding) b).textviewTitle);
        assertEquals("out of editing after Cancel", View.VISIBLE, b.tvName.getVisibility());
        rename(b, "Back gateway");
        String path = "/orgs/org-1/hvs/" + gateway.viewModel.hvId + "/networks/" + gateway.viewModel.networkId
                + "/devices/gateways/" + gateway.viewModel.deviceId;
        List<String> names = new ArrayList<>();
        for (CloudServer.Recorded r : standIns.cloud().requests()) {
            if (r.method.equals("PATCH") && r.path.equals(path)) names.add(new JSONObject(r.body).getString("name"));
        }
        assertEquals(Arrays.asList("Front gateway", "Back gateway"), names);
    }

    /** Edit, a new name, Save; then waits for the screen to leave editing. */
    static void rename(ProfileLayoutBinding b, String name) {
        tap(b.tvName);
        b.etInput.setText(name);
        tap(b.btnAction);
        waitUntil("out of editing after Save", () -> b.tvName.getVisibility() == View.VISIBLE && b.btnAction.getVisibility() == View.GONE);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
