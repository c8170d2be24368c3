package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingsActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralMenuActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import clients.Session;
import testing.AppTest;

/** Alert settings from the network general menu. */
public class AlertSettingsTest extends AppTest {

    @Test
    public void turnsOffTheApOfflineAlertOfAFreeOrg() {
        Session.open();
        NetworkGeneralMenuActivity menu = (NetworkGeneralMenuActivity) start(RadioSettingsTest.gear(NetworkGeneralMenuActivity.class));
        tap(menu.findViewById(R.id.ll_alert_settings));
        NetworkAlertSettingsActivity alerts = (NetworkAlertSettingsActivity) start(shadowOf(menu).getNextStartedActivity());
        waitUntil("the alert settings", () -> alerts.loadingLayout.getVisibility() != View.VISIBLE
                && RadioSettingsTest.last("GET", "/policy/alerts") != null);
        RadioSettingsTest.openTab(alerts.tabLayout.getTabAt(NetworkAlertSettingsActivity.apTabIndex), alerts.viewPager);
        assertEquals(NetworkAlertSettingsActivity.apTabIndex, alerts.tabLayout.getSelectedTabPosition());
        NetworkAlertSettingFragment ap = (NetworkAlertSettingFragment) alerts.fragments.get(NetworkAlertSettingsActivity.apTabIndex);
        assertTrue(ap.cbOffline.isChecked());
        assertEquals("10", ap.tvMinute.getText().toString());
        assertFalse(ap.cbRogue.isEnabled());

        tap(ap.cbOffline);
        assertEquals(View.VISIBLE, alerts.applyLayout.getVisibility());
        assertEquals(NetworkAlertSettingsActivity.apTabIndex, alerts.tabLayout.getSelectedTabPosition());
        tap(alerts.applyLayout);
        waitUntil("the saved alerts", () -> RadioSettingsTest.last("PATCH", "/policy/alerts") != null
                && alerts.loadingLayout.getVisibility() != View.VISIBLE);
        JsonObject sent = JsonParser.parseString(RadioSettingsTest.last("PATCH", "/policy/alerts").body).getAsJsonObject();
        assertTrue(sent.toString(), sent.has("ap_alert"));
        assertFalse(sent.getAsJsonObject("ap_alert").getAsJsonObject("offline_setting").get("is_enable").getAsBoolean());
        assertFalse(sent.has("switch_alert"));
        assertFalse(ap.cbOffline.isChecked());
        assertEquals(View.INVISIBLE, alerts.applyLayout.getVisibility());
    }

    /** Discard in the dialog a tab change raises over unsaved edits closes the dialog and opens the tapped tab. */
    @Test
    public void discardOnATabChangeClosesTheDialogAndOpensTheTab() {
        Session.open();
        NetworkGeneralMenuActivity menu = (NetworkGeneralMenuActivity) start(RadioSettingsTest.gear(NetworkGeneralMenuActivity.class));
        tap(menu.findViewById(R.id.ll_alert_settings));
        NetworkAlertSettingsActivity alerts = (NetworkAlertSettingsActivity) start(shadowOf(menu).getNextStartedActivity());
        waitUntil("the alert settings", () -> alerts.loadingLayout.getVisibility() != View.VISIBLE
                && RadioSettingsTest.last("GET", "/policy/alerts") != null);
        RadioSettingsTest.openTab(alerts.tabLayout.getTabAt(NetworkAlertSettingsActivity.apTabIndex), alerts.viewPager);
        tap(((NetworkAlertSettingFragment) alerts.fragments.get(NetworkAlertSettingsActivity.apTabIndex)).cbOffline);
        tap(alerts.tabLayout.getTabAt(NetworkAlertSettingsActivity.switchTabIndex).view);
        assertTrue(alerts.unsavedDialog.dialog.isShowing());

        tap(alerts.unsavedDialog.negativeButton);
        assertFalse(alerts.unsavedDialog.dialog.isShowing());
        showPage(alerts.viewPager, NetworkAlertSettingsActivity.switchTabIndex);
    }

    /** An admin of an org with the gateway Pro licence deletes the first tracked client, then the one that moved up into its row. */
    @Test
    public void deletesTheTrackedClientThatMovedUp() {
        orgLicence("enterprise");
        JsonObject alertsState = standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/policy/alerts");
        JsonObject seeded = alertsState.getAsJsonObject("gateway_alert");
        synchronized (standIns.cloud().state()) {
            JsonObject gateway = seeded.deepCopy();
            gateway.addProperty("is_client_tracker", true);
            gateway.add("tracked_clients", JsonParser.parseString("[{\"name\": \"Dana's Phone\", \"mac\": \"a4:5e:60:00:00:01\"}, "
                    + "{\"name\": \"Office Laptop\", \"mac\": \"a4:5e:60:00:00:02\"}, {\"name\": \"Guest Tablet\", \"mac\": \"a4:5e:60:00:00:03\"}]"));
            alertsState.add("gateway_alert", gateway);
        }
        try {
            Session.open();
            NetworkGeneralMenuActivity menu = (NetworkGeneralMenuActivity) start(RadioSettingsTest.gear(NetworkGeneralMenuActivity.class));
            tap(menu.findViewById(R.id.ll_alert_settings));
            NetworkAlertSettingsActivity alerts = (NetworkAlertSettingsActivity) start(shadowOf(menu).getNextStartedActivity());
            NetworkAlertSettingFragment gateway = (NetworkAlertSettingFragment) alerts.fragments.get(0);
            waitUntil("the tracked clients", () -> alerts.loadingLayout.getVisibility() != View.VISIBLE && gateway.clientAdapter.getItemCount() == 3);
            for (int i = 0; i < 2; i++) {
                int left = 3 - i;
                waitUntil("the list after a delete", () -> gateway.clientAdapter.getCurrentList().size() == left);
                idle(500);
                tap(gateway.rvClientTrack.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_delete));
                tap(gateway.dialog.positiveButton);
            }
            waitUntil("the list after a delete", () -> gateway.clientAdapter.getCurrentList().size() == 1);
            assertEquals("Guest Tablet", gateway.clientAdapter.getCurrentList().get(0).name);
        } finally {
            synchronized (standIns.cloud().state()) {
                alertsState.add("gateway_alert", seeded);
            }
            orgLicence("free");
        }
    }

    /** The client picker open when the screen is recreated (a turn of the device) closes itself instead of crashing the app. */
    @Test
    public void closesTheClientPickerWhenTheScreenIsRecreated() {
        orgLicence("enterprise");
        try {
            Session.open();
            NetworkGeneralMenuActivity menu = (NetworkGeneralMenuActivity) start(RadioSettingsTest.gear(NetworkGeneralMenuActivity.class));
            tap(menu.findViewById(R.id.ll_alert_settings));
            NetworkAlertSettingsActivity alerts = (NetworkAlertSettingsActivity) start(shadowOf(menu).getNextStartedActivity());
            waitUntil("the alert settings", () -> alerts.loadingLayout.getVisibility() != View.VISIBLE
                    && RadioSettingsTest.last("GET", "/policy/alerts") != null);
            NetworkAlertSettingFragment gateway = (NetworkAlertSettingFragment) alerts.fragments.get(0);
            tap(gateway.cbGatewayClient);
            tap(gateway.tvGatewayAdd);
            idle(500);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            alerts.recreate();
            idle(500);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            orgLicence("free");
        }
    }
}
