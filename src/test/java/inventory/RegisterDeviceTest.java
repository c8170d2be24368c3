package inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.melberelCloud.QuariVia.Registration.RegisterMainViewActivity;
import com.melberel.melberelCloud.QuariVia.Registration.RegisterManualActivity;
import com.melberel.melberelCloud.QuariVia.Registration.RegisterQrcodeActivity;
import com.melberel.melberelCloud.QuariVia.Registration.RegistrationActivity;
import com.melberel.melberelCloud.QuariVia.Registration.RegistrationResultActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ExpiringInventoryBinding;

/** Registers a new device from the inventory's "+" by its serial number or a scanned code, names it and puts it in a network. */
@Config(shadows = HostSdkSandbox.class)
public class RegisterDeviceTest extends InventoryTest {
    /** The screen of this type that the app starts next, from wherever (the register pages start from their host). */
    static <T extends Activity> T nextScreen(Class<T> type) {
        Intent[] next = new Intent[1];
        waitUntil("a " + type.getSimpleName(), () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent().getClassName().equals(type.getName());
        });
        return type.cast(start(next[0]));
    }

    static RegisterManualActivity openManualEntry(OrgInventoryFragment inventory) {
        return (RegisterManualActivity) openRegister(inventory).activityManager.getActivity("RegisterManualActivity");
    }

    static RegisterMainViewActivity openRegister(OrgInventoryFragment inventory) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ExpiringInventoryBinding binding = DataBindingUtil.getBinding(inventory.getView());
        binding.importButton.performClick();
        return (RegisterMainViewActivity) start(shadowOf(home).getNextStartedActivityForResult().intent);
    }

    static JsonObject inventoryEntry(String serial) {
        for (JsonElement e : standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/orgs/org-1/inventory").getAsJsonArray("devices")) {
            if (serial.equals(e.getAsJsonObject().get("serial_number").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aSerialIsRegisteredNamedAndAssigned() {
        OrgInventoryFragment inventory = openInventory();
        RegisterManualActivity manual = openManualEntry(inventory);
        manual.serialInput.setText("SN-AP-1001");
        manual.registerButton.performClick();

        RegistrationActivity confirm = nextScreen(RegistrationActivity.class);
        assertEquals(standIns.cloud().requests().toString(), "AP-220", confirm.detailModelView.getText().toString());
        assertEquals("00:11:22:33:88:01", confirm.detailMacView.getText().toString());
        confirm.okButton.performClick();

        RegistrationResultActivity result = nextScreen(RegistrationResultActivity.class);
        assertTrue(inventoryEntry("SN-AP-1001") != null);
        result.deviceNameEdit.setText("Hall AP");
        result.assignButton.performClick();
        waitUntil("the networks offered", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.device_list) != null);
        Dialog selector = ShadowDialog.getLatestDialog();
        waitUntil("the networks listed", () -> ((androidx.recyclerview.widget.RecyclerView) selector.findViewById(R.id.device_list)).getAdapter().getItemCount() > 0);
        AssignNetworkTest.pick(selector, "Warehouse");
        selector.findViewById(R.id.tv_apply).performClick();
        waitUntil("the device assigned", () -> "Warehouse".equals(String.valueOf(inventoryEntry("SN-AP-1001").get("network_name")).replace("\"", "")));
        assertEquals("Hall AP", inventoryEntry("SN-AP-1001").get("name").getAsString());
    }

    @Test
    public void anUnknownSerialShowsNotFound() {
        OrgInventoryFragment inventory = openInventory();
        RegisterManualActivity manual = openManualEntry(inventory);
        manual.serialInput.setText("SN-NOPE-0000");
        manual.registerButton.performClick();
        RegistrationActivity confirm = nextScreen(RegistrationActivity.class);
        assertEquals(101, confirm.errorCode);
        assertEquals(View.VISIBLE, confirm.retryButton.getVisibility());
    }

    @Test
    public void aScannedCodeOpensTheDevicesConfirmation() {
        RegisterQrcodeActivity scan = (RegisterQrcodeActivity) openRegister(openInventory()).activityManager.getActivity("RegisterQrcodeActivity");
        // The camera's decoder hands the page what it read off a frame.
        scan.scanCallback.barcodeResult(new BarcodeResult(new Result("SN-SW-1001", null, null, BarcodeFormat.QR_CODE), null) {
            @Override
            public Bitmap getBitmap() {
                return Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            }
        });
        RegistrationActivity confirm = nextScreen(RegistrationActivity.class);
        assertEquals(103, confirm.errorCode);
        assertEquals("SW-2410P", confirm.detailModelView.getText().toString());
    }
}
