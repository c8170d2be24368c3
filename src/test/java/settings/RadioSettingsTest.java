package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.syvinor.SyviNorFragment;
import clients.Session;
import standin.CloudServer;
import testing.AppTest;

/** §7: network radio settings, gear section 1. */
public class RadioSettingsTest extends AppTest {

    static Intent gear(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("PARAMS_ORG_ID", "org-1");
        intent.putExtra("PARAMS_HV_ID", "hv-1");
        intent.putExtra("PARAMS_NETWORK_ID", "net-1");
        intent.putExtra("PARAMS_NETWORK_NAME", "Head Office");
        intent.putExtra("PARAMS_IS_ADMIN", true);
        return intent;
    }

    static CloudServer.Recorded last(String method, String pathEnd) {
        CloudServer.Recorded found = null;
        for (CloudServer.Recorded r : standIns.cloud().requests()) {
            if (r.method.equals(method) && r.path.endsWith(pathEnd)) {
                found = r;
            }
        }
        return found;
    }

    @Test
    public void turnsOnIndoorDcsAndApplies() {
        Session.open();
        SyviNorSettingActivity radio = (SyviNorSettingActivity) start(gear(SyviNorSettingActivity.class));
        waitUntil("the AP policy", () -> radio.getViewModel().apLiveData.getValue() != null && !radio.getViewModel().loadingLive.getValue());
        idle(500);
        SyviNorFragment indoor = (SyviNorFragment) radio.fragmentList.get(0);
        indoor.binding.dcsSwitch.setPressed(true);
        indoor.binding.dcsSwitch.performClick();
        assertTrue(radio.getViewModel().settingChangedLive.getValue());
        radio.findViewById(R.id.ll_apply).performClick();
        waitUntil("the patch", () -> last("PATCH", "/networks/net-1/policy/aps") != null && !radio.getViewModel().settingChangedLive.getValue());
        JsonObject sent = JsonParser.parseString(last("PATCH", "/policy/aps").body).getAsJsonObject();
        assertTrue(sent.getAsJsonObject("dcs_settings_indoor").get("is_enable").getAsBoolean());
    }
}
