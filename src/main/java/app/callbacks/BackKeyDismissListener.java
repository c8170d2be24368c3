/*
 * Closes one of three dialogs when the back key reaches their key listener: mode 0 expects a
 * RegionPickerDialog, 1 a FwReleaseDialog, and any other value a SiteSettingDialog, so the target
 * passed in must match the mode or the cast fails.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.ap.general.FwReleaseDialog;
import app.dialog.SiteSettingDialog;

import com.melberel.melberelCloud.Login.RegionPickerDialog;

import java.util.Objects;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final int mode;
    public final Object target;

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                RegionPickerDialog regionPickerDialog = (RegionPickerDialog) this.target;
                Objects.requireNonNull(regionPickerDialog);
                // Only the key code is checked, so both the down and
                // up events of one press match. Returning true stops the dialog's own back
                // handling, while other keys return false and pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    regionPickerDialog.dialog.dismiss();
                    return true;
                }
                return false;
            case 1:
                FwReleaseDialog fwReleaseDialog = (FwReleaseDialog) this.target;
                Objects.requireNonNull(fwReleaseDialog);
                // Same back-key rule as mode 0, here dismissing the firmware dialog through its
                // dialog field.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fwReleaseDialog.dialog.dismiss();
                    return true;
                }
                return false;
            default:
                SiteSettingDialog siteSettingDialog = (SiteSettingDialog) this.target;
                Objects.requireNonNull(siteSettingDialog);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // SiteSettingDialog is dismissed directly, not through a dialog field as in
                    // the other two modes.
                    siteSettingDialog.dismiss();
                    return true;
                }
                return false;
        }
    }

    /**
     * The mode comes after the target, and requireNonNull in each branch makes a null target fail
     * on the first key event rather than here.
     */
    public BackKeyDismissListener(Object object, int i) {
        this.mode = i;
        this.target = object;
    }
}
