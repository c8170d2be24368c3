/*
 * Scans device QR codes with a continuous camera decoder and handles the first decoded text. It
 * crops that snapshot to the screen layout's aspect ratio, parses the text into a device profile
 * and starts a background validation task for the serial number. The camera opens in onResume and
 * closes in onPause, under a lock on the barcode view. Opening the camera clears lastResult, so
 * one code is handled per resume. startRegistration builds the intent for the registration screen
 * from a scan result, a device status and extras passed to this activity. Torch and
 * viewfinder-offset callbacks keep the flash button and the status text position in step.
 */
package com.melberel.melberelCloud.QuariVia.Registration;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


import app.base.LocalizedActivity;
import app.registration.QrcodeValidateTask;

import com.melberel.pelvato.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lorsara.util.pelvato.model.OrgDeviceProfile;
import com.lorsara.util.pelvato.model.OrgDeviceStatus;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.List;

import com.google.zxing.ResultPoint;

import my.view.RegisterViewfinderView;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

public class RegisterQrcodeActivity extends LocalizedActivity implements DecoratedBarcodeView.TorchListener, RegisterViewfinderView.OffsetListener {
    public static final int INITIAL_VALUE = 0;
    private static final String CLASS_LABEL = "QrcodeScanAct";
    public DecoratedBarcodeView barcodeView;
    public RegisterViewfinderView viewfinderView;
    public ImageButton flashlightButton;
    public LinearLayout expandLayout;
    public LinearLayout collapseLayout;
    /**
     * Set only by the torch callbacks and read by switchFlashlight to pick the direction of the
     * toggle.
     */
    public boolean flashOn = false;
    /**
     * Guards openCamera and closeCamera so repeated resume or pause calls act once per state
     * change.
     */
    public boolean cameraOpen = false;
    public Handler handler = new Handler();
    /**
     * First decoded text since the camera was last opened; while it is non-null, further results
     * are ignored.
     */
    public String lastResult = null;

    public BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            String text = result.getText();
            // Continuous decoding reports results repeatedly, so only the first non-null text
            // after opening the camera is processed.
            if (text != null && lastResult == null) {
                Log.d(CLASS_LABEL, "snapshot: " + text);
                lastResult = text;
                barcodeView.setStatusText(text);
                Bitmap bitmap = result.getBitmap();
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.main_layout);
                float f_l = (float) layout.getWidth() / (float) layout.getHeight();
                int padding_h = 0;
                int padding_v = 0;
                float frameRatio = f_l;
                float bitmapRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                int newWidth = bitmap.getWidth();
                int newHeight = bitmap.getHeight();
                // Crop the snapshot to the aspect ratio of the on-screen layout
                if (frameRatio < bitmapRatio) {
                    // Bitmap is wider than the layout: keep full height and trim both sides, e.g.
                    // layout 1080x1920 (0.5625) and bitmap 1280x720 give newWidth 405 and
                    // padding_h 437.
                    newWidth = (int) (frameRatio * newHeight);
                    padding_h = (bitmap.getWidth() - newWidth) / 2;
                } else {
                    // Bitmap is taller than or as tall as the layout: keep full width and trim top
                    // and bottom, e.g. layout ratio 0.75 and bitmap 720x1280 give newHeight 960
                    // and padding_v 160.
                    newHeight = (int) (newWidth / frameRatio);
                    padding_v = (bitmap.getHeight() - newHeight) / 2;
                }

                // If the computed size is not positive or a padding is negative, the uncropped
                // bitmap is kept.
                if (padding_h >= 0 && padding_v >= 0 && newWidth > 0 && newHeight > 0) {
                    Bitmap adjustedBitmap = Bitmap.createBitmap(newWidth, newHeight, bitmap.getConfig());
                    Canvas canvas = new Canvas(adjustedBitmap);
                    // Drawing at negative offsets moves the centred region to the origin; whatever
                    // falls outside the new bitmap is clipped.
                    canvas.drawBitmap(bitmap, -padding_h, -padding_v, null);
                    bitmap = adjustedBitmap;
                } else {
                    Log.e(CLASS_LABEL, "crop image failed.");
                }

                // The PNG bytes are only measured for the log; if compression throws, the method
                // returns before parsing, and lastResult stays set.
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    byte[] png_data = bos.toByteArray();
                    Log.d(CLASS_LABEL, "snapshot " + (png_data == null ? "(null)" : (png_data.length + " bytes")));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // A null profile ends handling here, and lastResult stays set, so no other code is
                // processed until the camera is reopened.
                OrgDeviceProfile deviceProfile = StringToOrgDeviceProfile(text);
                if (deviceProfile != null) {
                    new Thread(new QrcodeValidateTask(RegisterQrcodeActivity.this, deviceProfile.serial_number)).start();
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> list) {}
    };

    // Parses "key:value;key:value" QR content, or a bare serial number
    private OrgDeviceProfile StringToOrgDeviceProfile(String source)
    {
        // Stays null unless the text passes as a bare serial or as key:value pairs that include
        // SN.
        OrgDeviceProfile strAry = null;

        String[] strArray = source.split(";");

        OrgDeviceProfile device_qr_profile = new OrgDeviceProfile();
        boolean bAllcontain = true;
        for (String strData : strArray) {

            String[] subData = strData.split(":");
            // A bare serial is accepted only when the text has no ';' and no ':', e.g. "ABC123"
            // gives serial ABC123.
            if( strArray.length == 1 && subData.length == 1 ) {
                device_qr_profile.serial_number = subData[0];
                strAry = device_qr_profile;
                break;
            } else {
                // Any segment without exactly one colon rejects the whole text, e.g. "SN:12:34" or
                // an empty segment between two ';'.
                if( subData.length != 2 )
                {
                    bAllcontain = false;
                    break;
                }
            }

            String value = subData[1];
            // Trims trailing spaces, trailing quotes, leading spaces and leading quotes in that
            // order, so ` "X1" ` becomes X1.
            for( ;value.endsWith(" "); ) {
                value = value.substring(0,value.length()-1);
            }

            for( ;value.endsWith("\""); ) {
                value = value.substring(0,value.length()-1);
            }


            for( ;value.startsWith(" "); ) {
                value = value.substring(1,value.length());
            }

            for( ;value.startsWith("\""); ) {
                value = value.substring(1,value.length());
            }

            String key =subData[0];
            // Drops one leading \n and then one leading \r, so a key like "\nSN" still matches;
            // keys compare case-insensitively, unknown keys are ignored and a repeated key keeps
            // its last value.
            if( key.startsWith("\n")) {
                key = key.substring(1,key.length());
            }
            if( key.startsWith("\r")) {
                key = key.substring(1,key.length());
            }

            if (key.equalsIgnoreCase("Type")) {
                device_qr_profile.type = value;
            }else if (key.equalsIgnoreCase("Model")) {
                device_qr_profile.model = value;
            }else if (key.equalsIgnoreCase("SN")) {
                device_qr_profile.serial_number = value;
            }

        }

        // Structured text must carry an SN entry, e.g. "Type:cam;Model:x" returns null.
        if( bAllcontain && device_qr_profile.serial_number != null)
        {
            strAry = device_qr_profile;
        }
        return strAry;
    }

    /**
     * Opens RegistrationActivity with the serial, error code and optional status fields, and
     * forwards the hub id, network id and gateway flag from this activity's own intent.
     */
    public static void startRegistration(
            RegisterQrcodeActivity activity, String result, int errorCode, OrgDeviceStatus status) {

        Intent intent = new Intent();
        String networkId = null;
        boolean hasGateway = false;
        try {
            String hyid = activity.getIntent().getStringExtra("PARAMS_HV_ID");
            networkId = activity.getIntent().getStringExtra("PARAMS_NETWORK_ID");
            hasGateway = activity.getIntent().getBooleanExtra("PARAMS_HAS_GATEWAY", false);

            try {
                if (hyid != null && !hyid.isEmpty()) {
                    intent.putExtra("PARAMS_HV_ID", hyid);
                }
            } catch (Exception ignored) {
            }
        } catch (Exception ignoredException) {
            // If reading the incoming extras throws, the gateway flag falls back to false.
            hasGateway = false;
        }
        intent.putExtra("error", errorCode);
        intent.putExtra("serial", result);
        // The cast selects the Serializable overload of putExtra, so the screenshot extra is
        // stored as an empty string.
        intent.putExtra("screenshot", (Serializable) "");
        if (status != null) {
            intent.putExtra("date", status.register_time);
            intent.putExtra("mac", status.mac);
            intent.putExtra("type", status.type);
            intent.putExtra("model", status.model);
            // Set to false whenever a status is given; without a status this extra and the device
            // fields are absent.
            intent.putExtra("qrcodescan", false);

            // A gateway device in a network that already has one gets no network id
            if (hasGateway && "gateway".equalsIgnoreCase(status.type)) {
                networkId = null;
            }
        }

        // The network id is forwarded only when it is non-empty and was not cleared by the gateway
        // rule.
        if (networkId != null && !networkId.isEmpty()) {
            intent.putExtra("PARAMS_NETWORK_ID", networkId);
        }
        intent.setClass(activity, RegistrationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrcodescan);
        Log.d(CLASS_LABEL, "onCreate");
        barcodeView = findViewById(R.id.zxing_barcode_scanner);
        barcodeView.setTorchListener(this);
        // Registers the callback; results arrive only after openCamera resumes the view.
        barcodeView.decodeContinuous(scanCallback);
        viewfinderView = findViewById(R.id.zxing_viewfinder_view);
        flashlightButton = findViewById(R.id.switch_flashlight);
        // Devices without a camera flash get a disabled flashlight button.
        if (!this.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashlightButton.setEnabled(false);
        }
        expandLayout = findViewById(R.id.layout_where_expand);
        collapseLayout = findViewById(R.id.layout_where_collapse);
        // Once laid out, the viewfinder frames the barcode view's camera preview.
        barcodeView.post(() -> viewfinderView.setCameraPreview(barcodeView.getBarcodeView()));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(CLASS_LABEL, "onResume");
        openCamera();
        viewfinderView.offsetListener = this;
        // A positive offset the viewfinder already holds is applied at once instead of waiting for
        // the next onBottomGap call.
        if (viewfinderView.offsetBottom > 0) {
            runOnUiThread(new StatusMarginUpdater(this, viewfinderView.offsetBottom));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(CLASS_LABEL, "onPause");
        closeCamera();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets first claim on key presses; unhandled keys go to the default
        // handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(CLASS_LABEL, "onDestroy");
    }

    public void showManual(View view) {
        RegisterMainViewActivity activity = RegisterMainViewActivity.getActivity();
        // Switches the parent screen's pager to page index 1 with animation unless it is already
        // there.
        if (activity.pager.getCurrentItem() != 1) {
            activity.pager.setCurrentItem(1, true);
        }
    }

    public void switchFlashlight(View view) {
        // Only requests the change; flashOn and the button image update when onTorchOn or
        // onTorchOff fires.
        if (flashOn) {
            barcodeView.setTorchOff();
        } else {
            barcodeView.setTorchOn();
        }
    }

    public void closeCamera() {
        // Locking on barcodeView makes the check and update of cameraOpen atomic with openCamera.
        synchronized (barcodeView) {
            if (cameraOpen) {
                cameraOpen = false;
                Log.d(CLASS_LABEL, "close camera");
                barcodeView.pause();
            }
        }
    }

    public void openCamera() {
        synchronized (barcodeView) {
            if (!cameraOpen) {
                cameraOpen = true;
                Log.d(CLASS_LABEL, "open camera");
                // Clearing lastResult lets the scan callback accept a new code.
                lastResult = null;
                barcodeView.resume();
            }
        }
    }

    @Override
    public void onBottomGap(int bottomGap) {
        // runOnUiThread runs the update at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new StatusMarginUpdater(this, bottomGap));
    }

    @Override
    public void onTorchOn() {
        flashOn = true;
        flashlightButton.setBackgroundResource(R.drawable.btn_flash);
    }

    @Override
    public void onTorchOff() {
        flashOn = false;
        flashlightButton.setBackgroundResource(R.drawable.btn_flashoff);
    }

    public void collapseDescription(View v) {
        // GONE removes the expanded block from the layout, while expandDescription hides the
        // collapsed block with INVISIBLE, which keeps its space.
        expandLayout.setVisibility(View.GONE);
        collapseLayout.setVisibility(View.VISIBLE);
    }

    public void expandDescription(View v) {
        expandLayout.setVisibility(View.VISIBLE);
        collapseLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the parent registration activity; with none, the press does nothing
        // and this activity stays open.
        RegisterMainViewActivity activity = RegisterMainViewActivity.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
