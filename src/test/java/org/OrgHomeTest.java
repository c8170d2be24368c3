package org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaHierarchyList;
import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.Notification.NotificationListActivity;
import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaSupportActivity;
import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.melberel.melberelCloud.report.TaskActivity;
import com.melberel.pelvato.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ActivityBinding;
import app.databinding.OverviewBinding;
import app.databinding.QuariViaFragmentBinding;
import app.databinding.UserProfileBinding;
import testing.AppTest;

/** The org home (QuariViaActivity) reached by signing in: summary, monitor tab, hierarchy views. */
public class OrgHomeTest extends AppTest {

    /** A sub-site "North Region" under the root hv, holding the network "Branch". */
    @BeforeClass
    public static void addSubSite() {
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            JsonArray hvs = state.getAsJsonObject("data").getAsJsonArray("/orgs/org-1/hvs");
            hvs.get(0).getAsJsonObject().getAsJsonArray("hierarchy_views").add("hv-org-north");
            hvs.add(JsonParser.parseString("{\"id\": \"hv-org-north\", \"name\": \"North Region\", \"org_id\": \"org-1\","
                    + " \"parent_hierarchy_view_id\": \"hv-1\", \"hierarchy_views\": [], \"networks\": [{\"id\": \"net-org-branch\","
                    + " \"name\": \"Branch\", \"client_counts\": 0, \"ap_counts\": 4, \"switch_counts\": 0, \"skykey_counts\": 0,"
                    + " \"gateway_counts\": 0, \"parent_hierarchy_view_id\": \"hv-org-north\", \"device_counts\": 4,"
                    + " \"created_time\": 1735689600000, \"modified_time\": 1735689600000}],"
                    + " \"created_time\": 1735689600000, \"modified_time\": 1735689600000}"));
        }
    }

    /** Each test starts as a fresh process would: no screens of an earlier test in the app's stack. */
    @Before
    public void freshStack() {
        synchronized (EzmApplication.activityStack) {
            EzmApplication.activityStack.clear();
        }
    }

    static QuariViaActivity home() {
        Activity next = signIn(EMAIL, PASSWORD);
        assertTrue(next.getClass().getName(), next instanceof QuariViaActivity);
        QuariViaActivity home = (QuariViaActivity) next;
        waitUntil("the hierarchy", () -> home.orgComponent.isRootHVInit());
        idle(1000);
        return home;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of a RecyclerView whose text view `id` reads `name`. */
    static View row(RecyclerView list, int id, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && name.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void summaryCountsDevicesByType() {
        QuariViaActivity home = home();
        View summary = home.orgFragment.getView();
        assertEquals("3", text(summary, R.id.textview_ap_count));
        assertEquals("1", text(summary, R.id.textview_switch_count));
        assertEquals("1", text(summary, R.id.textview_gateway_count));
        assertEquals("2", text(summary, R.id.textview_network_count));
    }

    @Test
    public void siteRowAddsTheGatewaysOfItsSubSites() {
        // "North Depot" under "North Region", with 2 gateways; North Region's own Branch has none.
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            JsonArray hvs = state.getAsJsonObject("data").getAsJsonArray("/orgs/org-1/hvs");
            hvs.get(1).getAsJsonObject().getAsJsonArray("hierarchy_views").add("hv-org-depot");
            hvs.add(JsonParser.parseString("{\"id\": \"hv-org-depot\", \"name\": \"North Depot\", \"org_id\": \"org-1\","
                    + " \"parent_hierarchy_view_id\": \"hv-org-north\", \"hierarchy_views\": [], \"networks\": [{\"id\": \"net-org-depot\","
                    + " \"name\": \"Depot\", \"client_counts\": 0, \"ap_counts\": 0, \"switch_counts\": 0, \"skykey_counts\": 0,"
                    + " \"gateway_counts\": 2, \"parent_hierarchy_view_id\": \"hv-org-depot\", \"device_counts\": 2,"
                    + " \"created_time\": 1735689600000, \"modified_time\": 1735689600000}],"
                    + " \"created_time\": 1735689600000, \"modified_time\": 1735689600000}"));
        }
        QuariViaActivity home = home();
        RecyclerView list = home.orgFragment.presenter.recyclerView;
        assertEquals("2", text(row(list, R.id.textview_hv_name, "North Region"), R.id.textview_gateways_count));
    }

    /** The network names the list shows, top to bottom. */
    static java.util.List<String> networkNames(RecyclerView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.textview_network_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void summarySortReversesTheNetworkOrder() {
        QuariViaActivity home = home();
        RecyclerView list = home.orgFragment.presenter.recyclerView;
        java.util.List<String> before = networkNames(list);
        assertEquals(2, before.size());
        tap(((QuariViaFragmentBinding) DataBindingUtil.getBinding(home.orgFragment.getView())).layoutGateway);
        Dialog sort = ShadowDialog.getLatestDialog();
        tap(sort.findViewById(R.id.down_name));
        tap(sort.findViewById(R.id.btn_ok));
        idle(300);
        java.util.Collections.reverse(before);
        assertEquals(before, networkNames(list));
    }

    @Test
    public void monitorTabOpensNetworkDashboardAndHierarchy() {
        QuariViaActivity home = home();
        tap(openDrawer(home).itemView4);
        drawFrames(home);
        RecyclerView list = home.hierarchyFragment.getView().findViewById(R.id.rv);
        tap(row(list, R.id.textview_network_name, "Warehouse"));
        Intent dashboard = shadowOf(home).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("net-2", dashboard.getStringExtra("networkId"));

        tap(row(list, R.id.textview_hv_name, "North Region").findViewById(R.id.iv_next));
        QuariViaHierarchyList sites = (QuariViaHierarchyList) start(shadowOf(home).getNextStartedActivity());
        RecyclerView siteList = sites.presenter.recyclerView;
        tap(row(siteList, R.id.textview_network_name, "Branch"));
        Intent branch = shadowOf(sites).getNextStartedActivity();
        assertNotNull(branch);
        assertEquals("net-org-branch", branch.getStringExtra("networkId"));
    }

    static View first(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = first(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String opened(QuariViaActivity from, View item) {
        tap(item);
        drawFrames(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void drawerAndToolbarItemsOpenTheirScreens() {
        QuariViaActivity home = home();
        ActivityBinding drawer = openDrawer(home);
        OverviewBinding toolbar = (OverviewBinding) drawer.fabBinding.includedBinding;
        // The seed org is free: its Backups entry is dimmed and disabled, so a tap opens nothing.
        assertFalse(drawer.professionalLayout.isEnabled());
        assertEquals(QuariViaMemberActivity.class.getName(), opened(home, drawer.memberView));
        assertEquals(QuariViaSupportActivity.class.getName(), opened(home, openDrawer(home).supportView));
        assertEquals(NotificationListActivity.class.getName(), opened(home, toolbar.textSubtitle));
        assertEquals(NotificationListActivity.class.getName(), opened(home, openDrawer(home).itemView6));
        assertEquals(UserProfileActivity.class.getName(), opened(home, drawer.profileView)); // the drawer stayed open
        tap(openDrawer(home).itemView4);
        drawFrames(home);
        assertEquals(home.pagerController.monitorTab, home.pagerController.viewPager.getCurrentItem());
        tap(openDrawer(home).itemView8); // the report tab shows the report tasks button
        drawFrames(home);
        assertEquals(TaskActivity.class.getName(), opened(home, toolbar.iconMenu));
        tap(openDrawer(home).refreshView);
        drawFrames(home);
        assertEquals(home.pagerController.homeTab, home.pagerController.viewPager.getCurrentItem());
        tap(openDrawer(home).selectTabView); // the inventory tab shows the search button
        drawFrames(home);
        tap(toolbar.iconFilter);
        assertTrue(home.pagerController.searchMode);
        assertEquals(OrgListActivity.class.getName(), opened(home, first(openDrawer(home).navigationView, androidx.cardview.widget.CardView.class)));
        assertTrue(home.isFinishing());
    }

    @Test
    public void logOutFromProfileReturnsToSignIn() {
        QuariViaActivity home = home();
        tap(openDrawer(home).profileView);
        drawFrames(home);
        UserProfileActivity profile = (UserProfileActivity) start(shadowOf(home).getNextStartedActivity());
        UserProfileBinding binding = DataBindingUtil.getBinding(((android.view.ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0));
        tap(binding.logoutButton);
        idle(200);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        waitUntil("home closed", home::isFinishing);
        assertTrue(profile.isFinishing());
        // What stays open is the sign-in screen the app started from.
        java.util.List<Activity> open = new java.util.ArrayList<>();
        EzmApplication.activityStack.forEach(r -> { if (r.get() != null && !r.get().isFinishing()) open.add(r.get()); });
        assertEquals(1, open.size());
        assertTrue(open.get(0) instanceof Activity_Login);
    }
}
