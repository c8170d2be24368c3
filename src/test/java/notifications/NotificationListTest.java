package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.Notification.NotificationListActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.OverviewBinding;
import app.ui.CardViewModel;
import app.ui.NotificationFilterAdapter;
import testing.AppTest;

/** The notification list, opened with the bell of the org home. */
public class NotificationListTest extends AppTest {

    /** note-1 (Dock AP offline) points at its access point. */
    @BeforeClass
    public static void pointAtDevice() {
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").getAsJsonObject("/users/u-demo/notifications/orgs/org-1").getAsJsonArray("notifications")
                    .get(0).getAsJsonObject().getAsJsonObject("data").addProperty("jump_to", "device_ap");
            // A second org of the user, with a notification of its own.
            state.getAsJsonObject("data").getAsJsonObject("/users/u-demo/notifications/summary").getAsJsonArray("orgs").add(JsonParser.parseString(
                    "{\"id\": \"notifications-org\", \"name\": \"Lab Org\", \"unread_count\": 1, \"read_count\": 0, \"notifications\": []}"));
            state.getAsJsonObject("data").add("/users/u-demo/notifications/orgs/notifications-org", JsonParser.parseString(
                    "{\"size\": 1, \"notifications\": [{\"id\": \"notifications-lab-1\", \"event\": \"device_offline\", \"is_read\": false,"
                    + " \"category\": \"device\", \"date\": 1735689700000, \"priority\": \"warning\", \"sub_type\": \"status\","
                    + " \"data\": {\"org_name\": \"Lab Org\", \"org_id\": \"notifications-org\", \"device_name\": \"Lab AP\"}}]}"));
            unread = state.getAsJsonObject("data").deepCopy();
        }
    }

    /** The cloud's notifications as the class set them up, all unread. */
    static JsonObject unread;

    /**
     * Each test starts as a fresh process would: no screens of an earlier test in the app's stack,
     * and the notifications unread again (opening one marks it read).
     */
    @Before
    public void freshStack() {
        synchronized (EzmApplication.activityStack) {
            EzmApplication.activityStack.clear();
        }
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            for (String key : unread.keySet()) {
                if (key.startsWith("/users/u-demo/notifications/")) state.getAsJsonObject("data").add(key, unread.get(key).deepCopy());
            }
        }
    }

    static NotificationListActivity openList(QuariViaActivity home) {
        tap(((OverviewBinding) drawer(home).fabBinding.includedBinding).textSubtitle);
        NotificationListActivity list = (NotificationListActivity) start(shadowOf(home).getNextStartedActivity());
        waitUntil("the notifications", () -> list.currentTask == null);
        idle(300);
        return list;
    }

    static QuariViaActivity home() {
        QuariViaActivity home = (QuariViaActivity) signIn(EMAIL, PASSWORD);
        waitUntil("the hierarchy", () -> home.orgComponent.isRootHVInit());
        return home;
    }

    @Test
    public void listFiltersUnreadAndMarksRead() {
        NotificationListActivity list = openList(home());
        CardViewModel cards = list.presenter.adapter;
        assertEquals(2, cards.getItemCount());
        assertEquals("(1)", list.presenter.totalLabel.getText().toString());

        tap(list.presenter.unreadCheckBox);
        idle(300);
        assertEquals(1, cards.getItemCount());
        assertEquals("note-1", cards.notifications.get(0).id);

        tap(list.presenter.recyclerView.getChildAt(0));
        waitUntil("the read mark sent", () -> standIns.cloud().requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.endsWith("/notifications/commitments") && r.body.contains("note-1")));
        waitUntil("no unread left", () -> "(0)".equals(list.presenter.totalLabel.getText().toString()));
    }

    /** A notification that carries no priority is listed too, with the default look. */
    @Test
    public void notificationWithoutPriorityIsListed() {
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").getAsJsonObject("/users/u-demo/notifications/orgs/org-1").getAsJsonArray("notifications")
                    .get(1).getAsJsonObject().remove("priority");
        }
        NotificationListActivity list = openList(home());
        assertEquals(2, list.presenter.adapter.getItemCount());
        assertEquals(2, list.presenter.recyclerView.getChildCount());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            titles.append(((CardViewModel.NotificationViewHolder) list.presenter.recyclerView
                    .findViewHolderForAdapterPosition(i)).titleView.getText()).append('\n');
        }
        assertTrue(titles.toString(), titles.toString().contains("Device Online"));
    }

    @Test
    public void filterListsTheChosenOrganisation() {
        NotificationListActivity list = openList(home());
        tap(list.binding.layoutFilter);
        Dialog filter = ShadowDialog.getLatestDialog();
        tap(filter.findViewById(R.id.btn_clear_all));
        assertFalse(filter.findViewById(R.id.btn_ok).isEnabled());
        RecyclerView orgs = filter.findViewById(R.id.recyclerview);
        idle(100);
        for (int i = 0; i < orgs.getChildCount(); i++) {
            NotificationFilterAdapter.ViewHolder row = (NotificationFilterAdapter.ViewHolder) orgs.getChildViewHolder(orgs.getChildAt(i));
            if ("Lab Org".equals(row.contentText.getText().toString())) {
                tap(row.itemView);
            }
        }
        tap(filter.findViewById(R.id.btn_ok));
        waitUntil("the org's notifications", () -> list.currentTask == null);
        idle(300);
        assertEquals("Lab Org", list.presenter.orgLabel.getText().toString());
        assertEquals(1, list.presenter.adapter.getItemCount());
        assertEquals("notifications-lab-1", list.presenter.adapter.notifications.get(0).id);
    }

    @Test
    public void notificationOpensItsDeviceInTheNetworkDashboard() {
        QuariViaActivity home = home();
        NotificationListActivity list = openList(home);
        tap(list.presenter.recyclerView.getChildAt(0)); // the row opens to show its details
        idle(500);
        CardViewModel.NotificationViewHolder first = (CardViewModel.NotificationViewHolder) list.presenter.recyclerView
                .findViewHolderForAdapterPosition(0);
        tap(first.actionButton);
        Intent dashboard = shadowOf(home).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertTrue(dashboard.getBooleanExtra("notificationDirect", false));
        assertEquals("device_ap", dashboard.getStringExtra("app_destination"));
        assertEquals("ap-3", dashboard.getStringExtra("deviceId"));
        assertEquals("net-2", dashboard.getStringExtra("networkId"));

        // The dashboard jumps on to the access point's own detail screen.
        DashboardActivity network = (DashboardActivity) start(dashboard);
        Intent[] detail = new Intent[1];
        waitUntil("the device detail", () -> {
            Intent next = shadowOf(network).getNextStartedActivity();
            if (next != null && DashboardDeviceDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                detail[0] = next;
            }
            return detail[0] != null;
        });
        assertEquals("ap-3", detail[0].getStringExtra("deviceId"));
    }
}
