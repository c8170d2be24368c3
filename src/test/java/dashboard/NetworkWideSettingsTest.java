package dashboard;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.NetworkAccessInfoActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGatewaySettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfacesFragment;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Screens of the dashboard's gear opened as its rows open them: the access lists and the gateway settings. */
public class NetworkWideSettingsTest extends NetworkTest {

    /** The gear shows on the device tab: a user opens that tab first. */
    static void openRow(DashboardActivity d, int row) {
        tap(d.findViewById(R.id.navigation_device));
        tap(d.dashboardView.networkIcon);
        idle(100);
        Dialog menu = ShadowDialog.getLatestDialog();
        tap(menu.findViewById(row));
    }

    @Test
    public void accessRowListsTheBlockedClientsAndGatewayRowOpensItsSettings() {
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").add("/orgs/org-1/hvs/hv-1/networks/net-1/policy/aps/acls/clients", JsonParser.parseString(
                    "{\"size\": 1, \"clients\": [{\"mac\": \"a4:5e:60:00:00:01\", \"device_name\": \"Dana's Phone\", \"access\": \"block\", \"scope\": \"network\", \"ssid_profiles\": []}]}"));
        }
        openOrg();
        DashboardActivity d = openDashboard(NET, "Head Office");
        idle(1000);
        openRow(d, R.id.cl_access);
        NetworkAccessInfoActivity lists = (NetworkAccessInfoActivity) follow(d);
        waitUntil("both lists", () -> lists.vipChanged && lists.loadingLayout.getVisibility() != View.VISIBLE);
        assertTrue(texts(lists.fragments.get(0).getView()).contains("Dana's Phone"));
        assertFalse(texts(lists.fragments.get(1).getView()).contains("Dana's Phone"));

        openRow(d, R.id.tv_gateway);
        NetworkGatewaySettingActivity gateway = (NetworkGatewaySettingActivity) follow(d);
        idle(500);
        Fragment host = gateway.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        tap(host.getChildFragmentManager().getPrimaryNavigationFragment().getView().findViewById(R.id.cl_interface));
        idle(200);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof InterfacesFragment);
    }
}
