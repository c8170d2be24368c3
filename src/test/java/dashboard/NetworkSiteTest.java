package dashboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.FabMenuBinding;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import my.dialog.NetworkSiteActivity;
import my.util.EzmUtils;
import standin.CloudServer;

/** Creating a network from the org home, and editing or deleting one in NetworkSiteActivity. */
public class NetworkSiteTest extends NetworkTest {

    /** A network with no devices, which may be deleted. */
    @BeforeClass
    public static void addEmptyNetwork() {
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            JsonArray networks = state.getAsJsonObject("data").getAsJsonArray("/orgs/org-1/hvs").get(0).getAsJsonObject().getAsJsonArray("networks");
            networks.add(JsonParser.parseString("{\"id\": \"net-dashboard-empty\", \"name\": \"Annex\", \"client_counts\": 0, \"ap_counts\": 0,"
                    + " \"switch_counts\": 0, \"skykey_counts\": 0, \"gateway_counts\": 0, \"parent_hierarchy_view_id\": \"hv-1\","
                    + " \"device_counts\": 0, \"country\": \"TW\", \"time_zone\": \"Asia/Taipei\", \"local_credential\": \"admin\","
                    + " \"users\": [], \"created_time\": 1735689600000, \"modified_time\": 1735689600000}"));
        }
    }

    static CloudServer.Recorded last(String method, String pathEnd) {
        CloudServer.Recorded found = null;
        for (CloudServer.Recorded r : standIns.cloud().requests())
            if (r.method.equals(method) && r.path.endsWith(pathEnd))
                found = r;
        return found;
    }

    /** Opens the org home's action menu with its own button, as a user does, and taps its "create network" entry. */
    static void tapCreateNetwork(QuariViaActivity home) {
        FloatingActionMenu menu = home.pagerController.fabMenu;
        FabMenuBinding fab = DataBindingUtil.getBinding((View) menu.getParent());
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getChildAt(i) != fab.addButton
                    && menu.getChildAt(i) != fab.editButton && menu.getChildAt(i) != fab.deleteButton)
                tap(menu.getChildAt(i));
        idle(1000);
        tap(fab.editButton);
    }

    @Test
    public void createsANetworkFromTheOrgHome() {
        QuariViaActivity home = openOrg();
        tapCreateNetwork(home);
        NetworkSiteActivity site = (NetworkSiteActivity) follow(home);
        idle(1000);
        assertEquals(site.getString(R.string.New_Network_Site), site.titleView.getText().toString());

        // No local user name: the screen's own message, and nothing is sent.
        site.nameEditText.setText("Branch Office");
        tap(site.saveView);
        idle(200);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(last("POST", "/hvs/hv-1/networks"));
        ShadowDialog.getLatestDialog().dismiss();

        site.userEditText.setText("branch");
        site.passwordEditText.setText("Branch-1");
        tap(site.saveView);
        waitUntil("the network created", () -> site.isFinishing());
        CloudServer.Recorded post = last("POST", "/hvs/hv-1/networks");
        assertTrue(post.body, post.body.contains("\"Branch Office\"") && post.body.contains("\"branch\""));
        Intent result = shadowOf(site).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(site).getResultCode());
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, shadowOf(site).getResultCode(), result);
        idle(2000);
        assertTrue(EzmUtils.getOrgIDInfo(ORG).getRootHV().getNetworkList().stream().anyMatch(n -> "Branch Office".equals(n.getName())));
    }

    @Test
    public void editsTheNetworkFromTheDashboardsCredentialWarning() {
        openOrg();
        DashboardActivity dashboard = openDashboard(NET, "Head Office");
        idle(1000);
        assertEquals(View.VISIBLE, dashboard.dashboardView.leftIcon.getVisibility());
        tap(dashboard.dashboardView.headerLayout);
        idle(200);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_change));
        NetworkSiteActivity site = (NetworkSiteActivity) follow(dashboard);
        waitUntil("the network's settings", () -> "Local-pass-1".equals(site.passwordEditText.getText().toString()));
        assertEquals("Head Office", site.nameEditText.getText().toString());

        site.nameEditText.setText("Main Office");
        site.userEditText.setText("office");
        site.passwordEditText.setText("Office-2");
        tap(site.saveView);
        waitUntil("the network saved", () -> site.isFinishing());
        CloudServer.Recorded patch = last("PATCH", "/networks/net-1");
        assertTrue(patch.body, patch.body.contains("\"Main Office\"") && patch.body.contains("\"Office-2\""));
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivityForResult().intent, shadowOf(site).getResultCode(), shadowOf(site).getResultIntent());
        idle(200);
        assertEquals("Main Office", dashboard.dashboardView.titleView.getText().toString());
        assertEquals(View.GONE, dashboard.dashboardView.leftIcon.getVisibility());
    }

    @Test
    public void deletesANetworkWithoutDevices() {
        openOrg();
        Intent it = new Intent(RuntimeEnvironment.getApplication(), NetworkSiteActivity.class);
        it.putExtra("PARAMS_ORG_ID", ORG);
        it.putExtra("PARAMS_HV_ID", HV);
        it.putExtra("PARAMS_IS_EDIT_MODE", true);
        it.putExtra("PARAMS_NETWORK_INFO", EzmUtils.getOrgIDInfo(ORG).getNetwork(HV, "net-dashboard-empty"));
        NetworkSiteActivity site = (NetworkSiteActivity) start(it);
        idle(1000);
        tap(site.deleteButton);
        idle(200);
        assertTrue(texts(site.extraDialog.dialog.getWindow().getDecorView()).contains("Delete the network site Annex?"));
        tap(site.extraDialog.positiveButton);
        waitUntil("the network deleted", () -> site.isFinishing());
        assertNotNull(last("DELETE", "/networks/net-dashboard-empty"));
        assertTrue(shadowOf(site).getResultIntent().getBooleanExtra("PARAMS_IS_DELETED", false));
    }
}
