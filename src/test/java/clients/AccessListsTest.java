package clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.NetworkAccessInfoActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** The blocked and VIP lists of a network, and a client added to them with "+". */
public class AccessListsTest extends AppTest {

    @Test
    public void listsBlockedAndVipClientsAndAddsOne() {
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").add("/orgs/org-1/hvs/hv-1/networks/net-1/policy/aps/acls/clients", JsonParser.parseString(
                    "{\"size\": 1, \"clients\": [{\"mac\": \"a4:5e:60:00:00:02\", \"device_name\": \"Meeting Laptop\", \"access\": \"block\", \"scope\": \"network\", \"ssid_profiles\": []}]}"));
        }
        Session.open();
        NetworkAccessInfoActivity lists = (NetworkAccessInfoActivity) start(settings.RadioSettingsTest.gear(NetworkAccessInfoActivity.class));
        waitUntil("both lists", () -> lists.vipChanged && lists.loadingLayout.getVisibility() != View.VISIBLE);
        View blocked = lists.fragments.get(0).getView();
        assertTrue(Session.texts(blocked).contains("Meeting Laptop"));
        assertTrue(Session.texts(blocked).contains("A4:5E:60:00:00:02"));
        assertEquals("", Session.texts(lists.fragments.get(1).getView()).trim());

        tap(lists.findViewById(R.id.ll_add));
        Intent add = shadowOf(lists).getNextStartedActivityForResult().intent;
        ClientAccessControlActivity access = (ClientAccessControlActivity) start(add);
        waitUntil("the SSIDs", () -> access.accessAdapter.getItemCount() == 2 && access.loadingLayout.getVisibility() != View.VISIBLE);
        access.macEdit.setText("a4:5e:60:00:00:03");
        tap(access.networkSwitch);
        tap(access.networkSettingLayout);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_vip));
        assertTrue(access.addButton.isEnabled());
        tap(access.addButton);
        waitUntil("the saved rule", access::isFinishing);

        shadowOf(lists).receiveResult(add, shadowOf(access).getResultCode(), shadowOf(access).getResultIntent());
        waitUntil("the reloaded lists", () -> Session.texts(lists.fragments.get(1).getView()).contains("A4:5E:60:00:00:03"));
        assertTrue(Session.texts(lists.fragments.get(1).getView()).contains("Guest Tablet"));
        assertTrue(Session.texts(lists.fragments.get(0).getView()).contains("Meeting Laptop"));
    }
}
