package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkFWUpgradeActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkFwUpgradeFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralMenuActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import clients.Session;
import testing.AppTest;

/** Firmware upgrade windows from the network general menu. */
public class FirmwareUpgradeTest extends AppTest {

    static CompoundButton day(NetworkFwUpgradeFragment fragment, int weekday) {
        RecyclerView rows = fragment.rvMaintenance;
        rows.scrollToPosition(weekday);
        idle(100);
        return rows.findViewHolderForAdapterPosition(weekday).itemView.findViewById(R.id.sw_weekday);
    }

    /** Opens the firmware upgrade windows from the network general menu, on the AP tab. */
    /** Picks the channel at the index in the version row's picker (0 Beta, 1 Stable). */
    private static void pickChannel(NetworkFwUpgradeFragment fragment, int index) {
        tap(fragment.tvVersion);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) picker.findViewById(R.id.picker_month)).setValue(index);
        tap(picker.findViewById(R.id.tv_apply));
    }

    private NetworkFWUpgradeActivity openApUpgrades() {
        Session.open();
        NetworkGeneralMenuActivity menu = (NetworkGeneralMenuActivity) start(RadioSettingsTest.gear(NetworkGeneralMenuActivity.class));
        tap(menu.findViewById(R.id.ll_firmware));
        NetworkFWUpgradeActivity firmware = (NetworkFWUpgradeActivity) start(shadowOf(menu).getNextStartedActivity());
        waitUntil("the upgrade windows", () -> firmware.loadingLayout.getVisibility() != View.VISIBLE
                && RadioSettingsTest.last("GET", "/policy/firmware-upgrades") != null);
        RadioSettingsTest.openTab(firmware.tabLayout.getTabAt(NetworkFWUpgradeActivity.apPageIndex), firmware.viewPager);
        return firmware;
    }

    /** A release of the 21st reads "21st" in the release notes, not "21th". */
    @Test
    public void releaseNotesGiveTheDayItsOrdinal() {
        JsonObject state = standIns.cloud().state();
        JsonObject policy;
        JsonObject saved;
        synchronized (state) {
            policy = state.getAsJsonObject("data").getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/policy/firmware-upgrades");
            saved = policy.deepCopy();
            // 2025-01-21 12:00 UTC: the 21st in any zone within eleven hours of UTC.
            policy.getAsJsonObject("ap_firmware_upgrade").add("firmwares", JsonParser.parseString(
                    "[{\"model\": \"AP-1000\", \"release\": [{\"version\": \"1.4.2\", \"modified_time\": \"1737460800000\"}]}]"));
        }
        try {
            NetworkFWUpgradeActivity firmware = openApUpgrades();
            NetworkFwUpgradeFragment ap = (NetworkFwUpgradeFragment) firmware.fragments.get(NetworkFWUpgradeActivity.apPageIndex);
            tap(ap.tvDetail);
            assertEquals("Jan-21st, 2025", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_date)).getText().toString());
        } finally {
            synchronized (state) {
                state.getAsJsonObject("data").add("/orgs/org-1/hvs/hv-1/networks/net-1/policy/firmware-upgrades", saved);
            }
        }
    }

    /** Discard in the dialog a tab change raises over unsaved edits closes the dialog and opens the tapped tab. */
    @Test
    public void discardOnATabChangeClosesTheDialogAndOpensTheTab() {
        NetworkFWUpgradeActivity firmware = openApUpgrades();
        tap(day((NetworkFwUpgradeFragment) firmware.fragments.get(NetworkFWUpgradeActivity.apPageIndex), 3));
        assertEquals(View.VISIBLE, firmware.applyLayout.getVisibility());
        tap(firmware.tabLayout.getTabAt(NetworkFWUpgradeActivity.switchPageIndex).view);
        assertTrue(firmware.unsavedDialog.dialog.isShowing());

        tap(firmware.unsavedDialog.negativeButton);
        assertFalse(firmware.unsavedDialog.dialog.isShowing());
        showPage(firmware.viewPager, NetworkFWUpgradeActivity.switchPageIndex);
        assertEquals(NetworkFWUpgradeActivity.switchPageIndex, firmware.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void movesTheApUpgradeWindowAndRunsAnUpgrade() {
        NetworkFWUpgradeActivity firmware = openApUpgrades();
        NetworkFwUpgradeFragment ap = (NetworkFwUpgradeFragment) firmware.fragments.get(NetworkFWUpgradeActivity.apPageIndex);
        assertEquals("Asia/Taipei", ap.tvTimezone.getText().toString());
        assertTrue(day(ap, 0).isChecked());

        tap(day(ap, 0));
        assertEquals(View.VISIBLE, ap.tvError.getVisibility());
        assertFalse(firmware.applyLayout.isEnabled());

        tap(day(ap, 3));
        assertEquals(View.GONE, ap.tvError.getVisibility());
        assertTrue(firmware.applyLayout.isEnabled());
        pickChannel(ap, 0);
        assertEquals(firmware.getString(R.string.Beta), ap.tvVersion.getText().toString());
        assertEquals(firmware.getString(R.string.settings_release_notes), ap.tvDetail.getText().toString());
        pickChannel(ap, 1);
        tap(firmware.applyLayout);
        waitUntil("the saved windows", () -> RadioSettingsTest.last("PATCH", "/policy/firmware-upgrades") != null
                && firmware.loadingLayout.getVisibility() != View.VISIBLE);
        JsonArray periods = JsonParser.parseString(RadioSettingsTest.last("PATCH", "/policy/firmware-upgrades").body).getAsJsonObject()
                .getAsJsonObject("ap_firmware_upgrade").getAsJsonArray("periods");
        assertFalse(periods.get(0).getAsJsonObject().get("is_enable").getAsBoolean());
        JsonObject wednesday = periods.get(3).getAsJsonObject();
        assertEquals("wednesday", wednesday.get("week_day").getAsString());
        assertTrue(wednesday.get("is_enable").getAsBoolean());
        assertTrue(day(ap, 3).isChecked());
        assertFalse(day(ap, 0).isChecked());
        assertEquals(View.INVISIBLE, firmware.applyLayout.getVisibility());

        tap(ap.btnUpgrade);
        waitUntil("the upgrade", () -> RadioSettingsTest.last("POST", "/networks/net-1/updateFirmware") != null
                && firmware.loadingLayout.getVisibility() != View.VISIBLE);
        JsonObject sent = JsonParser.parseString(RadioSettingsTest.last("POST", "/updateFirmware").body).getAsJsonObject();
        assertEquals("ap", sent.get("platform").getAsString());
        assertEquals("release", sent.get("version").getAsString());
        assertEquals(String.format(firmware.getString(R.string.FWUpgradingMessage), 2),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }
}
