/*
 * Handles each decoded barcode, acting only on the first non-null text until scanning resumes. It
 * records and shows the text, crops the snapshot to the main layout's aspect ratio and PNG-encodes
 * it only to log its size. Text that is not a MAC must parse as device-profile fields or it is
 * ignored. It then moves the host to the manual page and fills its field with the MAC, or with the
 * activity's targetMac for a profile code.
 */
package app.click;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.google.zxing.ResultPoint;
import common.NetworkBackupAdapter;

import com.melberel.melberelCloud.LocalConnection.LocalQrCodeScanActivity;
import com.lorsara.util.pelvato.model.OrgDeviceProfile;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class SnapshotListener implements BarcodeCallback {
    public final ScanFragment fragment;

    @Override
    public void barcodeResult(BarcodeResult snapshot) {
        final String resultText = snapshot.getText();
        // A set lastResult means a result was already taken since the last resume, so later
        // callbacks do nothing.
        if ((resultText != null) && (fragment.lastResult == null)) {
            NetworkBackupAdapter.log("snapshot: ", resultText, "QrcodeScanFm");
            fragment.lastResult = resultText;
            fragment.barcodeView.setStatusText(resultText);

            // Crop the snapshot around its center to the aspect ratio of the main layout.
            Bitmap bitmap = snapshot.getBitmap();

            // Example: a 1080x1920 layout gives 0.5625. For a 640x480 bitmap (ratio 1.333) the
            // width becomes 270, with x1 185 and x2 455, so a 270x480 centre strip is kept.
            float ratio = (float) fragment.mainLayout.getWidth() / fragment.mainLayout.getHeight();
            int x1 = 0, y1 = 0, x2 = bitmap.getWidth(), y2 = bitmap.getHeight();
            if (ratio < (float) x2 / (float) y2) {
                int width = (int) ((float) y2 * ratio);
                x1 = (x2 - width) / 2;
                x2 = x1 + width;
            } else {
                // Example: a 1920x1080 layout (1.778) with a 640x480 bitmap gives height 360, y1
                // 60 and y2 420.
                int height = (int) ((float) x2 / ratio);
                y1 = (y2 - height) / 2;
                y2 = y1 + height;
            }

            // A layout of zero height gives an infinite or NaN ratio, so the computed height is 0
            // and y2 equals y1. A zero width gives a crop width of 0. Either way the check fails
            // and the uncropped bitmap is kept.
            if ((x1 >= 0) && (y1 >= 0) && (x2 > x1) && (y2 > y1)) {
                final Bitmap bitmap2 = Bitmap.createBitmap(x2 - x1, y2 - y1, bitmap.getConfig());
                final Canvas canvas = new Canvas(bitmap2);
                // Drawing at the negative offset places the crop region at the new bitmap's
                // origin.
                canvas.drawBitmap(bitmap, -x1, -y1, null);
                bitmap = bitmap2;
            } else {
                Log.e("QrcodeScanFm", "crop image failed.");
            }

            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so 100 has no effect on quality. A compression exception
                // returns before the manual page is touched.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] buf = stream.toByteArray();

                Log.d("QrcodeScanFm", "snapshot " + ((buf != null) ? buf.length + " bytes" : "(null)"));
            }
            catch (Exception e) {
                e.printStackTrace();
                return;
            }

            if(!LocalQrCodeScanActivity.MAC_PATTERN.matcher(resultText).matches()) {
                // Fields are "name:value" pairs separated by ';'; a single bare field is the serial number.
                OrgDeviceProfile profile = null;
                // Examples: "Type:A;Model:B;SN:1" sets all three fields and reaches the end with a
                // serial. The bare "X9" sets serial "X9". "Type:A" ends with no serial, and
                // "Type:A;junk" stops at a pair that is not name:value; both leave profile null.
                // Names other than Type, Model and SN are skipped but still count as valid.
                String[] fields = resultText.split(";");
                OrgDeviceProfile parsed = new OrgDeviceProfile();
                int index = 0;
                while (true) {
                    if (index < fields.length) {
                        String[] pair = fields[index].split(":");
                        if (fields.length != 1 || pair.length != 1) {
                            if (pair.length != 2) {
                                break;
                            }
                            String value = pair[1];
                            // Strips trailing spaces, then trailing quotes, then leading spaces,
                            // then leading quotes. So ' "abc" ' becomes abc.
                            while (value.endsWith(" ")) {
                                value = value.substring(0, value.length() - 1);
                            }
                            while (value.endsWith("\"")) {
                                value = value.substring(0, value.length() - 1);
                            }
                            while (value.startsWith(" ")) {
                                value = value.substring(1);
                            }
                            while (value.startsWith("\"")) {
                                value = value.substring(1);
                            }
                            String name = pair[0];
                            // One leading "\n" and then one leading "\r" are dropped before the
                            // case-insensitive name match.
                            if (name.startsWith("\n")) {
                                name = name.substring(1);
                            }
                            if (name.startsWith("\r")) {
                                name = name.substring(1);
                            }
                            if (name.equalsIgnoreCase("Type")) {
                                parsed.type = value;
                            } else if (name.equalsIgnoreCase("Model")) {
                                parsed.model = value;
                            } else if (name.equalsIgnoreCase("SN")) {
                                parsed.serial_number = value;
                            }
                            index++;
                            continue;
                        }
                        parsed.serial_number = pair[0];
                    } else if (parsed.serial_number == null) {
                        break;
                    }
                    profile = parsed;
                    break;
                }
                if(profile==null)
                    return;
            }
            final LocalQrCodeScanActivity activity = fragment.getHostActivity();
            // The manual page may not exist yet. When it does, it is shown as page 1 and given the
            // scanned MAC, or for a device-profile code the activity's targetMac, which triggers
            // its submit check.
            if(activity.manualFragment!=null) {
                // Page 1 of the host view pager is the manual page. It switches with animation
                // only when it is not already showing.
                if (activity.viewPager.getCurrentItem() != 1)
                    activity.viewPager.setCurrentItem(1, true);
                activity.manualFragment.editText.setText(LocalQrCodeScanActivity.MAC_PATTERN.matcher(resultText).matches() ? resultText : activity.targetMac);
            }
        }
    }

    /**
     * Candidate result points are ignored.
     */
    @Override
    public void possibleResultPoints(List<ResultPoint> dets) {
    }

    public SnapshotListener(final ScanFragment fragment) {
        this.fragment = fragment;
    }


}
