package members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melberel.melberelCloud.QuariVia.MemberInfoDialog;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;

import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ActivityBinding;
import testing.AppTest;

/** Org members, from the drawer's members item. */
public class MembersTest extends AppTest {

    static QuariViaMemberActivity openMembers() {
        QuariViaActivity home = (QuariViaActivity) signIn(EMAIL, PASSWORD);
        waitUntil("the org home loaded", () -> home.orgComponent.getMUserProfile() != null && home.orgComponent.isRootHVInit());
        ActivityBinding drawer = openDrawer(home);
        tap(drawer.memberView);
        idle(200);
        QuariViaMemberActivity members = (QuariViaMemberActivity) start(shadowOf(home).getNextStartedActivity());
        try {
            waitUntil("the members", () -> !members.members.isEmpty() && !members.swipeRefresh.isRefreshing());
        } catch (AssertionError e) {
            throw new AssertionError(members.members + " " + members.userRole + members.networks + members.orgComponent.getMUserProfile() + members.orgComponent.getOrgInfo() + (members.orgComponent == home.orgComponent), e);
        }
        return members;
    }

    static JsonArray overall() {
        return standIns.cloud().state().getAsJsonObject("data").getAsJsonArray("/orgs/org-1/memberships/overall");
    }

    static JsonObject member(String email) {
        for (JsonElement e : overall()) {
            if (email.equals(e.getAsJsonObject().get("email").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Picks an org role in the dialog's role picker: 0 none, 1 viewer, 2 admin. */
    static void pickRole(MemberInfoDialog dialog, int index) {
        tap(dialog.permissionLayout);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(index);
        tap(picker.findViewById(R.id.tv_apply));
    }

    static View row(QuariViaMemberActivity members, String email) {
        idle(100);
        for (int i = 0; i < members.recyclerView.getChildCount(); i++) {
            View row = members.recyclerView.getChildAt(i);
            if (members.memberAdapter.members.get(members.recyclerView.getChildAdapterPosition(row)).email.equals(email)) {
                return row.findViewById(R.id.cl_member);
            }
        }
        throw new AssertionError("no row " + email);
    }

    @Test
    public void invitesAMemberAsViewer() {
        QuariViaMemberActivity members = openMembers();
        int before = members.memberAdapter.getItemCount();
        assertEquals(View.VISIBLE, members.inviteText.getVisibility());
        tap(members.inviteText);
        MemberInfoDialog dialog = members.memberDialog;
        dialog.emailEdit.setText("members-new@pelvato.example");
        pickRole(dialog, 1);
        tap(dialog.inviteButton);
        waitUntil("the list reloaded", () -> members.memberAdapter.getItemCount() == before + 1);
        assertEquals("viewer", member("members-new@pelvato.example").getAsJsonObject("org").get("role").getAsString());
    }

    @Test
    public void changesARoleThenRemovesTheMember() {
        JsonObject saved = member("tfa@pelvato.example").deepCopy();
        QuariViaMemberActivity members = openMembers();
        tap(row(members, "tfa@pelvato.example"));
        MemberInfoDialog dialog = members.memberDialog;
        pickRole(dialog, 2);
        tap(dialog.saveButton);
        waitUntil("role saved", () -> "admin".equals(member("tfa@pelvato.example").getAsJsonObject("org").get("role").getAsString()));
        waitUntil("the list reloaded", () -> !members.swipeRefresh.isRefreshing());

        tap(row(members, "tfa@pelvato.example"));
        tap(members.memberDialog.deleteLayout);
        tap(members.progressHelper.dialog.findViewById(R.id.tv_positive));
        waitUntil("removed", () -> member("tfa@pelvato.example") == null);
        waitUntil("the list reloaded", () -> members.memberAdapter.getItemCount() == 1);
        overall().add(saved);
    }

    @Test
    public void givesAViewerAdminRightsOnOneNetwork() {
        QuariViaMemberActivity members = openMembers();
        tap(row(members, "tfa@pelvato.example"));
        MemberInfoDialog dialog = members.memberDialog;
        pickRole(dialog, 1);
        // Picking the role the member already holds changes nothing, so no save is offered yet.
        assertEquals(View.GONE, dialog.saveButton.getVisibility());
        RecyclerView networks = dialog.recyclerView;
        int at = -1;
        for (int i = 0; i < dialog.mAdapter.hierarchies.size(); i++) {
            at = "net-1".equals(dialog.mAdapter.hierarchies.get(i).getId()) ? i : at;
        }
        networks.scrollToPosition(at);
        idle(100);
        tap(networks.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.ll_permission));
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(1);
        tap(picker.findViewById(R.id.tv_apply));
        int sent = standIns.cloud().requests().size();
        tap(dialog.saveButton);
        waitUntil("the network role sent", () -> standIns.cloud().requests().stream().skip(sent).anyMatch(r -> r.method.equals("PATCH")
                && r.path.equals("/orgs/org-1/networks/memberships") && r.body.contains("tfa@pelvato.example")
                && r.body.contains("{\"id\":\"net-1\",\"hierarchy_view_id\":\"hv-1\",\"role\":\"admin\"}")));
        assertEquals("viewer", member("tfa@pelvato.example").getAsJsonObject("org").get("role").getAsString());
    }

    @Test
    public void enforcesTwoFactorForTheOrg() {
        refuseExit();
        QuariViaMemberActivity members = openMembers();
        tap(members.tfaLayout);
        tap(members.memberDialogCallback.actionButton);
        JsonObject org = standIns.cloud().state().getAsJsonObject("data").getAsJsonArray("/orgs").get(0).getAsJsonObject();
        waitUntil("2FA enforced", () -> org.get("is_tfa_enable").getAsBoolean());
        waitUntil("the app restarts", () -> shadowOf(members).getNextStartedActivity() != null);
        org.addProperty("is_tfa_enable", false);
    }

    /** A member whose name is one word shows that word's first letter as initials. */
    @Test
    public void showsTheInitialOfAOneWordName() {
        JsonObject cher = member("tfa@pelvato.example").deepCopy();
        cher.addProperty("id", "u-cher");
        cher.addProperty("name", "Cher");
        cher.addProperty("email", "cher@pelvato.example");
        overall().add(cher);
        try {
            QuariViaMemberActivity members = openMembers();
            assertEquals("C", ((TextView) row(members, "cher@pelvato.example").findViewById(R.id.tv_icon)).getText().toString());
        } finally {
            overall().remove(cher);
        }
    }
}
