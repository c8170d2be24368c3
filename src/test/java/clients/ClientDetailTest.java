package clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;
import com.melberel.pelvato.R;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.CloudServer;
import testing.AppTest;

/** A client's details and journey, rename and favourite, kick. */
public class ClientDetailTest extends AppTest {
    static final String MAC = "a4:5e:60:00:00:01";

    @Before
    public void enterpriseOrg() {
        orgLicence("enterprise");
    }

    /** The client row's tap (ClientItemClickListener) with the row of the AP's client list. */
    static DashboardClientActivity openClient() {
        Session.open();
        JsonObject row;
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            row = state.getAsJsonObject("data").getAsJsonObject("/orgs/org-1/hvs/hv-1/networks/net-1/devices/aps/ap-1/clients")
                    .getAsJsonArray("clients").get(0).getAsJsonObject().deepCopy();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardClientActivity.class);
        intent.putExtra("orgId", "org-1");
        intent.putExtra("hvId", "hv-1");
        intent.putExtra("networkId", "net-1");
        intent.putExtra("KEY_PARAMS_CLIENT_INFO", row.toString());
        return (DashboardClientActivity) start(intent);
    }

    static CloudServer.Recorded received(String method, String pathEnd) {
        for (CloudServer.Recorded r : standIns.cloud().requests()) {
            if (r.method.equals(method) && r.path.endsWith(pathEnd)) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void showsDetailsAndTodaysJourneyInNetworkTime() {
        DashboardClientActivity client = openClient();
        waitUntil("the journey", () -> !client.sessions.isEmpty());
        idle(500);
        assertEquals("A4:5E:60:00:00:01", ((TextView) client.findViewById(R.id.tv_mac)).getText().toString());
        assertEquals("192.168.1.20", ((TextView) client.findViewById(R.id.tv_ip)).getText().toString());
        assertNotNull(received("GET", "/networks/net-1/clients/" + MAC + "/journey"));
        assertEquals(View.VISIBLE, client.findViewById(R.id.ll_pro).getVisibility());
        androidx.recyclerview.widget.RecyclerView timeline = client.findViewById(R.id.rv);
        timeline.scrollToPosition(timeline.getAdapter().getItemCount() - 1);
        idle(100);
        // 2025-01-01 00:00 UTC is 08:00 in the network's zone, Asia/Taipei.
        assertTrue(Session.texts(client.findViewById(R.id.rv)).contains("08:00:00 AM"));
    }

    @Test
    public void renamesAndFavouritesTheClient() {
        DashboardClientActivity client = openClient();
        waitUntil("the journey", () -> !client.sessions.isEmpty());
        tap(client.clientDetailView.adminLabel);
        client.clientDetailView.nameEdit.setText("Dana's iPhone");
        tap(client.clientDetailView.favoriteIcon);
        tap(client.clientDetailView.titleLabel);
        waitUntil("the refreshed client", () -> received("GET", "/networks/net-1/statistics/clients") != null
                && client.clientDetailView.loadingOverlay.getVisibility() == View.GONE);
        JsonObject sent = com.google.gson.JsonParser.parseString(received("PATCH", "/clients/" + MAC + "/info").body).getAsJsonObject();
        assertEquals("Dana's iPhone", sent.get("nickname").getAsString());
        assertTrue(sent.get("is_favorite").getAsBoolean());
        assertEquals("Dana's iPhone", client.clientDetailView.nameEdit.getText().toString());
        assertTrue(client.client.isFavorite);
    }

    @Test
    public void kicksTheClientFromItsAccessPoint() {
        DashboardClientActivity client = openClient();
        waitUntil("the journey", () -> !client.sessions.isEmpty());
        tap(client.findViewById(R.id.ll_kick));
        assertEquals(client.getString(R.string.Kick), client.loadingDialog.positiveButton.getText().toString());
        tap(client.loadingDialog.positiveButton);
        waitUntil("the kick", () -> received("POST", "/clients/A4:5E:60:00:00:01/kicks") != null
                && client.clientDetailView.loadingOverlay.getVisibility() == View.GONE);
        JsonObject sent = com.google.gson.JsonParser.parseString(received("POST", "/kicks").body).getAsJsonObject();
        assertEquals(1, sent.get("ssid_id").getAsInt());
        assertEquals("00:11:22:33:44:01", sent.get("ap_mac").getAsString());
        assertEquals(null, client.journeyTask);
    }

    @Test
    public void blocksTheClientOnItsSsid() {
        DashboardClientActivity client = openClient();
        waitUntil("the journey", () -> !client.sessions.isEmpty());
        tap(client.findViewById(R.id.ll_access_control));
        Intent next = shadowOf(client).getNextStartedActivityForResult().intent;
        ClientAccessControlActivity access = (ClientAccessControlActivity) start(next);
        waitUntil("the SSIDs and rules", () -> access.accessAdapter.getItemCount() == 2 && access.loadingLayout.getVisibility() != View.VISIBLE);
        RecyclerView ssids = access.findViewById(R.id.rv_ssid);
        assertEquals("Office", ((TextView) ssids.getChildAt(0).findViewById(R.id.tv_ssid)).getText().toString());
        tap(ssids.getChildAt(0).findViewById(R.id.cl_ssid_access_info));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_block));
        idle(100);
        assertEquals(access.getString(R.string.Blocked), ((TextView) ssids.getChildAt(0).findViewById(R.id.tv_access_info)).getText().toString());
        assertEquals(View.VISIBLE, access.saveButton.getVisibility());
        tap(access.saveButton);
        waitUntil("the saved rule", access::isFinishing);
        JsonObject sent = com.google.gson.JsonParser.parseString(received("PATCH", "/acls/clients/" + MAC).body).getAsJsonObject();
        assertEquals("block", sent.get("access").getAsString());
        assertEquals("[\"ssid-1\"]", sent.get("ssid_profile_ids").toString());

        shadowOf(client).receiveResult(next, shadowOf(access).getResultCode(), shadowOf(access).getResultIntent());
        waitUntil("the refreshed client", () -> client.clientDetailView.loadingOverlay.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, client.clientDetailView.blockLayout.getVisibility());
        assertEquals(client.getString(R.string.BlockSSIDMessage), client.clientDetailView.blockMessage.getText().toString());
    }
}
