package members;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;


import com.google.gson.JsonObject;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.melberel.pelvato.R;

import org.junit.Test;

import app.databinding.ActivityBinding;
import testing.AppTest;

/** Leaving an org: an admin who did not create the org removes themselves and is signed out. */
public class LeaveOrgTest extends AppTest {

    @Test
    public void anAdminLeavesTheOrgAndIsSignedOut() {
        refuseExit();
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonArray("accounts").get(1).getAsJsonObject().addProperty("tfa_enable", false);
            state.getAsJsonObject("data").getAsJsonArray("/orgs").get(0).getAsJsonObject().getAsJsonArray("users")
                    .get(1).getAsJsonObject().addProperty("role", "admin");
            MembersTest.member("tfa@pelvato.example").getAsJsonObject("org").addProperty("role", "admin");
        }
        QuariViaActivity home = (QuariViaActivity) signIn("tfa@pelvato.example", "Tfa-pass-1");
        waitUntil("the org home loaded", () -> home.orgComponent.getMUserProfile() != null && home.orgComponent.isRootHVInit());
        ActivityBinding drawer = openDrawer(home);
        tap(drawer.memberView);
        QuariViaMemberActivity members = (QuariViaMemberActivity) follow(home);
        waitUntil("the members", () -> !members.members.isEmpty() && !members.swipeRefresh.isRefreshing());

        tap(MembersTest.row(members, "tfa@pelvato.example"));
        assertEquals(View.VISIBLE, members.memberDialog.deleteLayout.getVisibility());
        tap(members.memberDialog.deleteLayout);
        tap(members.progressHelper.dialog.findViewById(R.id.tv_positive));
        waitUntil("left", () -> MembersTest.member("tfa@pelvato.example") == null);
        waitUntil("signed out", () -> {
            android.content.Intent next = shadowOf(members).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(Activity_Login.class.getName());
        });
    }
}
