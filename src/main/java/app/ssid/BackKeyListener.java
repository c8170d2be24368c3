/*
 * Closes one of two dialogs when the back key reaches it. Mode 0 treats the owner as a
 * PasswordDialog and any other mode treats it as a PortEditDialog; each branch dismisses that
 * owner's dialog and reports the key as consumed. The owner's type must match the mode, or the
 * cast fails.
 */
package app.ssid;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PasswordDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;

import java.util.Objects;
import java.util.regex.Pattern;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Selects the branch in onKey: 0 means a PasswordDialog owner, and any other value means a
     * PortEditDialog owner.
     */
    public final int mode;
    public final Object owner;

    public BackKeyListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        boolean handled;
        switch (this.mode) {
            case 0:
                PasswordDialog passwordDialog = (PasswordDialog) this.owner;
                // A null owner throws NullPointerException here, before the key code is tested.
                Objects.requireNonNull(passwordDialog);
                // Returning false for other keys lets the dialog
                // handle them normally. The listener sees both key down and key up events.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    passwordDialog.dialog.dismiss();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            default:
                PortEditDialog portEditDialog = (PortEditDialog) this.owner;
                Pattern pattern = PortEditDialog.IP_PATTERN;
                // As in mode 0, a null owner throws before the key test, and keys other than back
                // return false.
                Objects.requireNonNull(portEditDialog);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    portEditDialog.dialog.dismiss();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
        }
    }
}
