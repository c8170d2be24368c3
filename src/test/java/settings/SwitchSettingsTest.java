package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import clients.Session;
import testing.AppTest;

/** Network-wide switch settings, gear section 3. */
public class SwitchSettingsTest extends AppTest {

    @Test
    public void turnsOnQosWithACosQueueAndJumboFramesAndApplies() {
        Session.open();
        NetworkSwitchSettingActivity screen = (NetworkSwitchSettingActivity) start(RadioSettingsTest.gear(NetworkSwitchSettingActivity.class));
        waitUntil("the switch policy", () -> screen.switchSetting != null && screen.loadingLayout.getVisibility() != View.VISIBLE);
        assertTrue(screen.spanningSwitch.isChecked());
        assertEquals("Rapid Spanning Tree Protocol (RSTP)", screen.protocolText.getText().toString());
        assertEquals(View.GONE, screen.trustModeIcon.getVisibility());

        tap(screen.qosSwitch);
        assertEquals(View.VISIBLE, screen.trustModeIcon.getVisibility());
        tap(screen.cosText);
        Dialog cos = ShadowDialog.getLatestDialog();
        ViewGroup rows = cos.findViewById(R.id.ll_item);
        tap(rows.getChildAt(5).findViewById(R.id.ll_queue));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(7);
        tap(picker.findViewById(R.id.tv_apply));
        tap(cos.findViewById(R.id.tv_save));

        tap(screen.jumboSwitch);
        screen.mtuEdit.setText("9000");
        assertEquals(View.VISIBLE, screen.applyLayout.getVisibility());
        tap(screen.applyLayout);
        waitUntil("the saved policy", () -> RadioSettingsTest.last("PATCH", "/networks/net-1/policy/switches") != null
                && screen.loadingLayout.getVisibility() != View.VISIBLE && screen.applyLayout.getVisibility() != View.VISIBLE);
        JsonObject sent = JsonParser.parseString(RadioSettingsTest.last("PATCH", "/policy/switches").body).getAsJsonObject();
        assertTrue(sent.getAsJsonObject("qos").get("is_enable").getAsBoolean());
        assertEquals(8, sent.getAsJsonObject("qos").getAsJsonObject("queue_mapping").getAsJsonArray("cos").get(5).getAsJsonObject().get("queue").getAsInt());
        assertEquals(9000, sent.getAsJsonObject("jumbo_frames").get("mtu_size").getAsInt());
        assertTrue(screen.qosSwitch.isChecked());
        assertEquals("9000", screen.mtuEdit.getText().toString());
    }
}
