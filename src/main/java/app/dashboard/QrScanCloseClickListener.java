/*
 * Closes the QR scan screen for type 0; any other type dismisses that screen's dialog.
 */
package app.dashboard;

import android.view.View;

import com.melberel.melberelCloud.LocalConnection.LocalQrCodeScanActivity;

import java.util.regex.Pattern;

public final class QrScanCloseClickListener implements View.OnClickListener {
    public final int type;
    public final LocalQrCodeScanActivity target;

    public QrScanCloseClickListener(LocalQrCodeScanActivity localQrCodeScanActivity, int i) {
        this.type = i;
        this.target = localQrCodeScanActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Pattern pattern = LocalQrCodeScanActivity.MAC_PATTERN;
                // Closes the activity without setting a result here.
                target.finish();
                return;
            default:
                this.target.dialog.dialog.dismiss();
                return;
        }
    }
}
