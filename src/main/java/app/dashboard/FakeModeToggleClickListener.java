/*
 * Handles two buttons on the QR scan screen. Type 0 flips a static flag shared by every
 * LocalQrCodeScanActivity and changes the target MAC, the button label and the manual entry text
 * to match. Any other type dismisses the error dialog.
 */
package app.dashboard;

import android.view.View;

import app.click.ManualEntryFragment;
import com.melberel.melberelCloud.LocalConnection.LocalQrCodeScanActivity;

import java.util.Objects;
import java.util.regex.Pattern;

public final class FakeModeToggleClickListener implements View.OnClickListener {
    public final int type;
    public final LocalQrCodeScanActivity target;

    public FakeModeToggleClickListener(LocalQrCodeScanActivity localQrCodeScanActivity, int i) {
        this.type = i;
        this.target = localQrCodeScanActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Pattern pattern = LocalQrCodeScanActivity.MAC_PATTERN;
                Objects.requireNonNull(target);
                // Switches between two fixed MAC addresses
                LocalQrCodeScanActivity.useTestDevice = !LocalQrCodeScanActivity.useTestDevice;
                target.targetMac = LocalQrCodeScanActivity.useTestDevice ? "88:DC:96:7E:FC:DE" : "88:DC:96:7E:FD:02";
                // The label shows the new state, so it reads "FAKE On" right after the flag turns
                // true.
                target.nextButton.setText(LocalQrCodeScanActivity.useTestDevice ? "FAKE On" : "FAKE Off");
                ManualEntryFragment manualEntryFragment = target.manualFragment;
                // The manual entry fragment may not exist yet. When it does, its field is filled
                // with the chosen MAC.
                if (manualEntryFragment != null) {
                    manualEntryFragment.editText.setText(target.targetMac);
                    return;
                }
                return;
            default:
                this.target.errorDialog.dialog.dismiss();
                return;
        }
    }
}
