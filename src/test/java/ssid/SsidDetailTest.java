package ssid;

import static org.junit.Assert.*;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PelmeNixActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.dashboard.handlers.SsidListFragment;
import app.ssid.ScheduleFragment;
import app.ssid.SplashPageFragment;
import app.ssid.TrafficShapingFragment;
import pelmenix.PelmeNixAddDialog;
import pelmenix.PelmeNixEditDialog;
import dashboard.NetworkTest;
import standin.CloudServer;

/** An SSID's detail screen, reached from the dashboard's SSID list: its tabs, its security, its local splash page and its client devices. */
public class SsidDetailTest extends NetworkTest {

    /** The detail screen of the SSID the list shows under this name, loaded. */
    static QuariViaSSIDDetail openSsid(String name) {
        SsidListFragment list = SsidListTest.ssidTab();
        SsidListTest.row(list, name).findViewById(R.id.cl_item).performClick();
        QuariViaSSIDDetail detail = (QuariViaSSIDDetail) follow(SsidListTest.dashboard);
        waitUntil("the SSID's details", () -> detail.loadingLayout.getVisibility() != android.view.View.VISIBLE);
        return detail;
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void renamesTheSsidOnItsWirelessTab() {
        QuariViaSSIDDetail detail = openSsid("Guest");
        WirelessSsidFragment wireless = (WirelessSsidFragment) detail.getFragmentAt(0);
        wireless.editLabel.performClick();
        wireless.nameInput.setText("Visitors");
        wireless.saveText.performClick();
        detail.saveView.performClick();
        waitUntil("the SSID saved", () -> SsidListTest.last("PATCH", "/ssid-profiles/ssid-2") != null);
        CloudServer.Recorded patch = SsidListTest.last("PATCH", "/ssid-profiles/ssid-2");
        assertTrue(patch.body, patch.body.contains("\"ssid_name\":\"Visitors\""));
        waitUntil("the saved SSID reloaded", () -> detail.loadingLayout.getVisibility() != android.view.View.VISIBLE);
        assertEquals("Visitors", wireless.nameText.getText().toString());
        assertEquals("Visitors", detail.titleView.getText().toString());
    }

    @Test
    public void limitsEachClientOnTheTrafficShapingTab() {
        QuariViaSSIDDetail detail = openSsid("Office");
        detail.tabLayout.getTabAt(1).select();
        idle(500);
        TrafficShapingFragment traffic = (TrafficShapingFragment) detail.getFragmentAt(1);
        traffic.trafficSwitch.performClick();
        traffic.clientSwitch.performClick();
        traffic.clientCommonEdit.setText("10");
        idle(200);
        CloudServer.Recorded before = SsidListTest.last("PATCH", "/ssid-profiles/ssid-1");
        detail.saveView.performClick();
        waitUntil("the SSID saved", () -> SsidListTest.last("PATCH", "/ssid-profiles/ssid-1") != before);
        String body = SsidListTest.last("PATCH", "/ssid-profiles/ssid-1").body;
        assertTrue(body, body.contains("\"is_perclient_limit_enable\":true") && body.contains("\"perclient_download_limit\":10"));
    }

    @Test
    public void changesTheSsidPassphraseInSecurity() {
        QuariViaSSIDDetail detail = openSsid("Office");
        WirelessSsidFragment wireless = (WirelessSsidFragment) detail.getFragmentAt(0);
        wireless.securityLayout.performClick();
        SecurityActivity security = (SecurityActivity) follow(detail);
        idle(1000);
        security.securityLayout.performClick();
        idle(200);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = find(dialog.getWindow().getDecorView(), EditText.class);
        password.setText("short");
        dialog.findViewById(R.id.tv_change).performClick();
        idle(200);
        CloudServer.Recorded before = SsidListTest.last("PATCH", "/ssid-profiles/ssid-1");
        assertTrue(before == null || !before.body.contains("short"));
        password.setText("New-office-pass");
        dialog.findViewById(R.id.tv_change).performClick();
        waitUntil("the security saved", () -> SsidListTest.last("PATCH", "/ssid-profiles/ssid-1") != before);
        assertTrue(SsidListTest.last("PATCH", "/ssid-profiles/ssid-1").body.contains("New-office-pass"));
    }

    @Test
    public void opensTheSsidsClientDeviceList() {
        QuariViaSSIDDetail detail = openSsid("Office");
        WirelessSsidFragment wireless = (WirelessSsidFragment) detail.getFragmentAt(0);
        wireless.pelmeNixLayout.performClick();
        PelmeNixActivity pelmeNix = (PelmeNixActivity) follow(detail);
        waitUntil("the client devices", () -> texts(pelmeNix.binding.rvPelmeNix).contains("Lobby TV"));

        // Added by hand: its MAC and name.
        pelmeNix.binding.llAdd.performClick();
        idle(500);
        PelmeNixAddDialog add = pelmeNix.addDialog.getValue();
        ((com.google.android.material.tabs.TabLayout) add.getView().findViewById(R.id.tab)).getTabAt(1).select();
        idle(500);
        View manual = add.getChildFragmentManager().findFragmentByTag("f1").getView();
        ((EditText) manual.findViewById(R.id.et_mac)).setText("a4:5e:60:00:00:0a");
        ((EditText) manual.findViewById(R.id.et_name)).setText("Meeting TV");
        idle(200);
        add.getView().findViewById(R.id.tv_positive).performClick();
        waitUntil("the added device", () -> texts(pelmeNix.binding.rvPelmeNix).contains("Meeting TV"));
        assertNotNull(SsidListTest.last("POST", "/ssid-profiles/ssid-1/pelmenix-devices"));
    }

    @Test
    public void editsTheLocalSplashPageFromTheSplashTab() {
        QuariViaSSIDDetail detail = openSsid("Office");
        detail.tabLayout.getTabAt(3).select();
        idle(500);
        ((SplashPageFragment) detail.getFragmentAt(3)).useTemplateButton.performClick();
        LocalSplashSettingActivity splash = (LocalSplashSettingActivity) follow(detail);
        waitUntil("the template", () -> "Welcome".equals(splash.titleEdit.getText().toString()));
        assertEquals("Connect", splash.buttonEdit.getText().toString());

        // An empty title: the screen's own message, and nothing is sent.
        splash.titleEdit.setText(" ");
        splash.changeButton.performClick();
        idle(200);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(SsidListTest.last("POST", "/splash-page-templates"));
        ShadowDialog.getLatestDialog().dismiss();

        splash.titleEdit.setText("Hello guests");
        idle(1500);
        splash.changeButton.performClick();
        waitUntil("the template saved", () -> splash.isFinishing());
        CloudServer.Recorded saved = SsidListTest.last("POST", "/ssid-profiles/ssid-1/captive-portal/splash-page-templates");
        assertTrue(saved.body, saved.body.contains("Hello guests"));
    }

    /** Taps a switch as a user does (pressed), so the screen takes it as an edit. */
    static void tap(android.widget.CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        idle(200);
    }

    /** Saves the detail screen's edits and returns the PATCH the cloud received for the SSID. */
    static String save(QuariViaSSIDDetail detail, String ssidId) {
        CloudServer.Recorded before = SsidListTest.last("PATCH", "/ssid-profiles/" + ssidId);
        detail.saveView.performClick();
        waitUntil("the SSID saved", () -> SsidListTest.last("PATCH", "/ssid-profiles/" + ssidId) != before);
        waitUntil("the saved SSID reloaded", () -> detail.loadingLayout.getVisibility() != View.VISIBLE);
        return SsidListTest.last("PATCH", "/ssid-profiles/" + ssidId).body;
    }

    @Test
    public void enablesTheCaptivePortalAndSplashPageOnTheirTabs() {
        QuariViaSSIDDetail detail = openSsid("Office");
        detail.tabLayout.getTabAt(2).select();
        idle(500);
        CaptivePortalFragment portal = (CaptivePortalFragment) detail.getFragmentAt(2);
        tap(portal.captiveSwitch);
        portal.originRadio.performClick();
        portal.sessionTimeoutEdit.setText("240");
        idle(200);
        String body = save(detail, "ssid-1");
        assertTrue(body, body.contains("\"captive_portal\":{\"is_enable\":true") && body.contains("\"session_timeout\":240")
                && body.contains("\"enable_redirect_client_track\":true"));

        // The splash page tab: an external page, its URL checked before saving.
        detail.tabLayout.getTabAt(3).select();
        idle(500);
        SplashPageFragment splash = (SplashPageFragment) detail.getFragmentAt(3);
        splash.externalRadio.performClick();
        splash.externalUrlInput.setText("not a url");
        idle(200);
        CloudServer.Recorded before = SsidListTest.last("PATCH", "/ssid-profiles/ssid-1");
        detail.saveView.performClick();
        idle(500);
        assertSame(before, SsidListTest.last("PATCH", "/ssid-profiles/ssid-1"));
        assertTrue(splash.dialog.dialog.isShowing());
        splash.dialog.dialog.dismiss();
        splash.externalUrlInput.setText("https://portal.example.com/welcome");
        idle(200);
        body = save(detail, "ssid-1");
        assertTrue(body, body.contains("\"splash_page_type\":\"external\"") && body.contains("https://portal.example.com/welcome"));
    }

    @Test
    public void schedulesTheSsidOnWeekdaysOnItsScheduleTab() {
        QuariViaSSIDDetail detail = openSsid("Office");
        detail.tabLayout.getTabAt(4).select();
        idle(500);
        ScheduleFragment schedule = (ScheduleFragment) detail.getFragmentAt(4);
        tap(schedule.scheduleSwitch);
        schedule.rbWeekday.performClick();
        idle(200);
        String body = save(detail, "ssid-1");
        assertTrue(body, body.contains("\"scheduling\":{\"is_enable\":true")
                && body.contains("{\"week_day\":\"sunday\",\"is_available\":false")
                && body.contains("{\"week_day\":\"saturday\",\"is_available\":false")
                && body.contains("{\"week_day\":\"monday\",\"is_available\":true,\"start_time\":\"08:00\",\"end_time\":\"17:00\"}"));
    }

    @Test
    public void renamesAndRemovesAClientDevice() {
        // A device of its own, as another test here adds to the seed's list.
        com.google.gson.JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").getAsJsonArray("/orgs/org-1/hvs/hv-1/networks/net-1/policy/aps/ssid-profiles").get(0).getAsJsonObject()
                    .getAsJsonArray("pelmenix_devices").add(com.google.gson.JsonParser.parseString(
                            "{\"id\": \"ssid-pelmenix-detail\", \"mac\": \"a4:5e:60:00:00:0b\", \"name\": \"Hall Speaker\", \"qrcode_url\": \"\"}"));
        }
        QuariViaSSIDDetail detail = openSsid("Office");
        ((WirelessSsidFragment) detail.getFragmentAt(0)).pelmeNixLayout.performClick();
        PelmeNixActivity pelmeNix = (PelmeNixActivity) follow(detail);
        waitUntil("the client devices", () -> texts(pelmeNix.binding.rvPelmeNix).contains("Hall Speaker"));

        deviceRow(pelmeNix, "Hall Speaker").performClick();
        idle(500);
        PelmeNixEditDialog edit = pelmeNix.editDialog.getValue();
        assertEquals("Hall Speaker", edit.binding.getEtName().getText().toString());
        edit.binding.getEtName().setText("Hall Radio");
        edit.binding.messageText.performClick();
        waitUntil("the new name saved", () -> !edit.isAdded());
        assertTrue(standIns.cloud().requests().stream().anyMatch(r -> r.path.contains("a4:5e:60:00:00:0b") && r.body.contains("Hall Radio")));
        waitUntil("the renamed device listed", () -> texts(pelmeNix.binding.rvPelmeNix).contains("Hall Radio"));

        deviceRow(pelmeNix, "Hall Radio").performClick();
        idle(500);
        edit.binding.submitButton.performClick();
        waitUntil("the device removed", () -> SsidListTest.last("DELETE", "/pelmenix-devices") != null);
        assertTrue(SsidListTest.last("DELETE", "/pelmenix-devices").body.contains("ssid-pelmenix-detail"));
        waitUntil("the list reloaded", () -> !texts(pelmeNix.binding.rvPelmeNix).contains("Hall Radio"));
        assertTrue(texts(pelmeNix.binding.rvPelmeNix).contains("Lobby TV"));
    }

    static View deviceRow(PelmeNixActivity pelmeNix, String name) {
        ViewGroup rows = pelmeNix.binding.rvPelmeNix;
        for (int i = 0; i < rows.getChildCount(); i++)
            if (texts(rows.getChildAt(i)).contains(name))
                return rows.getChildAt(i);
        throw new AssertionError("no device " + name + " in " + texts(rows));
    }

    @Test
    public void deletesTheSsidFromItsDetailScreen() {
        // An SSID of its own, as the other tests here edit the seed's two.
        com.google.gson.JsonObject state = standIns.cloud().state();
        synchronized (state) {
            com.google.gson.JsonArray profiles = state.getAsJsonObject("data").getAsJsonArray("/orgs/org-1/hvs/hv-1/networks/net-1/policy/aps/ssid-profiles");
            com.google.gson.JsonObject lobby = profiles.get(1).getAsJsonObject().deepCopy();
            lobby.addProperty("id", "ssid-detail-lobby");
            lobby.addProperty("ssid_name", "Lobby");
            profiles.add(lobby);
        }
        QuariViaSSIDDetail detail = openSsid("Lobby");
        WirelessSsidFragment wireless = (WirelessSsidFragment) detail.getFragmentAt(0);
        wireless.deleteButton.performClick();
        idle(200);
        wireless.confirmDialog.positiveButton.performClick();
        waitUntil("the SSID deleted", () -> detail.isFinishing());
        assertNotNull(SsidListTest.last("DELETE", "/ssid-profiles/ssid-detail-lobby"));
    }
}
