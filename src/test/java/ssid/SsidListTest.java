package ssid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CloneSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.melberel.pelvato.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.dashboard.handlers.SsidListFragment;
import dashboard.NetworkTest;
import standin.CloudServer;

/** The dashboard's SSID tab: the network's SSIDs, opening, creating and deleting one. */
public class SsidListTest extends NetworkTest {

    static DashboardActivity dashboard;

    /** Signs in, opens the network's dashboard on its SSID tab and waits for the list. */
    static SsidListFragment ssidTab() {
        openOrg();
        dashboard = openDashboard(NET, "Head Office");
        tap(dashboard.dashboardView.bottomNav.findViewById(R.id.navigation_ssid));
        idle(500);
        SsidListFragment list = (SsidListFragment) dashboard.dashboardView.getFragment(3);
        waitUntil("the SSID list", () -> texts(list.getView()).contains("Office") && !list.swipeRefresh.isRefreshing());
        idle(2100);
        return list;
    }

    /** The list's row of this SSID, scrolled to as a user scrolls. */
    static View row(SsidListFragment list, String name) {
        RecyclerView rows = list.ssidListView;
        for (int i = 0; i < list.ssidAdapter.ssidDetailsList.size(); i++)
            if (name.equals(list.ssidAdapter.ssidDetailsList.get(i).ssid_name)) {
                rows.scrollToPosition(i);
                idle(100);
            }
        for (int i = 0; i < rows.getChildCount(); i++)
            if (texts(rows.getChildAt(i)).contains(name))
                return rows.getChildAt(i);
        throw new AssertionError("no row " + name + " in " + texts(rows));
    }

    static CloudServer.Recorded last(String method, String pathPart) {
        CloudServer.Recorded found = null;
        for (CloudServer.Recorded r : standIns.cloud().requests())
            if (r.method.equals(method) && r.path.contains(pathPart))
                found = r;
        return found;
    }

    @Test
    public void listsTheNetworksSsidsAndOpensTheTappedOne() {
        SsidListFragment list = ssidTab();
        tap(row(list, "Office").findViewById(R.id.cl_item));
        Intent next = nextStarted(dashboard);
        assertEquals(QuariViaSSIDDetail.class.getName(), next.getComponent().getClassName());
        QuariViaSSIDDetail detail = (QuariViaSSIDDetail) start(next);
        waitUntil("the SSID's details", () -> detail.loadingLayout.getVisibility() != View.VISIBLE);
        assertEquals("Office", detail.titleView.getText().toString());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("WPA2-PSK"));
    }

    @Test
    public void createsAnSsidFromThePlusButton() {
        SsidListFragment list = ssidTab();
        tap(dashboard.dashboardView.ssidIcon);
        idle(200);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_new));
        CreateSSIDActivity create = (CreateSSIDActivity) follow(dashboard);
        idle(1000);

        // A short password: the screen's own message, and nothing is sent.
        CloudServer.Recorded before = last("POST", "/ssid-profiles");
        create.ssidNameInput.setText("Lobby WiFi");
        create.passwordInput.setText("short");
        tap(create.createButton);
        idle(200);
        assertEquals(View.VISIBLE, create.invalidPasswordText.getVisibility());
        assertSame(before, last("POST", "/ssid-profiles"));

        create.passwordInput.setText("Lobby-pass-1");
        tap(create.createButton);
        waitUntil("the SSID created", () -> create.isFinishing());
        CloudServer.Recorded post = last("POST", "/ssid-profiles");
        assertTrue(post.body, post.body.contains("Lobby WiFi") && post.body.contains("Lobby-pass-1"));
    }

    @Test
    public void createsAnSsidWithACaptivePortal() {
        ssidTab();
        tap(dashboard.dashboardView.ssidIcon);
        idle(200);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_new));
        CreateSSIDActivity create = (CreateSSIDActivity) follow(dashboard);
        idle(1000);
        create.ssidNameInput.setText("Guest Portal");
        tap(create.captiveSwitch);
        waitUntil("the splash templates", () -> "Classic".equals(create.templateText.getText().toString()));
        // The template fills the title and button; an empty message: the screen's own message.
        assertEquals("Welcome", create.titleInput.getText().toString());
        create.messageInput.setText("");
        tap(create.createButton);
        idle(200);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Message cannot be empty."));
        ShadowDialog.getLatestDialog().dismiss();

        create.messageInput.setText("Free Wi-Fi for our guests");
        idle(1500);
        tap(create.createButton);
        waitUntil("the SSID created", () -> create.isFinishing());
        CloudServer.Recorded post = last("POST", "/policy/aps/ssid-profiles");
        assertTrue(post.body, post.body.contains("\"ssid_name\":\"Guest Portal\"") && post.body.contains("\"captive_portal\":{\"is_enable\":true"));
        waitUntil("its splash page saved", () -> standIns.cloud().requests().stream()
                .anyMatch(r -> r.path.endsWith("/splash-page-templates") && r.body.contains("Free Wi-Fi for our guests")));
    }

    /** The create screen as the SSID tab's plus button and its "new" choice open it. */
    static CreateSSIDActivity openCreate() {
        ssidTab();
        tap(dashboard.dashboardView.ssidIcon);
        idle(200);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_new));
        CreateSSIDActivity create = (CreateSSIDActivity) follow(dashboard);
        idle(1000);
        return create;
    }

    @Test
    public void createsAnSsidWithTrafficShaping() {
        CreateSSIDActivity create = openCreate();
        create.ssidNameInput.setText("Shaped");
        tap(create.trafficSwitch);
        tap(create.clientSwitch);
        create.clientCommonInput.setText("10");
        tap(create.ssidSwitch);
        tap(create.ssidAdvancedTab);
        create.ssidDownloadInput.setText("50");
        create.ssidUploadInput.setText("20");
        tap(create.createButton);
        waitUntil("the SSID created", () -> create.isFinishing());
        String body = last("POST", "/ssid-profiles").body;
        assertTrue(body, body.contains("\"ssid_name\":\"Shaped\"") && body.contains("\"traffic_shaping\":{\"is_enable\":true")
                && body.contains("\"is_perclient_limit_enable\":true") && body.contains("\"perclient_download_limit\":10,\"perclient_upload_limit\":10")
                && body.contains("\"is_perssid_limit_enable\":true") && body.contains("\"perssid_download_limit\":50,\"perssid_upload_limit\":20"));
    }

    @Test
    public void clonesTheFirstSsid() {
        ssidTab();
        tap(dashboard.dashboardView.ssidIcon);
        idle(200);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_clone));
        CloneSSIDActivity clone = (CloneSSIDActivity) follow(dashboard);
        waitUntil("the SSIDs to clone", () -> clone.ssidListAdapter != null && clone.ssidListAdapter.ssids.size() > 0);
        tap(clone.cloneButton);
        waitUntil("the copy created", () -> clone.isFinishing());
        CloudServer.Recorded post = last("POST", "/ssid-profiles");
        assertTrue(post.body, post.body.contains("\"ssid_name\":\"Office_copied\""));
    }

    /** Cloning leaves the SSID it copies as it was: its id and its name. */
    @Test
    public void clonesWithoutChangingTheCopiedSsid() {
        ssidTab();
        tap(dashboard.dashboardView.ssidIcon);
        idle(200);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_clone));
        CloneSSIDActivity clone = (CloneSSIDActivity) follow(dashboard);
        waitUntil("the SSIDs to clone", () -> clone.ssidListAdapter != null && clone.ssidListAdapter.ssids.size() > 0);
        SsidDetails source = clone.ssidListAdapter.ssids.get(0);
        String id = source.id, name = source.ssid_name;
        tap(clone.cloneButton);
        waitUntil("the copy created", () -> clone.isFinishing());
        assertEquals(id, source.id);
        assertEquals(name, source.ssid_name);
    }

    @Test
    public void deletesAnSsidFromTheList() {
        SsidListFragment list = ssidTab();
        swipeLeft(row(list, "Guest"));
        tap(row(list, "Guest").findViewById(R.id.cl_delete));
        idle(200);
        tap(list.emptyStateView.positiveButton);
        waitUntil("the SSID deleted", () -> last("DELETE", "/ssid-profiles") != null);
        waitUntil("the list reloaded", () -> !list.swipeRefresh.isRefreshing() && !texts(list.getView()).contains("Guest"));
        assertTrue(texts(list.getView()).contains("Office"));
    }

    @Test
    public void createsAnSsidWithASplashLogoPickedAndCropped() throws Exception {
        CreateSSIDActivity create = openCreate();
        create.ssidNameInput.setText("Logo Portal");
        tap(create.captiveSwitch);
        waitUntil("the splash templates", () -> "Classic".equals(create.templateText.getText().toString()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(create.logoSwitch);
        RecyclerView grid = create.imagePicker.recyclerView;
        waitUntil("the image picker", () -> create.imagePicker.dialog.isShowing() && grid.getChildCount() > 0);
        tap(grid.getChildAt(0).findViewById(R.id.cl_default));

        // The gallery hands back a PNG; the cropper gets it and writes its crop to the app's cache.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        File picked = new File(create.getCacheDir(), "picked-logo.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        Activity cropper = start(cropIntent);
        tap(find(cropper.getWindow().getDecorView(), "Done"));
        shadowOf(create).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The crop is uploaded to the network's images, and the picker lists it.
        waitUntil("the logo uploaded", () -> last("POST", "/networks/net-1/images") != null && grid.getChildCount() > 1);
        String url = standIns.cloud().state().getAsJsonObject("data").getAsJsonArray("/orgs/org-1/hvs/hv-1/networks/net-1/images")
                .get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(standIns.cloud().file(url.substring(url.lastIndexOf('/') + 1)).length > 0);
        waitUntil("the uploaded logo shown", () -> grid.getChildAt(1).findViewById(R.id.iv_logo).getVisibility() == View.VISIBLE);
        tap(grid.getChildAt(1).findViewById(R.id.cl_image));
        assertNotNull(create.logoImage.getDrawable());

        create.messageInput.setText("Free Wi-Fi");
        idle(1500);
        tap(create.createButton);
        waitUntil("the SSID created", () -> create.isFinishing());
        waitUntil("its splash page saved with the logo", () -> standIns.cloud().requests().stream()
                .anyMatch(r -> r.path.endsWith("/splash-page-templates") && r.body.contains(url)));
    }

    static View find(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString()))
            return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

}
