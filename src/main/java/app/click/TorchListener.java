/*
 * Keeps the scan fragment's flashOn flag and flash button image in step with the torch. The
 * barcode view calls back on each switch, and switchFlashlight reads flashOn to choose the next
 * call.
 */
package app.click;

import com.melberel.pelvato.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class TorchListener implements DecoratedBarcodeView.TorchListener {
    public final ScanFragment fragment;

    @Override
    public void onTorchOff() {
        fragment.flashOn=false;
        fragment.flashButton.setBackgroundResource(R.drawable.btn_flashoff);
    }

    @Override
    public void onTorchOn() {
        fragment.flashOn=true;
        fragment.flashButton.setBackgroundResource(R.drawable.btn_flash);
    }

    public TorchListener(final ScanFragment fragment) {
        this.fragment = fragment;
    }
}
