package local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.gson.JsonObject;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.melberel.melberelCloud.LocalConnection.LocalConnectionActivity;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;
import com.melberel.melberelCloud.LocalConnection.LocalIpv4SettingActivity;
import com.melberel.melberelCloud.LocalConnection.LocalQrCodeScanActivity;
import com.melberel.melberelCloud.LocalConnection.LocalVlanSettingActivity;
import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.click.SnapshotListener;
import testing.AppTest;

/** Local (direct-to-device) mode: find the device on the LAN, log in to it, its status, its settings. */
public class LocalModeTest extends AppTest {
    static final String MAC = "00:11:22:33:44:01";

    /** A decoded camera frame holding the text of the device's QR code. */
    static BarcodeResult scanned(String text) {
        return new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null) {
            @Override
            public Bitmap getBitmap() {
                return Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            }
        };
    }

    /** Opens the device login screen for the stand-in device, as discovery opens it after the launcher. */
    static LocalConnectionActivity connectionScreen() {
        launchLogin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalConnectionActivity.class)
                .putExtra("PARAMS_MAC", MAC).putExtra("PARAMS_IPV4", "127.0.0.1").putExtra("PARAMS_IPV6", "::1");
        return (LocalConnectionActivity) start(intent);
    }

    static void logIn(LocalConnectionActivity connection, String password) {
        connection.accountInput.setText("admin");
        connection.passwordInput.setText(password);
        tap(connection.loginButton);
    }

    /** Logs in to the stand-in device and returns its dashboard once the device's answers show. */
    static LocalDashboardActivity dashboard() {
        LocalConnectionActivity connection = connectionScreen();
        logIn(connection, "Local-pass-1");
        LocalDashboardActivity dashboard = (LocalDashboardActivity) follow(connection);
        waitUntil("the device's status", () -> dashboard.modelText.length() > 0 && dashboard.cloudRegText.length() > 0
                && dashboard.ipv4Text.length() > 0 && dashboard.internetText.length() > 0);
        return dashboard;
    }

    /** Opens a setting screen from a dashboard row, as its click does, and returns that screen. */
    static <T extends android.app.Activity> T open(LocalDashboardActivity dashboard, View row, Intent[] request) {
        tap(row);
        request[0] = nextStarted(dashboard);
        @SuppressWarnings("unchecked") T screen = (T) start(request[0]);
        return screen;
    }

    static void returnTo(LocalDashboardActivity dashboard, Intent request, android.app.Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(dashboard).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void qrCodeOfTheDeviceFindsItOnTheLan() {
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Activity_Login login = launchLogin();
        // The launcher's "Local" button is hidden by LoginFormController and no other screen of the
        // launcher opens the scan: its own click is run as the binding joins it (LoginBinding case 6).
        login.loginPresenter.binding.testButton.performClick();
        LocalQrCodeScanActivity scan = (LocalQrCodeScanActivity) start(nextStarted(login));
        new SnapshotListener(scan.scanFragment).barcodeResult(scanned(MAC));
        showPage(scan.viewPager, 1);
        assertEquals(1, scan.viewPager.getCurrentItem());
        assertEquals(MAC, scan.manualFragment.editText.getText().toString());
        tap(scan.manualFragment.submitButton);
        Intent found = nextStarted(scan);
        assertEquals(LocalConnectionActivity.class.getName(), found.getComponent().getClassName());
        assertEquals("127.0.0.1", found.getStringExtra("PARAMS_IPV4"));
        assertEquals("0:0:0:0:0:0:0:1", found.getStringExtra("PARAMS_IPV6"));
    }

    @Test
    public void deviceLoginOpensItsDashboardAndAWrongPasswordShowsTheDevicesMessage() {
        LocalConnectionActivity connection = connectionScreen();
        logIn(connection, "Wrong-pass-1");
        waitUntil("the error", () -> connection.errorMessageView.getVisibility() == View.VISIBLE);
        assertTrue(connection.errorMessageView.getText().length() > 0);

        logIn(connection, "Local-pass-1");
        Intent dashboard = nextStarted(connection);
        assertEquals("https://127.0.0.1:4430", dashboard.getStringExtra("PARAMS_URL"));
        assertTrue(dashboard.getStringExtra("PARAMS_TOKEN").length() > 0);
    }

    @Test
    public void dashboardShowsTheDevicesStatusRegistrationAndLinkTest() {
        LocalDashboardActivity dashboard = dashboard();
        assertEquals("Lobby AP", dashboard.deviceNameEdit.getText().toString());
        assertEquals("AP-220", dashboard.modelText.getText().toString());
        assertEquals("1.4.2", dashboard.firmwareText.getText().toString());
        assertEquals(MAC, dashboard.macText.getText().toString());
        assertEquals("192.168.1.10", dashboard.ipText.getText().toString());
        assertEquals(dashboard.getString(R.string.YES), dashboard.cloudRegText.getText().toString());
        assertEquals("Connected to MelbeRel Cloud successfully", dashboard.statusText.getText().toString());
        assertTrue(dashboard.registrationDateText.getText().toString().startsWith("2025/01/0"));
        assertEquals(dashboard.getString(R.string.Internet_DHCP), dashboard.ipv4Text.getText().toString());
        assertEquals(dashboard.getString(R.string.Untagged), dashboard.vlanText.getText().toString());
        assertEquals(dashboard.getString(R.string.YES), dashboard.internetText.getText().toString());
        assertEquals("192.168.1.1", dashboard.gatewayText.getText().toString());
    }

    @Test
    public void editedNameIpv4VlanAndProxyAreAppliedToTheDevice() {
        LocalDashboardActivity dashboard = dashboard();
        tap(dashboard.editLabel);
        dashboard.deviceNameEdit.setText("Front Desk AP");
        tap(dashboard.saveButton);

        Intent[] request = new Intent[1];
        LocalIpv4SettingActivity ipv4 = open(dashboard, (View) dashboard.ipv4Text.getParent(), request);
        assertEquals("192.168.1.10", ipv4.ipAddressEdit.getText().toString());
        tap(ipv4.findViewById(R.id.layout_static));
        ipv4.ipAddressEdit.setText("192.168.1.50");
        idle(600); // the screen checks the fields half a second after the last edit
        tap(ipv4.saveTextView);
        returnTo(dashboard, request[0], ipv4);
        assertEquals(dashboard.getString(R.string.Internet_Static), dashboard.ipv4Text.getText().toString());

        LocalVlanSettingActivity vlan = open(dashboard, (View) dashboard.vlanText.getParent(), request);
        tap(vlan.enableSwitch);
        vlan.vlanIdInput.requestFocus(); // typed as a user types: into the focused box, then a pause for the check
        vlan.vlanIdInput.setText("5000");
        idle(600);
        assertEquals(vlan.getString(R.string.VlanIdInvalidDMessage), vlan.vlanIdError.getText().toString());
        assertFalse(vlan.saveButton.isEnabled());
        assertFalse(vlan.isFinishing());
        vlan.vlanIdInput.setText("20");
        idle(600);
        tap(vlan.saveButton);
        returnTo(dashboard, request[0], vlan);

        ViewGroup rows = (ViewGroup) dashboard.applyButton.getParent();
        LocalWebProxySettingActivity proxy = open(dashboard, rows.getChildAt(rows.indexOfChild(dashboard.applyButton) - 1), request);
        waitUntil("the device's proxy", () -> proxy.portInput.length() > 0 && proxy.loadingLayout.getVisibility() != View.VISIBLE);
        proxy.enableSwitch.setChecked(true);
        proxy.addressInput.setText("192.168.1.5");
        proxy.portInput.setText("8080");
        tap(proxy.saveButton);
        returnTo(dashboard, request[0], proxy);

        assertEquals(View.VISIBLE, dashboard.applyButton.getVisibility());
        tap(dashboard.applyButton);
        waitUntil("the apply result", () -> dashboard.resultDialog != null);
        assertEquals(dashboard.getString(R.string.AppliedMessage),
                ((android.widget.TextView) dashboard.resultDialog.dialog.findViewById(R.id.tv_message)).getText().toString());
        JsonObject device = standIns.device().config();
        assertEquals("Front Desk AP", device.getAsJsonObject("/api/sys/system_config").get("device_name").getAsString());
        JsonObject ethernet = device.getAsJsonObject("/api/net/ethernet");
        assertEquals("192.168.1.50", ethernet.getAsJsonObject("ipv4").get("ip").getAsString());
        assertTrue(ethernet.get("mgm_vlan_enable").getAsBoolean());
        assertEquals(20, ethernet.get("mgm_vlan_id").getAsInt());
        assertTrue(device.toString(), device.toString().contains("\"ip\":\"192.168.1.5\",\"port\":8080"));
    }

    @Test
    public void aClassCAddressWithAMaskShorterThanItsClassIsRefused() {
        LocalDashboardActivity dashboard = dashboard();
        Intent[] request = new Intent[1];
        LocalIpv4SettingActivity ipv4 = open(dashboard, (View) dashboard.ipv4Text.getParent(), request);
        tap(ipv4.findViewById(R.id.layout_static));
        ipv4.ipAddressEdit.setText("192.168.1.50");
        ipv4.subnetMaskEdit.requestFocus();
        ipv4.subnetMaskEdit.setText("255.255.0.0");
        idle(600);
        assertEquals(ipv4.getString(R.string.ClassInvalidMessage), ipv4.ipErrorView.getText().toString());
        assertFalse(ipv4.saveTextView.isEnabled());
        assertFalse(ipv4.isFinishing());
    }
}
