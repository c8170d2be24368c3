package org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        ((QuariViaFragmentBinding) DataBindingUtil.getBinding(home.orgFragment.getView())).layoutGateway.performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.down_name).performClick();
        sort.findViewById(R.id.btn_ok).performClick();
        idle(300);
        java.util.Collections.reverse(before);
        assertEquals(before, networkNames(list));
    }

    @Test
    public void monitorTabOpensNetworkDashboardAndHierarchy() {
        QuariViaActivity home = home();
        home.pagerController.selectTab(home.pagerController.monitorTab);
        idle(500);
        RecyclerView list = home.hierarchyFragment.getView().findViewById(R.id.rv);
        row(list, R.id.textview_network_name, "Warehouse").performClick();
        Intent dashboard = shadowOf(home).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("net-2", dashboard.getStringExtra("networkId"));

        row(list, R.id.textview_hv_name, "North Region").findViewById(R.id.iv_next).performClick();
        QuariViaHierarchyList sites = (QuariViaHierarchyList) start(shadowOf(home).getNextStartedActivity());
        RecyclerView siteList = sites.presenter.recyclerView;
        row(siteList, R.id.textview_network_name, "Branch").performClick();
        Intent branch = shadowOf(sites).getNextStartedActivity();
        assertNotNull(branch);
        assertEquals("net-org-branch", branch.getStringExtra("networkId"));
    }

    static ActivityBinding drawer(Activity home) {
        return DataBindingUtil.getBinding(((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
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

    static String opened(Activity from, View item) {
        item.performClick();
        idle(200);
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void drawerAndToolbarItemsOpenTheirScreens() {
        QuariViaActivity home = home();
        ActivityBinding drawer = drawer(home);
        OverviewBinding toolbar = (OverviewBinding) drawer.fabBinding.includedBinding;
        toolbar.iconClear.performClick();
        for (int frame = 0; frame < 40; frame++) {
            drawer.drawerLayout.computeScroll();
            idle(20);
        }
        assertTrue(drawer.drawerLayout.isDrawerOpen(drawer.navigationView));
        // The seed org is free: its Backups entry is dimmed and opens nothing.
        assertFalse(drawer.professionalLayout.isEnabled());
        assertNull(opened(home, drawer.professionalLayout));
        assertEquals(QuariViaMemberActivity.class.getName(), opened(home, drawer.memberView));
        assertEquals(QuariViaSupportActivity.class.getName(), opened(home, drawer.supportView));
        assertEquals(NotificationListActivity.class.getName(), opened(home, drawer.itemView6));
        assertEquals(NotificationListActivity.class.getName(), opened(home, toolbar.textSubtitle));
        assertEquals(UserProfileActivity.class.getName(), opened(home, drawer.profileView));
        assertEquals(TaskActivity.class.getName(), opened(home, toolbar.iconMenu));
        drawer.itemView4.performClick();
        assertEquals(home.pagerController.monitorTab, home.pagerController.viewPager.getCurrentItem());
        drawer.refreshView.performClick();
        assertEquals(home.pagerController.homeTab, home.pagerController.viewPager.getCurrentItem());
        toolbar.iconFilter.performClick();
        assertTrue(home.pagerController.searchMode);
        assertEquals(OrgListActivity.class.getName(), opened(home, first(drawer.navigationView, androidx.cardview.widget.CardView.class)));
        assertTrue(home.isFinishing());
    }

    @Test
    public void logOutFromProfileReturnsToSignIn() {
        QuariViaActivity home = home();
        drawer(home).profileView.performClick();
        idle(200);
        UserProfileActivity profile = (UserProfileActivity) start(shadowOf(home).getNextStartedActivity());
        UserProfileBinding binding = DataBindingUtil.getBinding(((android.view.ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0));
        binding.logoutButton.performClick();
        idle(200);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        waitUntil("home closed", home::isFinishing);
        assertTrue(profile.isFinishing());
        // What stays open is the sign-in screen the app started from.
        java.util.List<Activity> open = new java.util.ArrayList<>();
        EzmApplication.activityStack.forEach(r -> { if (r.get() != null && !r.get().isFinishing()) open.add(r.get()); });
        assertEquals(1, open.size());
        assertTrue(open.get(0) instanceof Activity_Login);
    }
}
