package apdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.pelvato.R;

import org.junit.After;
import org.junit.Test;

import testing.AppTest;

/** Meshing an AP to the network, apart: the mesh screen's handler and poll are static, shared with no other screen. */
public class ApMeshTest extends AppTest {
    @After
    public void finishCalls() {
        new ApDetailTest().finishCalls();
    }

    @Test
    public void meshesApToNetwork() throws Exception {
        DashboardDeviceDetailActivity activity = ApDetailTest.openAp("net-1", "ap-1");
        tap(activity.binding.infoLayout);
        Activity mesh = ApDetailTest.opened(activity);
        tap(mesh.findViewById(R.id.btn_next));
        idle(300);
        tap(ApDetailTest.topFragmentView(mesh).findViewById(R.id.btn_next));
        idle(300);
        ApDetailTest.awaitRequest("PATCH", "/orgs/org-1/hvs/hv-1/networks/net-1");
        // The progress runs for 480 s of the looper's clock; the device is polled from a quarter on.
        long end = android.os.SystemClock.uptimeMillis() + 600_000;
        while (ApDetailTest.topFragmentView(mesh).findViewById(R.id.btn_done) == null && android.os.SystemClock.uptimeMillis() < end) idle(500);
        View done = ApDetailTest.topFragmentView(mesh).findViewById(R.id.btn_done);
        assertEquals(View.VISIBLE, done.getVisibility());
        tap(done);
        assertEquals(Activity.RESULT_OK, shadowOf(mesh).getResultCode());
    }

}
