package switchdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.pelvato.R;

import org.junit.After;
import org.junit.Test;

import standin.CloudServer;
import testing.AppTest;

/** Replacing a switch; apart, since the replacement takes the switch's place in the stand-in. */
public class SwitchReplaceTest extends AppTest {
    @After
    public void finishCalls() {
        new SwitchDetailTest().finishCalls();
    }

    @Test
    public void replacesSwitchWithInventoryUnit() throws Exception {
        com.google.gson.JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").getAsJsonObject("/orgs/org-1/inventory").getAsJsonArray("devices").add(com.google.gson.JsonParser.parseString(
                    "{\"id\": \"switchdetail-spare\", \"type\": \"switch\", \"mac\": \"00:11:22:33:55:0a\", \"model\": \"SW-2410P\","
                    + " \"name\": \"Spare Switch\", \"serial_number\": \"SN-SW-0010\", \"hierarchy_view_id\": null, \"network_id\": null,"
                    + " \"license_status\": \"active\", \"expired_date\": 4102444800000}"));
        }
        DashboardDeviceDetailActivity_switch activity = SwitchDetailTest.openSwitch();
        tap(SwitchDetailTest.binding.itemRowFive);
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Activity replace = SwitchDetailTest.opened(activity);
        RecyclerView units = replace.findViewById(R.id.rv_device);
        waitUntil("the unused switches", () -> units.getAdapter().getItemCount() > 0);
        assertEquals(1, units.getAdapter().getItemCount());
        idle(100);
        tap(units.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_replace));
        tap(replace.findViewById(R.id.btn_action));
        assertEquals("Spare Switch", SwitchDetailTest.text(replace, R.id.tv_replace));
        tap(replace.findViewById(R.id.btn_action));
        CloudServer.Recorded post = SwitchDetailTest.awaitRequest("POST", "/orgs/org-1/hvs/hv-1/networks/net-1/devices/sw-1/replacement");
        assertTrue(post.body, post.body.contains("switchdetail-spare"));
        waitUntil("the replacement's result", () -> shadowOf(replace).getResultCode() == Activity.RESULT_OK);
        SwitchDetailTest.returnResult(activity, request, replace);
        assertTrue(activity.isFinishing());
    }

}
