package diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RealtimeMeters;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.RealtimeSocketService;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testing.AppTest;

/** The real-time meters: an AP whose firmware has no diagnostics opens the meters. */
public class RealtimeMetersTest extends AppTest {

    @Test
    public void apDetailOpensRealtimeMeters() throws Exception {
        synchronized (standIns.cloud().state()) {
            JsonObject ap = standIns.cloud().state().getAsJsonObject("data")
                    .getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/devices/aps").getAsJsonArray("aps").get(0).getAsJsonObject();
            ap.getAsJsonObject("information").addProperty("firmware_version", "0.9.8");
        }
        Intent meters = ApDiagTest.openDiagEntry();
        assertEquals(DashboardDeviceDetailActivity_RealtimeMeters.class.getName(), meters.getComponent().getClassName());
        assertEquals("00:11:22:33:44:01", meters.getStringExtra("mac"));

        // The system binds the service the screen asks for; here the test hands the binder over.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), RealtimeSocketService.class)
                .putExtra(RealtimeSocketService.INTENT_EXTRA_MAC_ADDRESS, meters.getStringExtra("mac"))
                .putExtra(RealtimeSocketService.INTENT_EXTRA_IS_SWITCH, false);
        RealtimeSocketService service = Robolectric.buildService(RealtimeSocketService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(RuntimeEnvironment.getApplication(), RealtimeSocketService.class), service.binder);
        ActivityController<DashboardDeviceDetailActivity_RealtimeMeters> screen =
                Robolectric.buildActivity(DashboardDeviceDetailActivity_RealtimeMeters.class, meters).setup();
        DashboardDeviceDetailActivity_RealtimeMeters activity = screen.get();
        service.onBind(bind);
        // The screen binds the service, which opens the WAMP socket to the real-time stand-in.
        // (Subscribing needs the page script of dashboard_aws4.html to sign the request; a
        // Robolectric WebView runs no script, so the meters stay in their connecting state here.)
        waitUntil("the socket open", () -> activity.isServiceBound && activity.socketService.monitor.isConnected()
                && activity.socketService.reportScheduled);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_throughput_5g).getVisibility());

        // Leaving the screen closes the socket for good.
        screen.stop();
        assertTrue(service.stopped && !service.monitor.isRunning() && !activity.isServiceBound);
    }
}
