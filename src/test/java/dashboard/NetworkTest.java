package dashboard;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;

import java.util.ArrayList;
import java.util.List;

import testing.AppTest;

/**
 * Base of the network and SSID tests: signs in to the org home the app opens, waits for its
 * hierarchy, and opens a network's dashboard as the home's monitor and summary do.
 */
public abstract class NetworkTest extends AppTest {
    public static final String ORG = "org-1";
    public static final String HV = "hv-1";
    public static final String NET = "net-1";

    /** The org home of the last openOrg. */
    public static QuariViaActivity home;

    /** Signs in and waits until the org home holds the org's hierarchy. */
    public static QuariViaActivity openOrg() {
        Activity next = signIn(EMAIL, PASSWORD);
        assertTrue(next.getClass().getName(), next instanceof QuariViaActivity);
        home = (QuariViaActivity) next;
        waitUntil("the hierarchy", () -> home.orgComponent.isRootHVInit());
        idle(1000);
        return home;
    }

    /** The dashboard of a network of the root hierarchy view, opened from the org home. */
    public static DashboardActivity openDashboard(String networkId, String name) {
        home.openDashboardForHv(HV, networkId, name, null);
        DashboardActivity dashboard = (DashboardActivity) follow(home);
        waitUntil("the dashboard's tabs", () -> dashboard.dashboardView.getFragment(0) != null);
        idle(500);
        return dashboard;
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE)
            return out;
        if (view instanceof TextView)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
