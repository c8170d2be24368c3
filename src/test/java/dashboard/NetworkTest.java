package dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorsara.util.pelvato.model.OrgHierarchy;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;

import org.robolectric.RuntimeEnvironment;

import my.util.EzmConfigs;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import testing.AppTest;

/**
 * Base of the network and SSID job tests: signs in through the login screen, loads the org's
 * hierarchy as the org home does on its start, and opens a dashboard with the extras that
 * QuariViaActivity.openDashboard puts.
 */
public abstract class NetworkTest extends AppTest {
    public static final String ORG = "org-1";
    public static final String HV = "hv-1";
    public static final String NET = "net-1";

    /** Signs in and loads the org hierarchy into the session's org cache. */
    public static void openOrg() {
        Activity_Login login = launchLogin();
        login.loginWithTarget(EMAIL, PASSWORD, false, null, null, EzmConfigs.LoginTarget.Product);
        waitUntil("the org home", () -> shadowOf(login).getNextStartedActivity() != null);
        EzmUtils.setOrgIDSelected(ORG);
        EzmUtils.getOrgIDInfo(ORG).setHVList(EzmGsonUtils.parseJsonListResult(OrgHierarchy[].class,
                EzmUtils.getEzmClient().listHvs(ORG, null)).list);
    }

    /** The dashboard of a network, or with a null networkId of the whole org. */
    public static DashboardActivity openDashboard(String networkId, String name) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class);
        it.putExtra("orgId", ORG);
        if (networkId != null)
            it.putExtra("networkId", networkId);
        it.putExtra("name", name);
        it.putExtra("type", (String) null);
        it.putExtra("hvId", HV);
        return (DashboardActivity) start(it);
    }
}
