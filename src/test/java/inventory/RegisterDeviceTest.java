package inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.camera.CameraManager;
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
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Registers a new device from the inventory's "+" by its serial number or a scanned code, names it and puts it in a network. */
@Config(shadows = {HostSdkSandbox.class, HostYuvImage.class})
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

    /** Opens the register screen and turns from its QR page to the serial entry, as a user does. */
    static RegisterManualActivity openManualEntry(OrgInventoryFragment inventory) {
        RegisterMainViewActivity register = openRegister(inventory);
        tap(register.activityManager.getActivity("RegisterQrcodeActivity").findViewById(R.id.tv_manual));
        drawFrames(register);
        return (RegisterManualActivity) register.activityManager.getActivity("RegisterManualActivity");
    }

    static RegisterMainViewActivity openRegister(OrgInventoryFragment inventory) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(drawer(home).fabBinding.addButton); // the inventory's "+"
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
        tap(manual.registerButton);

        RegistrationActivity confirm = nextScreen(RegistrationActivity.class);
        assertEquals(standIns.cloud().requests().toString(), "AP-220", confirm.detailModelView.getText().toString());
        assertEquals("00:11:22:33:88:01", confirm.detailMacView.getText().toString());
        tap(confirm.okButton);

        RegistrationResultActivity result = nextScreen(RegistrationResultActivity.class);
        assertTrue(inventoryEntry("SN-AP-1001") != null);
        result.deviceNameEdit.setText("Hall AP");
        tap(result.assignButton);
        waitUntil("the networks offered", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.device_list) != null);
        Dialog selector = ShadowDialog.getLatestDialog();
        waitUntil("the networks listed", () -> ((androidx.recyclerview.widget.RecyclerView) selector.findViewById(R.id.device_list)).getAdapter().getItemCount() > 0);
        AssignNetworkTest.pick(selector, "Warehouse");
        tap(selector.findViewById(R.id.tv_apply));
        waitUntil("the device assigned", () -> "Warehouse".equals(String.valueOf(inventoryEntry("SN-AP-1001").get("network_name")).replace("\"", "")));
        assertEquals("Hall AP", inventoryEntry("SN-AP-1001").get("name").getAsString());
    }

    @Test
    public void anUnknownSerialShowsNotFound() {
        OrgInventoryFragment inventory = openInventory();
        RegisterManualActivity manual = openManualEntry(inventory);
        manual.serialInput.setText("SN-NOPE-0000");
        tap(manual.registerButton);
        RegistrationActivity confirm = nextScreen(RegistrationActivity.class);
        assertEquals(101, confirm.errorCode);
        assertEquals(View.VISIBLE, confirm.retryButton.getVisibility());
    }

    @Test
    public void aFailedCheckOffersRetryNotNotFound() {
        RegisterManualActivity manual = openManualEntry(openInventory());
        synchronized (standIns.cloud().state()) {
            standIns.cloud().state().add("maintenance", new JsonObject()); // the cloud answers 503
        }
        try {
            manual.serialInput.setText("SN-AP-1001");
            tap(manual.registerButton);
            RegistrationActivity confirm = nextScreen(RegistrationActivity.class);
            assertEquals(0, confirm.errorCode);
            assertEquals(View.VISIBLE, confirm.retryButton.getVisibility());
            tap(confirm.retryButton); // fails again: still the retry screen
            waitUntil("the retry back", () -> confirm.retryButton.getVisibility() == View.VISIBLE);
            assertEquals(0, confirm.errorCode);
        } finally {
            synchronized (standIns.cloud().state()) {
                standIns.cloud().state().add("maintenance", com.google.gson.JsonNull.INSTANCE);
            }
        }
    }

    @Test
    public void aQrCodeInACameraFrameOpensTheDevicesConfirmation() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // As after an earlier visit: leaving the register screen closed its camera (pauseQrcode).
        RegisterMainViewActivity.qrcodeActive = false;
        RegisterQrcodeActivity scan = (RegisterQrcodeActivity) openRegister(openInventory()).activityManager.getActivity("RegisterQrcodeActivity");
        BarcodeView preview = scan.barcodeView.getBarcodeView();
        waitUntil("the camera configured", () -> preview.getPreviewSize() != null);
        // The display gives the preview its surface, and the camera starts delivering frames.
        TextureView texture = (TextureView) preview.getChildAt(0);
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
        waitUntil("the preview started", preview::isPreviewActive);
        Camera camera = ((CameraManager) ReflectionHelpers.callInstanceMethod(preview.getCameraInstance(), "getCameraManager")).getCamera();

        // A camera frame (NV21, the preview's size) showing the device's label code in its middle.
        int width = preview.getPreviewSize().width, height = preview.getPreviewSize().height;
        BitMatrix code = new QRCodeWriter().encode("Type:switch;Model:SW-2410P;SN:SN-SW-1001", BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) frame[(y + (height - code.getHeight()) / 2) * width + x + (width - code.getWidth()) / 2] = 0;
            }
        }
        waitUntil("the frame decoded", () -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return scan.lastResult != null;
        });

        RegistrationActivity confirm = nextScreen(RegistrationActivity.class);
        assertEquals(103, confirm.errorCode);
        assertEquals("SN-SW-1001", confirm.detailSnView.getText().toString());
        assertEquals("00:11:22:33:88:02", confirm.detailMacView.getText().toString());
    }
}
