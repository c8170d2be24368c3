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
        connection.loginButton.performClick();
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
        row.performClick();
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
        login.loginPresenter.binding.testButton.performClick();
        LocalQrCodeScanActivity scan = (LocalQrCodeScanActivity) start(nextStarted(login));
        new SnapshotListener(scan.scanFragment).barcodeResult(scanned(MAC));
        idle(500);
        assertEquals(1, scan.viewPager.getCurrentItem());
        assertEquals(MAC, scan.manualFragment.editText.getText().toString());
        scan.manualFragment.submitButton.performClick();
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
}
