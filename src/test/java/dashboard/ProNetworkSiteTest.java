package dashboard;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ui.OrgListAdapter;
import my.DataBase.CloudDataBase;
import my.dialog.NetworkSiteActivity;

/** Creating a network in a professional (enterprise) org: its region and time zone, or a backup's config. */
public class ProNetworkSiteTest extends NetworkTest {

    /** An enterprise org beside the seed's free one, with a root hierarchy view, one backup and one unit in its inventory (so its home shows the action menu). */
    @BeforeClass
    public static void addEnterpriseOrg() {
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            JsonObject data = state.getAsJsonObject("data");
            data.getAsJsonArray("/orgs").add(JsonParser.parseString("{\"id\": \"org-dashboard-pro\", \"name\": \"Pro Org\","
                    + " \"network_count\": 0, \"inventory_count\": 1, \"managed_count\": 0, \"country\": \"Taiwan\", \"time_zone\": \"Asia/Taipei\","
                    + " \"license_mode\": \"enterprise\", \"is_tfa_enable\": false, \"users\": [{\"id\": \"u-demo\", \"email\": \"demo@pelvato.example\","
                    + " \"role\": \"admin\"}], \"created_time\": 1735689600000, \"modified_time\": 1735689600000}"));
            data.add("/orgs/org-dashboard-pro/hvs", JsonParser.parseString("[{\"id\": \"hv-dashboard-pro\", \"name\": \"Pro Org\","
                    + " \"org_id\": \"org-dashboard-pro\", \"parent_hierarchy_view_id\": null, \"hierarchy_views\": [], \"networks\": [],"
                    + " \"created_time\": 1735689600000, \"modified_time\": 1735689600000}]"));
            data.add("/orgs/org-dashboard-pro/inventory", JsonParser.parseString("{\"size\": 1, \"devices\": [{\"id\": \"ap-dashboard-pro\","
                    + " \"type\": \"ap\", \"mac\": \"00:11:22:33:99:01\", \"model\": \"AP-220\", \"name\": \"Pro AP\", \"serial_number\": \"SN-AP-9901\","
                    + " \"network_id\": null, \"license_status\": \"active\", \"expired_date\": 4102444800000}]}"));
            data.add("/orgs/org-dashboard-pro/backups", JsonParser.parseString("{\"size\": 1, \"backups\": [{\"id\": \"backup-dashboard-pro\","
                    + " \"network_id\": \"net-old\", \"network_name\": \"Old Branch\", \"name\": \"Old Branch config\", \"description\": \"\","
                    + " \"creator\": \"demo@pelvato.example\", \"is_protected\": false, \"snapshot_time\": 1735689600000,"
                    + " \"created_time\": 1735689600000, \"modified_time\": 1735689600000}]}"));
        }
    }

    /** Each test starts as a fresh process would: no screens or database of an earlier test. */
    @Before
    public void freshProcess() {
        synchronized (EzmApplication.activityStack) {
            EzmApplication.activityStack.clear();
        }
        CloudDataBase.instance = null;
    }

    /** Signs in, picks the enterprise org in the org list, and opens a new network from its home. */
    static NetworkSiteActivity newNetworkInProOrg() {
        OrgListActivity list = (OrgListActivity) signIn(EMAIL, PASSWORD);
        waitUntil("the org list", () -> list.orgListTask == null && list.presenter.adapter.getItemCount() > 1);
        idle(500);
        RecyclerView rows = list.presenter.recycler;
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((OrgListAdapter.ViewHolder) rows.getChildViewHolder(rows.getChildAt(i))).nameText.getText().toString().equals("Pro Org"))
                tap(rows.getChildAt(i));
        QuariViaActivity proHome = (QuariViaActivity) follow(list);
        waitUntil("the hierarchy", () -> proHome.orgComponent.isRootHVInit());
        idle(1000);
        NetworkSiteTest.tapCreateNetwork(proHome);
        NetworkSiteActivity site = (NetworkSiteActivity) follow(proHome);
        waitUntil("the org's backups", () -> !site.backupBackupDataList.isEmpty());
        idle(200);
        assertEquals(View.VISIBLE, site.configLayout.getVisibility());
        return site;
    }

    /** Taps an item of the list dialog the screen showed last. */
    static void pick(int index) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        idle(100);
    }

    /** The network that the save just asked the cloud to create. */
    static JsonObject created(NetworkSiteActivity site) {
        waitUntil("the network created", () -> site.isFinishing());
        return JsonParser.parseString(NetworkSiteTest.last("POST", "/hvs/hv-dashboard-pro/networks").body).getAsJsonObject();
    }

    @Test
    public void createsANetworkInTheChosenRegionAndTimeZone() {
        NetworkSiteActivity site = newNetworkInProOrg();
        site.nameEditText.setText("Tokyo Branch");
        tap(site.regionLayout);
        idle(200);
        pick(site.countryList.indexOf("Japan"));
        tap(site.timezoneLayout);
        idle(200);
        String tokyo = site.timezoneUtil.findTimezone("Asia/Tokyo").getDisplay();
        pick(site.timezoneUtil.getDisplayList().indexOf(tokyo));
        assertEquals("Japan", site.regionText.getText().toString());
        assertEquals(tokyo, site.timezoneText.getText().toString());

        site.userEditText.setText("tokyo");
        site.passwordEditText.setText("Tokyo-1");
        tap(site.saveView);
        idle(200);
        // Another region than the org's resets the radio settings: the screen asks first.
        assertTrue(texts(site.inputDialog.dialog.getWindow().getDecorView()).contains(site.getString(R.string.NetworkRegionAlertMessage)));
        tap(site.inputDialog.positiveButton);
        JsonObject body = created(site);
        assertEquals("Japan", body.get("country").getAsString());
        assertEquals("Asia/Tokyo", body.get("time_zone").getAsString());
    }

    @Test
    public void createsANetworkFromABackupsConfig() {
        NetworkSiteActivity site = newNetworkInProOrg();
        site.nameEditText.setText("New Branch");
        tap(site.configLayout);
        idle(200);
        Dialog config = ShadowDialog.getLatestDialog();
        ((NumberPicker) config.findViewById(R.id.picker_month)).setValue(1);
        tap(config.findViewById(R.id.tv_apply));
        assertEquals(View.GONE, site.regionLayout.getVisibility());
        assertEquals(View.VISIBLE, site.backupLayout.getVisibility());

        tap(site.backupLayout);
        idle(200);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_apply));
        assertEquals("Old Branch config", site.backupText.getText().toString());
        tap(site.saveView);
        JsonObject body = created(site);
        assertEquals("backup-dashboard-pro", body.get("backup_config_id").getAsString());
        assertEquals("New Branch", body.get("name").getAsString());
    }
}
