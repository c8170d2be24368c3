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
        tap(SsidListTest.row(list, name).findViewById(R.id.cl_item));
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

    /** Adds to the stand-in's SSIDs a copy of the seed's second one (which the tests here only rename), under its own id and name, with some fields set. */
    static void addSsid(String id, String name, String fields) {
        com.google.gson.JsonObject state = standIns.cloud().state();
        synchronized (state) {
            com.google.gson.JsonArray profiles = state.getAsJsonObject("data").getAsJsonArray("/orgs/org-1/hvs/hv-1/networks/net-1/policy/aps/ssid-profiles");
            com.google.gson.JsonObject copy = profiles.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            copy.addProperty("ssid_name", name);
            com.google.gson.JsonParser.parseString(fields).getAsJsonObject().entrySet().forEach(e -> copy.add(e.getKey(), e.getValue()));
            profiles.add(copy);
        }
    }

    /** Taps a tab of the detail screen and lets its page scroll in. */
    static void openTab(QuariViaSSIDDetail detail, int index) {
        tap(detail.tabLayout.getTabAt(index).view);
        showPage(detail.viewPager, index);
    }

    /** Edit on the wireless tab, a name, the row's Save, then the screen's Save. */
    static void saveName(QuariViaSSIDDetail detail, WirelessSsidFragment wireless, String name) {
        tap(wireless.editLabel);
        wireless.nameInput.setText(name);
        tap(wireless.saveText);
        tap(detail.saveView);
    }

    @Test
    public void renamesTheSsidOnItsWirelessTab() {
        QuariViaSSIDDetail detail = openSsid("Guest");
        WirelessSsidFragment wireless = (WirelessSsidFragment) detail.getFragmentAt(0);
        saveName(detail, wireless, "Visitors");
        waitUntil("the SSID saved", () -> SsidListTest.last("PATCH", "/ssid-profiles/ssid-2") != null);
        CloudServer.Recorded patch = SsidListTest.last("PATCH", "/ssid-profiles/ssid-2");
        assertTrue(patch.body, patch.body.contains("\"ssid_name\":\"Visitors\""));
        waitUntil("the saved SSID reloaded", () -> detail.loadingLayout.getVisibility() != android.view.View.VISIBLE);
        assertEquals("Visitors", wireless.nameText.getText().toString());
        assertEquals("Visitors", detail.titleView.getText().toString());
    }

    @Test
    public void sendsTheNameTypedAfterARefusedOneWhenAnotherTabOpens() {
        addSsid("ssid-staff", "Staff", "{}");
        QuariViaSSIDDetail detail = openSsid("Staff");
        WirelessSsidFragment wireless = (WirelessSsidFragment) detail.getFragmentAt(0);
        // A name of 45 characters: refused.
        saveName(detail, wireless, "Staff of the head office and the warehouse ok");
        idle(200);
        assertTrue(wireless.invalidDialog.dialog.isShowing());
        tap(wireless.invalidDialog.positiveButton);

        // A valid name, typed in the edit row the refusal reopened; the traffic tab asks to save it first.
        wireless.nameInput.setText("Staff WiFi");
        tap(detail.tabLayout.getTabAt(1).view);
        idle(200);
        tap(detail.unsavedDialog.positiveButton);
        waitUntil("the name saved", () -> SsidListTest.last("PATCH", "/ssid-profiles/ssid-staff") != null);
        assertTrue(SsidListTest.last("PATCH", "/ssid-profiles/ssid-staff").body.contains("\"ssid_name\":\"Staff WiFi\""));
        waitUntil("the saved SSID reloaded", () -> detail.loadingLayout.getVisibility() != View.VISIBLE);
        showPage(detail.viewPager, 1);

        TrafficShapingFragment traffic = (TrafficShapingFragment) detail.getFragmentAt(1);
        tap(traffic.trafficSwitch);
        tap(traffic.clientSwitch);
        traffic.clientCommonEdit.setText("10");
        String body = save(detail, "ssid-staff");
        assertTrue(body, body.contains("\"perclient_download_limit\":10"));
        assertEquals("Staff WiFi", detail.titleView.getText().toString());
    }

    @Test
    public void limitsEachClientOnTheTrafficShapingTab() {
        QuariViaSSIDDetail detail = openSsid("Office");
        openTab(detail, 1);
        TrafficShapingFragment traffic = (TrafficShapingFragment) detail.getFragmentAt(1);
        tap(traffic.trafficSwitch);
        tap(traffic.clientSwitch);
        traffic.clientCommonEdit.setText("10");
        idle(200);
        CloudServer.Recorded before = SsidListTest.last("PATCH", "/ssid-profiles/ssid-1");
        tap(detail.saveView);
        waitUntil("the SSID saved", () -> SsidListTest.last("PATCH", "/ssid-profiles/ssid-1") != before);
        String body = SsidListTest.last("PATCH", "/ssid-profiles/ssid-1").body;
        assertTrue(body, body.contains("\"is_perclient_limit_enable\":true") && body.contains("\"perclient_download_limit\":10"));
    }

    @Test
    public void discardingARenameRestoresTheTitle() {
        addSsid("ssid-reception", "Reception", "{}");
        QuariViaSSIDDetail detail = openSsid("Reception");
        WirelessSsidFragment wireless = (WirelessSsidFragment) detail.getFragmentAt(0);
        tap(wireless.editLabel);
        wireless.nameInput.setText("Front Desk");
        tap(wireless.saveText);
        assertEquals("Front Desk", detail.titleView.getText().toString());
        tap(detail.tabLayout.getTabAt(1).view);
        idle(200);
        tap(detail.unsavedDialog.negativeButton);
        idle(200);
        assertEquals("Reception", wireless.nameText.getText().toString());
        assertEquals("Reception", detail.titleView.getText().toString());
    }

    @Test
    public void changesTheSsidPassphraseInSecurity() {
        QuariViaSSIDDetail detail = openSsid("Office");
        WirelessSsidFragment wireless = (WirelessSsidFragment) detail.getFragmentAt(0);
        tap(wireless.securityLayout);
        SecurityActivity security = (SecurityActivity) follow(detail);
        idle(1000);
        tap(security.securityLayout);
        idle(200);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = find(dialog.getWindow().getDecorView(), EditText.class);
        password.setText("short");
        tap(dialog.findViewById(R.id.tv_change));
        idle(200);
        CloudServer.Recorded before = SsidListTest.last("PATCH", "/ssid-profiles/ssid-1");
        assertTrue(before == null || !before.body.contains("short"));
        password.setText("New-office-pass");
        tap(dialog.findViewById(R.id.tv_change));
        waitUntil("the security saved", () -> SsidListTest.last("PATCH", "/ssid-profiles/ssid-1") != before);
        assertTrue(SsidListTest.last("PATCH", "/ssid-profiles/ssid-1").body.contains("New-office-pass"));
    }

    @Test
    public void opensTheSsidsClientDeviceList() {
        // Client devices belong to a Smart TV SSID.
        // Client devices are managed with an enterprise licence: the org gets one.
        orgLicence("enterprise");
        addSsid("ssid-tv", "Lobby Cast", "{\"ssid_category\": \"smart_tv\", \"pelmenix_devices\": [{\"id\": \"ssid-pelmenix-1\", \"mac\": \"a4:5e:60:00:00:09\", \"name\": \"Lobby TV\", \"qrcode_url\": \"\"}]}");
        QuariViaSSIDDetail detail = openSsid("Lobby Cast");
        WirelessSsidFragment wireless = (WirelessSsidFragment) detail.getFragmentAt(0);
        tap(wireless.pelmeNixLayout);
        PelmeNixActivity pelmeNix = (PelmeNixActivity) follow(detail);
        waitUntil("the client devices", () -> texts(pelmeNix.binding.rvPelmeNix).contains("Lobby TV"));

        // Found by a scan: a client that an AP holds on this SSID, added with its name.
        com.google.gson.JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/devices/aps/ap-1/clients").getAsJsonArray("clients")
                    .add(com.google.gson.JsonParser.parseString("{\"mac\": \"a4:5e:60:00:00:0c\", \"device_name\": \"Lounge TV\", \"ssid_profile_id\": \"ssid-tv\", \"ssid_name\": \"Lobby Cast\", \"band\": \"5g\"}"));
        }
        tap(pelmeNix.binding.llAdd);
        idle(500);
        PelmeNixAddDialog scan = pelmeNix.addDialog.getValue();
        app.ssid.PelmeNixFragment auto = (app.ssid.PelmeNixFragment) scan.getChildFragmentManager().findFragmentByTag("f0");
        tap(auto.binding.root.findViewById(R.id.ll_scan));
        waitUntil("the scanned devices", () -> texts(auto.binding.rvPelmeNix).contains("Lounge TV"));
        tap(auto.binding.rvPelmeNix.getChildAt(0));
        tap(scan.getView().findViewById(R.id.tv_positive));
        waitUntil("the scanned device added", () -> texts(pelmeNix.binding.rvPelmeNix).contains("Lounge TV"));
        assertTrue(SsidListTest.last("POST", "/ssid-profiles/ssid-tv/pelmenix-devices").body.contains("a4:5e:60:00:00:0c"));

        // Added by hand: its MAC and name.
        tap(pelmeNix.binding.llAdd);
        idle(500);
        PelmeNixAddDialog add = pelmeNix.addDialog.getValue();
        tap(((com.google.android.material.tabs.TabLayout) add.getView().findViewById(R.id.tab)).getTabAt(1).view);
        idle(500);
        View manual = add.getChildFragmentManager().findFragmentByTag("f1").getView();
        ((EditText) manual.findViewById(R.id.et_mac)).setText("a4:5e:60:00:00:0a");
        ((EditText) manual.findViewById(R.id.et_name)).setText("Meeting TV");
        idle(200);
        tap(add.getView().findViewById(R.id.tv_positive));
        waitUntil("the added device", () -> texts(pelmeNix.binding.rvPelmeNix).contains("Meeting TV"));
        assertNotNull(SsidListTest.last("POST", "/ssid-profiles/ssid-tv/pelmenix-devices"));
    }

    /** A device checked in a scan list long enough to scroll stays checked when the list scrolls, and is the one added. */
    @Test
    public void aCheckedScannedDeviceStaysCheckedWhenTheListScrolls() {
        orgLicence("enterprise");
        addSsid("ssid-scan", "Scan Cast", "{\"ssid_category\": \"smart_tv\", \"pelmenix_devices\": [{\"id\": \"ssid-pelmenix-1\", \"mac\": \"a4:5e:60:00:00:09\", \"name\": \"Lobby TV\", \"qrcode_url\": \"\"}]}");
        com.google.gson.JsonObject state = standIns.cloud().state();
        synchronized (state) {
            for (int i = 10; i < 40; i++) {
                state.getAsJsonObject("data").getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/devices/aps/ap-1/clients").getAsJsonArray("clients")
                        .add(com.google.gson.JsonParser.parseString("{\"mac\": \"a4:5e:60:00:01:" + i + "\", \"device_name\": \"Hall TV " + i + "\", \"ssid_profile_id\": \"ssid-scan\", \"ssid_name\": \"Scan Cast\", \"band\": \"5g\"}"));
            }
        }
        QuariViaSSIDDetail detail = openSsid("Scan Cast");
        tap(((WirelessSsidFragment) detail.getFragmentAt(0)).pelmeNixLayout);
        PelmeNixActivity pelmeNix = (PelmeNixActivity) follow(detail);
        waitUntil("the client devices", () -> texts(pelmeNix.binding.rvPelmeNix).contains("Lobby TV"));
        tap(pelmeNix.binding.llAdd);
        idle(500);
        PelmeNixAddDialog scan = pelmeNix.addDialog.getValue();
        app.ssid.PelmeNixFragment auto = (app.ssid.PelmeNixFragment) scan.getChildFragmentManager().findFragmentByTag("f0");
        tap(auto.binding.root.findViewById(R.id.ll_scan));
        waitUntil("the scanned devices", () -> texts(auto.binding.rvPelmeNix).contains("Hall TV 10"));
        tap(row(auto.binding.rvPelmeNix, 0));
        // Scrolled to the end as a user scrolls: rows leaving the list are reused for the rows coming in.
        auto.binding.rvPelmeNix.smoothScrollToPosition(29);
        idle(3000);
        tap(scan.getView().findViewById(R.id.tv_positive));
        waitUntil("the scanned device added", () -> SsidListTest.last("POST", "/ssid-profiles/ssid-scan/pelmenix-devices") != null);
        assertTrue(SsidListTest.last("POST", "/ssid-profiles/ssid-scan/pelmenix-devices").body.contains("a4:5e:60:00:01:10"));
    }

    /** A new scan starts every device unchecked: a device checked before it is shown unchecked, as Add then takes it. */
    @Test
    public void aNewScanShowsTheDevicesUnchecked() {
        orgLicence("enterprise");
        addSsid("ssid-rescan", "Rescan Cast", "{\"ssid_category\": \"smart_tv\", \"pelmenix_devices\": [{\"id\": \"ssid-pelmenix-1\", \"mac\": \"a4:5e:60:00:00:09\", \"name\": \"Lobby TV\", \"qrcode_url\": \"\"}]}");
        com.google.gson.JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/devices/aps/ap-1/clients").getAsJsonArray("clients")
                    .add(com.google.gson.JsonParser.parseString("{\"mac\": \"a4:5e:60:00:00:0d\", \"device_name\": \"Den TV\", \"ssid_profile_id\": \"ssid-rescan\", \"ssid_name\": \"Rescan Cast\", \"band\": \"5g\"}"));
        }
        QuariViaSSIDDetail detail = openSsid("Rescan Cast");
        tap(((WirelessSsidFragment) detail.getFragmentAt(0)).pelmeNixLayout);
        PelmeNixActivity pelmeNix = (PelmeNixActivity) follow(detail);
        waitUntil("the client devices", () -> texts(pelmeNix.binding.rvPelmeNix).contains("Lobby TV"));
        tap(pelmeNix.binding.llAdd);
        idle(500);
        app.ssid.PelmeNixFragment auto = (app.ssid.PelmeNixFragment) pelmeNix.addDialog.getValue().getChildFragmentManager().findFragmentByTag("f0");
        tap(auto.binding.root.findViewById(R.id.ll_scan));
        waitUntil("the scanned devices", () -> texts(auto.binding.rvPelmeNix).contains("Den TV"));
        tap(row(auto.binding.rvPelmeNix, 0));
        assertFalse(auto.adapter.getCheckedItems().isEmpty());
        tap(auto.binding.root.findViewById(R.id.ll_scan));
        waitUntil("the new scan", () -> auto.adapter.getCheckedItems().isEmpty() && texts(auto.binding.rvPelmeNix).contains("Den TV"));
        idle(500);
        assertFalse(((android.widget.CheckBox) row(auto.binding.rvPelmeNix, 0).findViewById(R.id.cb)).isChecked());
    }

    @Test
    public void editsTheLocalSplashPageFromTheSplashTab() {
        // The splash page is set up for an SSID whose captive portal is on.
        addSsid("ssid-portal", "Portal", "{\"captive_portal\": {\"is_enable\": true, \"auth_type\": \"click-through\", \"splash_page_type\": \"internal\", \"external_splash_url\": \"\", \"after_splash_redirect_url\": \"\","
                + " \"enable_redirect_client_track\": false, \"session_timeout\": 480, \"idle_timeout\": 60, \"walled_garden\": []}}");
        QuariViaSSIDDetail detail = openSsid("Portal");
        openTab(detail, 3);
        tap(((SplashPageFragment) detail.getFragmentAt(3)).useTemplateButton);
        LocalSplashSettingActivity splash = (LocalSplashSettingActivity) follow(detail);
        waitUntil("the template", () -> "Welcome".equals(splash.titleEdit.getText().toString()));
        assertEquals("Connect", splash.buttonEdit.getText().toString());

        // An empty title: the screen's own message, and nothing is sent.
        splash.titleEdit.setText(" ");
        tap(splash.changeButton);
        idle(200);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(SsidListTest.last("POST", "/splash-page-templates"));
        ShadowDialog.getLatestDialog().dismiss();

        splash.titleEdit.setText("Hello guests");
        idle(1500);
        tap(splash.changeButton);
        waitUntil("the template saved", () -> splash.isFinishing());
        CloudServer.Recorded saved = SsidListTest.last("POST", "/ssid-profiles/ssid-portal/captive-portal/splash-page-templates");
        assertTrue(saved.body, saved.body.contains("Hello guests"));
    }

    /** Saves the detail screen's edits and returns the PATCH the cloud received for the SSID. */
    static String save(QuariViaSSIDDetail detail, String ssidId) {
        CloudServer.Recorded before = SsidListTest.last("PATCH", "/ssid-profiles/" + ssidId);
        tap(detail.saveView);
        waitUntil("the SSID saved", () -> SsidListTest.last("PATCH", "/ssid-profiles/" + ssidId) != before);
        waitUntil("the saved SSID reloaded", () -> detail.loadingLayout.getVisibility() != View.VISIBLE);
        return SsidListTest.last("PATCH", "/ssid-profiles/" + ssidId).body;
    }

    @Test
    public void enablesTheCaptivePortalAndSplashPageOnTheirTabs() {
        QuariViaSSIDDetail detail = openSsid("Office");
        openTab(detail, 2);
        CaptivePortalFragment portal = (CaptivePortalFragment) detail.getFragmentAt(2);
        tap(portal.captiveSwitch);
        tap(portal.originRadio);
        tap(portal.expandLayout);
        portal.sessionTimeoutEdit.setText("240");
        idle(200);
        String body = save(detail, "ssid-1");
        assertTrue(body, body.contains("\"captive_portal\":{\"is_enable\":true") && body.contains("\"session_timeout\":240")
                && body.contains("\"enable_redirect_client_track\":true"));

        // The splash page tab: an external page, its URL checked before saving.
        openTab(detail, 3);
        SplashPageFragment splash = (SplashPageFragment) detail.getFragmentAt(3);
        tap(splash.externalRadio);
        splash.externalUrlInput.setText("not a url");
        idle(200);
        CloudServer.Recorded before = SsidListTest.last("PATCH", "/ssid-profiles/ssid-1");
        tap(detail.saveView);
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
        openTab(detail, 4);
        ScheduleFragment schedule = (ScheduleFragment) detail.getFragmentAt(4);
        tap(schedule.scheduleSwitch);
        tap(schedule.rbWeekday);
        idle(200);
        String body = save(detail, "ssid-1");
        assertTrue(body, body.contains("\"scheduling\":{\"is_enable\":true")
                && body.contains("{\"week_day\":\"sunday\",\"is_available\":false")
                && body.contains("{\"week_day\":\"saturday\",\"is_available\":false")
                && body.contains("{\"week_day\":\"monday\",\"is_available\":true,\"start_time\":\"08:00\",\"end_time\":\"17:00\"}"));
    }

    @Test
    public void renamesAndRemovesAClientDevice() {
        // A Smart TV SSID of its own, as another test here adds to a device list.
        // Client devices are managed with an enterprise licence: the org gets one.
        orgLicence("enterprise");
        addSsid("ssid-hall", "Hall Cast", "{\"ssid_category\": \"smart_tv\", \"pelmenix_devices\": [{\"id\": \"ssid-pelmenix-1\", \"mac\": \"a4:5e:60:00:00:09\", \"name\": \"Lobby TV\", \"qrcode_url\": \"\"},"
                + " {\"id\": \"ssid-pelmenix-detail\", \"mac\": \"a4:5e:60:00:00:0b\", \"name\": \"Hall Speaker\", \"qrcode_url\": \"\"}]}");
        QuariViaSSIDDetail detail = openSsid("Hall Cast");
        tap(((WirelessSsidFragment) detail.getFragmentAt(0)).pelmeNixLayout);
        PelmeNixActivity pelmeNix = (PelmeNixActivity) follow(detail);
        waitUntil("the client devices", () -> texts(pelmeNix.binding.rvPelmeNix).contains("Hall Speaker"));

        tap(deviceRow(pelmeNix, "Hall Speaker"));
        idle(500);
        PelmeNixEditDialog edit = pelmeNix.editDialog.getValue();
        assertEquals("Hall Speaker", edit.binding.getEtName().getText().toString());
        edit.binding.getEtName().setText("Hall Radio");
        tap(edit.binding.messageText);
        waitUntil("the new name saved", () -> !edit.isAdded());
        assertTrue(standIns.cloud().requests().stream().anyMatch(r -> r.path.contains("a4:5e:60:00:00:0b") && r.body.contains("Hall Radio")));
        waitUntil("the renamed device listed", () -> texts(pelmeNix.binding.rvPelmeNix).contains("Hall Radio"));

        tap(deviceRow(pelmeNix, "Hall Radio"));
        idle(500);
        tap(edit.binding.submitButton);
        waitUntil("the device removed", () -> SsidListTest.last("DELETE", "/pelmenix-devices") != null);
        assertTrue(SsidListTest.last("DELETE", "/pelmenix-devices").body.contains("ssid-pelmenix-detail"));
        waitUntil("the list reloaded", () -> !texts(pelmeNix.binding.rvPelmeNix).contains("Hall Radio"));
        assertTrue(texts(pelmeNix.binding.rvPelmeNix).contains("Lobby TV"));
    }

    /** The add sheet open when the client device screen is recreated (a turn of the device) closes itself instead of crashing the app. */
    @Test
    public void closesTheAddSheetWhenTheScreenIsRecreated() {
        orgLicence("enterprise");
        addSsid("ssid-turn", "Turn Cast", "{\"ssid_category\": \"smart_tv\", \"pelmenix_devices\": [{\"id\": \"ssid-pelmenix-1\", \"mac\": \"a4:5e:60:00:00:09\", \"name\": \"Lobby TV\", \"qrcode_url\": \"\"}]}");
        QuariViaSSIDDetail detail = openSsid("Turn Cast");
        tap(((WirelessSsidFragment) detail.getFragmentAt(0)).pelmeNixLayout);
        PelmeNixActivity pelmeNix = (PelmeNixActivity) follow(detail);
        waitUntil("the client devices", () -> texts(pelmeNix.binding.rvPelmeNix).contains("Lobby TV"));
        tap(pelmeNix.binding.llAdd);
        idle(500);
        assertTrue(pelmeNix.addDialog.getValue().getDialog().isShowing());
        pelmeNix.recreate();
        idle(500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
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
        // An SSID of its own, as the other tests here edit the seed's two; in NAT mode, where its advanced part tells that dynamic VLAN is not available.
        // Client devices are managed with an enterprise licence: the org gets one.
        orgLicence("enterprise");
        addSsid("ssid-detail-lobby", "Lobby", "{\"client_ip_assignment\": \"nat\", \"security\": {\"auth_type\": \"WPA2-PSK\", \"dynamic_vlan\": {\"is_enable\": false, \"vlan_pool\": \"\"}, \"wpa\": {\"type\": \"AES\", \"passphrase\": \"lobby-pass\"}}}");
        QuariViaSSIDDetail detail = openSsid("Lobby");
        WirelessSsidFragment wireless = (WirelessSsidFragment) detail.getFragmentAt(0);
        tap(wireless.expandLayout);
        idle(500);
        assertEquals(detail.getString(R.string.WirelessDynamicVLANNoteNAT), wireless.dynamicVlanNoteText.getText().toString());
        assertTrue(wireless.dynamicVlanNoteText.isShown());
        tap(wireless.deleteButton);
        idle(200);
        tap(wireless.confirmDialog.positiveButton);
        waitUntil("the SSID deleted", () -> detail.isFinishing());
        assertNotNull(SsidListTest.last("DELETE", "/ssid-profiles/ssid-detail-lobby"));
    }
}
