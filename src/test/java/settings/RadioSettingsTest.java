package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingActivity;
import com.melberel.pelvato.R;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.syvinor.SyviNorFragment;
import clients.Session;
import standin.CloudServer;
import testing.AppTest;

/** Network radio settings, gear section 1. */
public class RadioSettingsTest extends AppTest {

    /** The gear's intent (DashboardBinding case 7) as DashboardActionHandler.openSection sends it. */
    public static Intent gear(Class<?> screen) {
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

    /** Taps a tab and draws the screen's frames until its page has scrolled in. */
    static void openTab(TabLayout.Tab tab, ViewPager pager) {
        tap(tab.view);
        showPage(pager, tab.getPosition());
    }

    static SyviNorSettingActivity openRadio() {
        SyviNorSettingActivity radio = (SyviNorSettingActivity) start(gear(SyviNorSettingActivity.class));
        waitUntil("the AP policy", () -> radio.getViewModel().apLiveData.getValue() != null && !radio.getViewModel().loadingLive.getValue());
        idle(500);
        return radio;
    }

    @Test
    public void turnsOnIndoorDcsAndApplies() {
        Session.open();
        SyviNorSettingActivity radio = openRadio();
        SyviNorFragment indoor = (SyviNorFragment) radio.fragmentList.get(0);
        tap(indoor.binding.dcsSwitch);
        assertTrue(radio.getViewModel().settingChangedLive.getValue());
        tap(radio.findViewById(R.id.ll_apply));
        waitUntil("the patch", () -> last("PATCH", "/networks/net-1/policy/aps") != null && !radio.getViewModel().settingChangedLive.getValue());
        JsonObject sent = JsonParser.parseString(last("PATCH", "/policy/aps").body).getAsJsonObject();
        assertTrue(sent.getAsJsonObject("dcs_settings_indoor").get("is_enable").getAsBoolean());
    }

    @Test
    public void savingOutdoorLeavesTheIndoorRadios() {
        Session.open();
        SyviNorSettingActivity radio = openRadio();
        openTab(radio.binding.tab.getTabAt(1), radio.binding.viewPager);
        SyviNorFragment outdoor = (SyviNorFragment) radio.fragmentList.get(1);
        tap(outdoor.binding.dcsSwitch);
        tap(radio.findViewById(R.id.ll_apply));
        waitUntil("the patch", () -> last("PATCH", "/networks/net-1/policy/aps") != null && !radio.getViewModel().settingChangedLive.getValue());
        assertFalse(JsonParser.parseString(last("PATCH", "/policy/aps").body).getAsJsonObject().has("radios"));

        SyviNorSettingActivity again = openRadio();
        SyviNorFragment indoor = (SyviNorFragment) again.fragmentList.get(0);
        waitUntil("the indoor radios", () -> indoor.binding.etLimit24.getText().length() > 0);
        assertEquals("64", indoor.binding.etLimit24.getText().toString());
        assertEquals("64", indoor.binding.etLimit5.getText().toString());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void picksAFractionalBitrateWhereTheLocaleWritesAComma() {
        Session.open();
        SyviNorSettingActivity radio = openRadio();
        SyviNorFragment indoor = (SyviNorFragment) radio.fragmentList.get(0);
        tap(indoor.binding.tvBitrate24);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(2);
        tap(picker.findViewById(R.id.tv_apply));
        CloudServer.Recorded earlier = last("PATCH", "/networks/net-1/policy/aps");
        tap(radio.findViewById(R.id.ll_apply));
        waitUntil("the patch", () -> last("PATCH", "/networks/net-1/policy/aps") != earlier && !radio.getViewModel().settingChangedLive.getValue());
        JsonObject sent = JsonParser.parseString(last("PATCH", "/policy/aps").body).getAsJsonObject();
        assertEquals(5.5f, sent.getAsJsonArray("radios").get(0).getAsJsonObject().get("min_bitrate").getAsFloat(), 0f);
    }
}
