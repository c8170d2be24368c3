package diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.navigation.Navigation;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivityFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagChannelUtilizationFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagListFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SolvoToActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.melberelCloud.view.ChannelUtilizationBand24View;
import com.melberel.melberelCloud.view.ChannelUtilizationBand5View;
import com.melberel.pelvato.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dolphin.DolphinClient;
import app.dolphin.SseNetworkClient;
import my.data.SpeedTestRecord;
import testing.DeviceDetailScreen;
import testing.AppTest;

/** The AP diagnostics tasks, from the AP detail screen's diagnostics entry. */
public class ApDiagTest extends AppTest {

    /**
     * The diagnostics clients live as long as the app's process, holding the first host and token
     * they were made with; each test class has its own stand-ins, so it starts as a fresh process would.
     */
    @Before
    public void freshProcess() {
        SseNetworkClient.Companion.setInstance(null);
        DolphinClient.Companion.setInstance(null);
    }

    /** Leaving the tools ends their streams, as the screens' view models do when they go. */
    @After
    public void leaveTools() {
        SseNetworkClient client = SseNetworkClient.Companion.getInstance();
        if (client != null) {
            client.stopAll();
        }
        // A tools screen's countdown posts each second for a minute; it is stopped so that it
        // posts into no later test.
        for (Stage stage : new Stage[] {Stage.CREATED, Stage.STARTED, Stage.RESUMED, Stage.PAUSED, Stage.STOPPED}) {
            for (android.app.Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                app.diag.DiagCountdownViewModel model = a instanceof DiagActivity ? ((DiagActivity) a).getViewModel()
                        : a instanceof SolvoToActivity ? ((SolvoToActivity) a).getViewModel() : null;
                if (model != null && model.countdownJob != null) {
                    model.countdownJob.cancel((java.util.concurrent.CancellationException) null);
                }
            }
        }
    }

    /** Signs in, opens ap-1's detail screen as DeviceFragment does, clicks its tools entry and returns what it starts. */
    static Intent openDiagEntry() throws Exception {
        GatewayTest.signInSession();
        DashboardDeviceDetailActivity detail = DeviceDetailScreen.ap("net-1", "ap-1");
        // The firmware version that picks the tool the entry opens.
        waitUntil("the AP loaded", () -> detail.device != null && detail.device.information != null);
        // As a user, waits until the loading cover goes before tapping.
        apdetail.ApDetailTest.settle(detail);
        tap(detail.binding.detailsLayout);
        return nextStarted(detail);
    }

    static DiagActivity openDiag() throws Exception {
        return (DiagActivity) start(openDiagEntry());
    }

    static Fragment current(DiagActivity diag) {
        return diag.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The texts that the views under root show, one a line. */
    static String texts(View root) {
        StringBuilder all = new StringBuilder();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            all.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, 4000);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Clicks an entry of the tool list and returns the tool it opens. */
    static Fragment openTool(DiagActivity diag, int entryId) {
        Fragment list = current(diag);
        waitUntil("the device environment", () -> ((DiagListFragment) list).getViewModel().connected.getValue() != null);
        tap(list.requireView().findViewById(entryId));
        idle(500);
        return current(diag);
    }

    @Test
    public void apDiagnostics() throws Exception {
        DiagActivity diag = openDiag();
        assertEquals("00:11:22:33:44:01", diag.getMac());
        assertEquals(R.id.diagListFragment, Navigation.findNavController(diag, R.id.nav_host_fragment).getCurrentDestination().getId());
        Fragment list = current(diag);
        // The device, its address and its uplink's address, from the network's topology.
        waitUntil("the device environment", () -> texts(list.requireView()).contains("192.168.1.2"));
        String shown = texts(list.requireView());
        assertTrue(shown, shown.contains("Lobby AP") && shown.contains("192.168.1.11"));
        // Live clients needs the AP Pro licence, which org-1 lacks.
        assertFalse(list.requireView().findViewById(R.id.restricted_item).isEnabled());
    }

    @Test
    public void pingAndSpeedTest() throws Exception {
        DiagConnectivityFragment tool = (DiagConnectivityFragment) openTool(openDiag(), R.id.test_item);
        waitUntil("the ping results", () -> texts(tool.requireView()).contains(" ms"));
        waitUntil("the speed test servers", () -> tool.getViewModel().getSelectedServerLive().getValue() != null);
        tap(tool.binding.llRun);
        waitUntil("the speed test result", () -> {
            SpeedTestRecord record = tool.getViewModel().getSpeedTestRecordLive().getValue();
            return record != null && record.getUpload() > 0;
        });
        idle(100);
        String shown = texts(tool.requireView());
        assertTrue(shown, shown.contains("93 Mbps") && shown.contains("41 Mbps") && shown.contains("Stand-in ISP"));
    }

    /** Tells a WebView's client that its asset page finished loading, as the WebView would. */
    static WebView pageLoaded(WebView page) {
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        return page;
    }

    /** The script most recently handed to the page. */
    static String script(WebView page) {
        return String.valueOf(shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void traceroute() throws Exception {
        DiagTracerouteFragment tool = (DiagTracerouteFragment) openTool(openDiag(), R.id.check_item);
        WebView chart = pageLoaded(tool.requireView().findViewById(R.id.wv_traceroute));
        ((EditText) tool.requireView().findViewById(R.id.et_host)).setText("intranet.example");
        tap(tool.requireView().findViewById(R.id.ll_trace));
        // The chart gets one point a hop; the table names the hops, the last one the host traced.
        waitUntil("four hops", () -> script(chart).startsWith("update(") && script(chart).contains("\"labels\":[1,2,3,4]"));
        idle(100);
        String shown = texts(tool.requireView());
        assertTrue(shown, shown.contains("hop1.example") && shown.contains("intranet.example") && shown.contains("10.0.3.1"));
    }

    /** Live clients opens for an org with the AP Pro licence (a basic org's row is disabled). */
    @Test
    public void liveClients() throws Exception {
        orgLicence("enterprise");
        try {
            Fragment tool = openTool(openDiag(), R.id.restricted_item);
            waitUntil("the live clients", () -> texts(tool.requireView()).contains("Dana's Phone"));
            String shown = texts(tool.requireView());
            assertTrue(shown, shown.contains("(2 clients)") && shown.contains("Meeting Laptop") && shown.contains("192.168.1.21") && shown.contains("5G"));
        } finally {
            orgLicence("free");
        }
    }

    @Test
    public void channelUtilization() throws Exception {
        DiagChannelUtilizationFragment tool = (DiagChannelUtilizationFragment) openTool(openDiag(), R.id.admin_item);
        tap(tool.requireView().findViewById(R.id.ll_scan));
        // The scan asks first; Continue starts it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        ChannelUtilizationBand24View band24 = (ChannelUtilizationBand24View) tool.binding.band24View;
        waitUntil("the channels scanned", () -> band24.channels20.stream().anyMatch(c -> c.channel == 6 && c.totalUtilization == 42));
        ChannelUtilizationBand5View band5 = (ChannelUtilizationBand5View) tool.binding.band5View;
        assertTrue(band5.channels20.stream().anyMatch(c -> c.channel == 149 && c.totalUtilization == 23));
    }

    @Test
    public void liveActivity() throws Exception {
        DiagActivityFragment tool = (DiagActivityFragment) openTool(openDiag(), R.id.tool_item);
        WebView cpu = pageLoaded(tool.binding.wvCpu);
        // The memory in use, the 5G channel's load and the CPU chart's latest point, from the live stream.
        waitUntil("the live figures", () -> texts(tool.requireView()).contains("41%") && texts(tool.requireView()).contains("Ch36"));
        waitUntil("the CPU chart", () -> script(cpu).matches("(?s)reqListener\\(\\{\"value\":\\{\"label\":\"CPU\",\"data\":\\[.*,\\d+\\]\\}.*"));
        assertTrue(texts(tool.requireView()).contains("Kbps"));
        // Without the Pro licence the tool runs on a clock, whose seconds left the bar above it shows.
        TextView countdown = tool.requireActivity().findViewById(R.id.tv_countdown);
        assertTrue(countdown.isShown());
        assertTrue(countdown.getText().toString(), countdown.getText().toString().contains(" " + ((DiagActivity) tool.requireActivity()).viewModel.getCountdownLive().getValue() + " "));
    }
}
