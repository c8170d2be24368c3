package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberel.melberelCloud.QuariVia.Dashboard.vlan.NetworkVLANSettingActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.RegularDialog;
import clients.Session;
import testing.AppTest;

/** Network VLANs, gear section 2: add, rename and delete. */
public class VlanSettingsTest extends AppTest {

    static View row(NetworkVLANSettingActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rv_vlan);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Session.texts(list.getChildAt(i)).contains(name + "\n")) {
                return list.getChildAt(i).findViewById(R.id.ll_vlan);
            }
        }
        throw new AssertionError("no row " + name + " in " + Session.texts(list));
    }

    @Test
    public void addsRenamesAndDeletesAVlan() {
        Session.open();
        NetworkVLANSettingActivity vlans = (NetworkVLANSettingActivity) start(RadioSettingsTest.gear(NetworkVLANSettingActivity.class));
        waitUntil("the VLANs", () -> vlans.vlanAdapter.getItemCount() == 2 && vlans.loadingLayout.getVisibility() != View.VISIBLE);

        tap(vlans.findViewById(R.id.ll_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_id)).setText("20");
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_error).getVisibility());
        ((EditText) add.findViewById(R.id.et_id)).setText("30");
        ((EditText) add.findViewById(R.id.et_name)).setText("Cameras");
        tap(add.findViewById(R.id.tv_save));
        waitUntil("the added VLAN", () -> vlans.vlanAdapter.getItemCount() == 3 && vlans.loadingLayout.getVisibility() != View.VISIBLE);
        idle(100);
        JsonObject sent = JsonParser.parseString(RadioSettingsTest.last("POST", "/networks/net-1/policy/vlans").body).getAsJsonObject();
        assertEquals(30, sent.get("id").getAsInt());

        tap(row(vlans, "Cameras"));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertFalse(edit.findViewById(R.id.et_id).isEnabled());
        ((EditText) edit.findViewById(R.id.et_name)).setText("CCTV");
        tap(edit.findViewById(R.id.tv_save));
        waitUntil("the renamed VLAN", () -> Session.texts(vlans.findViewById(R.id.rv_vlan)).contains("CCTV"));
        assertEquals(3, vlans.vlanAdapter.getItemCount());

        tap(row(vlans, "CCTV"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        RegularDialog confirm = vlans.confirmDialog;
        tap(confirm.positiveButton);
        waitUntil("the deleted VLAN", () -> vlans.vlanAdapter.getItemCount() == 2 && vlans.loadingLayout.getVisibility() != View.VISIBLE);
        assertTrue(RadioSettingsTest.last("DELETE", "/policy/vlans/30") != null);
        assertFalse(Session.texts(vlans.findViewById(R.id.rv_vlan)).contains("CCTV"));
    }
}
