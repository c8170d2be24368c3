package photos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import my.util.EzmConfigs;
import standin.CloudServer;
import testing.AppTest;

/**
 * Signed in as the demo user, with the inventory device detail screen started as its inventory
 * row starts it (DeviceInventoryAdapter).
 */
public abstract class DeviceDetailTest extends AppTest {
    @Before
    public void signInOnly() {
        Activity_Login login = launchLogin();
        login.loginWithTarget(EMAIL, PASSWORD, false, null, null, EzmConfigs.LoginTarget.Product);
        waitUntil("signed in", () -> shadowOf(login).peekNextStartedActivity() != null);
    }

    public static QuariViaDeviceDetailActivity openDetail(String deviceId) {
        com.google.gson.JsonObject d = null;
        for (com.google.gson.JsonElement e : standIns.cloud().state().getAsJsonObject("data")
                .getAsJsonObject("/orgs/org-1/inventory").getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(deviceId)) d = e.getAsJsonObject();
        }
        Bundle b = new Bundle();
        b.putString("OrgId", "org-1");
        b.putString("DeviceID", deviceId);
        for (String[] k : new String[][] {{"NetworkName", "network_name"}, {"hvId", "hierarchy_view_id"},
                {"NetworkID", "network_id"}, {"Mac", "mac"}, {"Model", "model"}, {"Sn", "serial_number"},
                {"Type", "type"}, {"DeviceName", "name"}, {"registeredBy", "registered_by"}, {"description", "description"}}) {
            b.putString(k[0], d.has(k[1]) && !d.get(k[1]).isJsonNull() ? d.get(k[1]).getAsString() : null);
        }
        b.putLong("CreateTime", d.get("created_time").getAsLong());
        b.putString("license", "Active");
        b.putString("expired_date", "2100/01/01 08:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuariViaDeviceDetailActivity.class).putExtras(b);
        QuariViaDeviceDetailActivity detail = (QuariViaDeviceDetailActivity) start(intent);
        waitUntil("the detail loaded", () -> detail.currentTask == null);
        return detail;
    }

    /** The last request with this method and path. */
    public static CloudServer.Recorded last(String method, String path) {
        CloudServer.Recorded found = null;
        for (CloudServer.Recorded r : standIns.cloud().requests()) {
            if (r.method.equals(method) && r.path.equals(path)) found = r;
        }
        if (found == null) throw new AssertionError("no " + method + " " + path + " in " + standIns.cloud().requests());
        return found;
    }

    /** Hands the result that `child` set back to the screen that started it. */
    public static void returnResult(Activity parent, Activity child) {
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(500);
    }
}
