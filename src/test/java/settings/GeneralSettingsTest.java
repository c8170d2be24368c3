package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralMenuActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ap.general.NetworkSwitchGeneralFragment;
import clients.Session;
import general.NetworkSettingsFragment;
import testing.AppTest;

/** The network general menu, gear section 5, and its general settings row. */
public class GeneralSettingsTest extends AppTest {

    @Test
    public void turnsOnSwitchSyslogAfterRejectingABadAddress() {
        Session.open();
        NetworkGeneralMenuActivity menu = (NetworkGeneralMenuActivity) start(RadioSettingsTest.gear(NetworkGeneralMenuActivity.class));
        tap(menu.findViewById(R.id.ll_general_settings));
        NetworkGeneralActivity general = (NetworkGeneralActivity) start(shadowOf(menu).getNextStartedActivity());
        waitUntil("the general settings", () -> general.loadingLayout.getVisibility() != View.VISIBLE
                && RadioSettingsTest.last("GET", "/policy/general-settings") != null);
        NetworkSwitchGeneralFragment switches = (NetworkSwitchGeneralFragment) general.fragments.get(0);
        assertTrue(switches.ledSwitch.isChecked());
        assertTrue(switches.syslogSwitch.isEnabled());

        tap(switches.syslogSwitch);
        assertEquals(View.VISIBLE, general.applyLayout.getVisibility());
        switches.serverAddressInput.setText("192.168.1.300");
        switches.serverPortInput.setText("514");
        tap(general.applyLayout);
        assertEquals(general.getString(R.string.SyslogServerAddressInvalidMessage),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertNull(RadioSettingsTest.last("PATCH", "/policy/general-settings"));

        tap(switches.dialog.positiveButton);
        idle(200);
        assertTrue(switches.serverAddressInput.isFocused());
        switches.serverAddressInput.setText("192.168.1.30");
        tap(general.applyLayout);
        waitUntil("the saved settings", () -> RadioSettingsTest.last("PATCH", "/policy/general-settings") != null
                && general.loadingLayout.getVisibility() != View.VISIBLE);
        JsonObject sent = JsonParser.parseString(RadioSettingsTest.last("PATCH", "/policy/general-settings").body).getAsJsonObject();
        assertEquals("192.168.1.30", sent.getAsJsonObject("switch_remote_log").get("host").getAsString());
        assertEquals(514, sent.getAsJsonObject("switch_remote_log").get("port").getAsInt());
        assertTrue(switches.syslogSwitch.isChecked());
        assertEquals("192.168.1.30", switches.serverAddressInput.getText().toString());
        assertEquals(View.INVISIBLE, general.applyLayout.getVisibility());
    }

    /** A network whose blocked-client message was never set: the cloud leaves it out, as the AP tab's own save does. */
    @Test
    public void opensApSettingsWithoutABlockMessage() {
        Session.open();
        JsonObject state = standIns.cloud().state();
        JsonObject block;
        synchronized (state) {
            block = state.getAsJsonObject("data").getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/policy/general-settings")
                    .getAsJsonObject("blocked_message_setting");
            block.remove("message");
        }
        try {
            NetworkGeneralMenuActivity menu = (NetworkGeneralMenuActivity) start(RadioSettingsTest.gear(NetworkGeneralMenuActivity.class));
            tap(menu.findViewById(R.id.ll_general_settings));
            NetworkGeneralActivity general = (NetworkGeneralActivity) start(shadowOf(menu).getNextStartedActivity());
            NetworkSettingsFragment ap = (NetworkSettingsFragment) general.fragments.get(1);
            waitUntil("the general settings", () -> general.loadingLayout.getVisibility() != View.VISIBLE
                    && ap.intervalText.getText().length() > 0);
            assertFalse(ap.blockSwitch.isChecked());
            assertEquals("", ap.blockMessage.getText().toString());
        } finally {
            synchronized (state) {
                block.addProperty("message", "");
            }
        }
    }
}
