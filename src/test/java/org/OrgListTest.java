package org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.OrgListBinding;
import app.ui.OrgListAdapter;
import my.DataBase.CloudDataBase;
import my.util.EzmUtils;
import standin.CloudServer;
import testing.AppTest;

/** The org list a user with several organisations reaches after signing in. */
public class OrgListTest extends AppTest {

    @BeforeClass
    public static void addSecondOrg() {
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").getAsJsonArray("/orgs").add(JsonParser.parseString(
                    "{\"id\": \"org-second\", \"name\": \"Second Org\", \"network_count\": 0, \"inventory_count\": 0,"
                    + " \"managed_count\": 0, \"country\": \"TW\", \"time_zone\": \"Asia/Taipei\", \"is_tfa_enable\": false,"
                    + " \"users\": [{\"id\": \"u-demo\", \"email\": \"demo@pelvato.example\", \"role\": \"admin\"}],"
                    + " \"created_time\": 1735689600000, \"modified_time\": 1735689600000}"));
        }
    }

    /** Each test starts as a fresh process would: no screens or database of an earlier test. */
    @Before
    public void freshProcess() {
        synchronized (EzmApplication.activityStack) {
            EzmApplication.activityStack.clear();
        }
        CloudDataBase.instance = null;
    }

    static OrgListActivity orgList() {
        Activity next = signIn(EMAIL, PASSWORD);
        assertTrue(next.getClass().getName(), next instanceof OrgListActivity);
        OrgListActivity list = (OrgListActivity) next;
        waitUntil("the org list", () -> list.orgListTask == null && list.presenter.adapter.getItemCount() > 1);
        idle(500);
        return list;
    }

    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((OrgListAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i))).nameText.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void pickAnOrganisationOpensItsHome() {
        OrgListActivity list = orgList();
        waitUntil("the unread badge", () -> ((OrgListAdapter.ViewHolder) list.presenter.recycler.getChildViewHolder(
                row(list.presenter.recycler, "Demo Org"))).badgeText.getVisibility() == View.VISIBLE);
        TextView demoBadge = ((OrgListAdapter.ViewHolder) list.presenter.recycler.getChildViewHolder(row(list.presenter.recycler, "Demo Org"))).badgeText;
        assertEquals("1", demoBadge.getText().toString());
        assertEquals(View.GONE, ((OrgListAdapter.ViewHolder) list.presenter.recycler.getChildViewHolder(row(list.presenter.recycler, "Second Org"))).badgeText.getVisibility());
        tap(row(list.presenter.recycler, "Second Org"));
        Intent home = shadowOf(list).getNextStartedActivity();
        assertEquals(QuariViaActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("org-second", EzmUtils.getOrgIDSelected());
    }

    @Test
    public void createAnOrganisationWithItsFirstNetwork() {
        OrgListActivity list = orgList();
        OrgListBinding binding = DataBindingUtil.getBinding(((android.view.ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0));
        tap(binding.addButton);
        idle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View create = sheet.findViewById(R.id.tv_positive);
        EditText name = sheet.findViewById(R.id.et_name);
        name.requestFocus();
        name.setText("  ");
        assertFalse(create.isEnabled());
        name.setText("Field Org");
        assertTrue(create.isEnabled());
        tap(sheet.findViewById(R.id.cl_region));
        String country = list.countries.get(1);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(country, ((TextView) sheet.findViewById(R.id.tv_region)).getText().toString());
        tap(create);
        waitUntil("the new org listed", () -> list.presenter.findOrgById(newOrgId()) != null);
        String orgId = newOrgId();
        assertTrue(standIns.cloud().requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/orgs")
                && r.body.contains("\"country\":\"" + country + "\"") && r.body.contains("\"time_zone\":\"")));
        assertTrue(standIns.cloud().requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.matches("/orgs/" + orgId + "/hvs/[^/]+/networks")));
    }

    static String newOrgId() {
        for (CloudServer.Recorded r : standIns.cloud().requests()) {
            if (r.method.equals("POST") && r.path.equals("/orgs") && r.body.contains("Field Org")) {
                JsonObject state = standIns.cloud().state();
                synchronized (state) {
                    for (com.google.gson.JsonElement org : state.getAsJsonObject("data").getAsJsonArray("/orgs")) {
                        if ("Field Org".equals(org.getAsJsonObject().get("name").getAsString())) {
                            return org.getAsJsonObject().get("id").getAsString();
                        }
                    }
                }
            }
        }
        return "none";
    }
}
