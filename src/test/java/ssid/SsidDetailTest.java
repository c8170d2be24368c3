package ssid;

import static org.junit.Assert.*;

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
import app.ssid.SplashPageFragment;
import app.ssid.TrafficShapingFragment;
import pelmenix.PelmeNixAddDialog;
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
}
