package members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.RegularDialog;
import testing.AppTest;

/** The organisation profile: settings, feature plans and deleting the org. */
public class OrgProfileTest extends AppTest {

    /** Signs in, then opens the profile as the summary header does, with the home's single-org flag or another. */
    static QuariViaOrgProfileActivity open(Boolean singleOrg) {
        QuariViaActivity home = (QuariViaActivity) signIn(EMAIL, PASSWORD);
        waitUntil("the org home loaded", () -> home.orgComponent.getMUserProfile() != null && home.orgComponent.isRootHVInit());
        return (QuariViaOrgProfileActivity) start(new Intent(home, QuariViaOrgProfileActivity.class)
                .putExtra("isSingleOrg", singleOrg == null ? home.isSingleOrg : singleOrg));
    }

    static JsonArray orgs() {
        return standIns.cloud().state().getAsJsonObject("data").getAsJsonArray("/orgs");
    }

    static JsonObject org() {
        return orgs().get(0).getAsJsonObject();
    }

    static void pick(int index) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    @Test
    public void editsNameCountryAndTimeZone() {
        QuariViaOrgProfileActivity profile = open(null);
        assertEquals("Demo Org", profile.orgNameEdit.getText().toString());
        tap(profile.editButton);
        profile.orgNameEdit.setText("Renamed Org");
        tap(profile.countryLayout);
        int country = profile.countryList.get(0).equals(profile.countryText.getText().toString()) ? 1 : 0;
        pick(country);
        tap(profile.timezoneLayout);
        String zone = profile.timezoneUtil.getDisplayList().get(0);
        pick(0);
        tap(profile.saveButton);
        waitUntil("saved", () -> "Renamed Org".equals(org().get("name").getAsString()));
        assertEquals(profile.countryList.get(country), org().get("country").getAsString());
        assertEquals(profile.timezoneUtil.convertDisplay(zone).getId(), org().get("time_zone").getAsString());
        org().addProperty("name", "Demo Org");
    }

    @Test
    public void changesTheApFeaturePlanToPro() {
        QuariViaOrgProfileActivity profile = open(null);
        tap(profile.apCard);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // Only the AP card's row shows, its Pro check off on a Basic plan.
        assertEquals(android.view.View.GONE, sheet.findViewById(R.id.ll_switch).getVisibility());
        assertEquals(android.view.View.GONE, sheet.findViewById(R.id.iv_check_ap_pro).getVisibility());
        tap(sheet.findViewById(R.id.ll_ap));
        tap(sheet.findViewById(R.id.tv_positive));
        assertEquals(profile.getString(R.string.ChangeFeaturePlanTitle), profile.regularDialog.titleText.getText().toString());
        tap(profile.regularDialog.dialog.findViewById(R.id.tv_positive));
        waitUntil("the AP plan changed", () -> "pro".equals(org().get("ap_license_mode").getAsString()));
        assertEquals("free", org().get("switch_license_mode").getAsString());
        org().addProperty("ap_license_mode", "free");
    }

    @Test
    public void deletesOnlyAnEmptyOrgOfSeveral() {
        // The only org, or one with devices, is refused with the code's own message.
        QuariViaOrgProfileActivity single = open(null);
        tap(single.deleteButton);
        assertTrue(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString()
                .contains(single.getString(R.string.PathInUseAlert)));
        QuariViaOrgProfileActivity stocked = open(false);
        tap(stocked.deleteButton);
        assertEquals(stocked.getString(R.string.InventoryNotEmptyAlert),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());

        JsonObject saved = org().deepCopy();
        org().addProperty("inventory_count", 0);
        QuariViaOrgProfileActivity empty = open(false);
        tap(empty.deleteButton);
        assertTrue(empty.deleteDialog.isShowing());
        android.view.View positive = empty.deleteDialog.findViewById(R.id.tv_positive);
        ((CheckBox) empty.deleteDialog.findViewById(R.id.cb_confirm)).setChecked(true);
        ((CheckBox) empty.deleteDialog.findViewById(R.id.cb_confirm2)).setChecked(true);
        assertTrue(positive.isEnabled());
        tap(positive);
        waitUntil("deleted", empty::isFinishing);
        assertEquals(0, orgs().size());
        orgs().add(saved);
    }
}
