package members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.NetworkBackupSettingActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;
import com.melberel.pelvato.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ActivityBinding;
import testing.AppTest;

/** Network backups: the list from the drawer, and one backup's settings. */
public class BackupsTest extends AppTest {

    /** Backups are an enterprise feature; a second backup "Branch copy" of the second network. */
    @BeforeClass
    public static void enterpriseOrgWithTwoBackups() {
        orgLicence("enterprise");
        JsonObject state = standIns.cloud().state();
        synchronized (state) {
            backups().add(JsonParser.parseString("{\"id\": \"backup-members-2\", \"network_id\": \"net-2\", \"network_name\": \"Branch Office\","
                    + " \"name\": \"Branch copy\", \"description\": \"\", \"creator\": \"tfa@pelvato.example\", \"is_protected\": false,"
                    + " \"snapshot_time\": 1704067200000, \"created_time\": 1704067200000, \"modified_time\": 1704067200000}"));
        }
    }

    static JsonArray backups() {
        return standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/orgs/org-1/backups").getAsJsonArray("backups");
    }

    static JsonObject backup(String name) {
        for (JsonElement e : backups()) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static QuariViaNetworkBackupActivity openBackups() {
        QuariViaActivity home = (QuariViaActivity) signIn(EMAIL, PASSWORD);
        waitUntil("the org home loaded", () -> home.orgComponent.getMUserProfile() != null && home.orgComponent.isRootHVInit());
        ActivityBinding drawer = openDrawer(home);
        waitUntil("the plan shown", () -> drawer.professionalLayout.isEnabled());
        tap(drawer.professionalLayout);
        QuariViaNetworkBackupActivity list = (QuariViaNetworkBackupActivity) follow(home);
        waitUntil("the backups", () -> list.adapter.getItemCount() == backups().size() && !list.refreshLayout.isRefreshing());
        return list;
    }

    static String names(QuariViaNetworkBackupActivity list) {
        idle(100);
        StringBuilder names = new StringBuilder();
        RecyclerView rows = list.backupList;
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            names.append(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_backup)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void listsSortsAndCreatesBackups() {
        QuariViaNetworkBackupActivity list = openBackups();
        java.util.List<String> sorted = new java.util.ArrayList<>();
        backups().forEach(b -> sorted.add(b.getAsJsonObject().get("name").getAsString()));
        java.util.Collections.sort(sorted);
        assertEquals(String.join(";", sorted) + ";", names(list));

        tap(list.filterLayout);
        tap(list.filterPopup.dialog.findViewById(R.id.ll_name));
        tap(list.filterPopup.dialog.findViewById(R.id.tv_ok));
        java.util.Collections.reverse(sorted);
        assertEquals(String.join(";", sorted) + ";", names(list));

        int before = backups().size();
        tap(list.addLayout);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(!sheet.findViewById(R.id.tv_apply).isEnabled());
        ((EditText) sheet.findViewById(R.id.et_name)).setText("Nightly");
        assertTrue(sheet.findViewById(R.id.tv_apply).isEnabled());
        tap(sheet.findViewById(R.id.tv_apply));
        waitUntil("created", () -> backup("Nightly") != null);
        waitUntil("the list reloaded", () -> list.adapter.getItemCount() == before + 1);
    }

    @Test
    public void renamesProtectsRestoresAndDeletesABackup() {
        QuariViaNetworkBackupActivity list = openBackups();
        int before = backups().size();
        int row = java.util.Arrays.asList(names(list).split(";")).indexOf("Branch copy");
        tap(list.backupList.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_item));
        NetworkBackupSettingActivity setting = (NetworkBackupSettingActivity) follow(list);
        assertEquals("Branch copy", setting.nameEdit.getText().toString());

        tap(setting.editView);
        setting.nameEdit.setText("Renamed backup");
        tap(setting.saveView);
        waitUntil("renamed", () -> backup("Renamed backup") != null);

        tap(setting.protectLayout);
        tap(setting.dialog.dialog.findViewById(R.id.tv_positive));
        waitUntil("protected", () -> backup("Renamed backup").get("is_protected").getAsBoolean());
        assertTrue(!setting.deleteButton.isEnabled());
        tap(setting.protectLayout);
        tap(setting.dialog.dialog.findViewById(R.id.tv_positive));
        waitUntil("unprotected", () -> !backup("Renamed backup").get("is_protected").getAsBoolean());

        tap(setting.restoreLayout);
        tap(setting.dialog.dialog.findViewById(R.id.tv_positive));
        String id = backup("Renamed backup").get("id").getAsString();
        waitUntil("restore asked", () -> standIns.cloud().requests().stream()
                .anyMatch(r -> r.method.equals("POST") && r.path.equals("/orgs/org-1/backups/" + id + "/restoration")));

        tap(setting.reBackupLayout);
        tap(setting.dialog.dialog.findViewById(R.id.tv_positive));
        waitUntil("backed up again", () -> standIns.cloud().requests().stream()
                .anyMatch(r -> r.method.equals("PATCH") && r.body.contains("is_updated")));
        waitUntil("done", () -> setting.loadingLayout.getVisibility() != View.VISIBLE);

        tap(setting.deleteButton);
        tap(setting.dialog.dialog.findViewById(R.id.tv_positive));
        waitUntil("deleted", setting::isFinishing);
        assertEquals(before - 1, backups().size());
    }
}
