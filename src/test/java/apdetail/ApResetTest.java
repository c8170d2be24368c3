package apdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.NetworkInterface;
import java.util.Collections;

import testing.DeviceDetailScreen;
import testing.AppTest;

/** Resetting an AP to its defaults over its own management Wi-Fi, from the AP detail screen. */
public class ApResetTest extends AppTest {

    /** The phone has joined the AP's management Wi-Fi, whose interface reaches the device stand-in (loopback here). */
    static void joinedWifi(String ssid) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties link = new LinkProperties();
        link.setInterfaceName(Collections.list(NetworkInterface.getNetworkInterfaces()).stream()
                .filter(i -> { try { return i.isLoopback(); } catch (Exception e) { return false; } })
                .findFirst().get().getName());
        for (Network network : connectivity.getAllNetworks()) {
            if (connectivity.getNetworkInfo(network).getType() == ConnectivityManager.TYPE_WIFI) {
                shadowOf(connectivity).setLinkProperties(network, link);
            }
        }
    }

    @Test
    public void resetsApOverItsWifi() throws Exception {
        signIn(EMAIL, PASSWORD);
        DashboardDeviceDetailActivity activity = DeviceDetailScreen.ap("net-1", "ap-1");
        ApDetailTest.settle(activity);
        // The VLAN names load apart from the screen's listed tasks, and end its loading state.
        waitUntil("the network's VLANs", () -> activity.vlanNameMap.size() == 2);
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The SSID and key the app derives from ap-1's MAC 00:11:22:33:44:01.
        joinedWifi("ENMGMT334401");

        tap((View) activity.findViewById(R.id.textview_reset).getParent());
        tap(activity.confirmDialog.positiveButton);
        waitUntil("the reset at the device", () -> !standIns.device().resetKeys().isEmpty());
        assertEquals(Collections.singletonList("b12f874e61b6e0c425b6383bc9422ddb"), standIns.device().resetKeys());
        // Reset, the AP leaves the network: the screen stays busy, with no error, and closes.
        waitUntil("the screen closed", activity::isFinishing);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_loading).getVisibility());
        assertNull(activity.errorDialog);
    }
}
