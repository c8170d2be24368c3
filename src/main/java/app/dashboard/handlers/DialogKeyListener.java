package app.dashboard.handlers;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.ImagePickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.VlanSelectDialog;
import com.melberel.melberelCloud.QuariVia.OrgTfaDialog;
import app.handlers.PoePortDetailDialog;

/**
 * Closes the target dialog when the back key is pressed; the mode selects the dialog type.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * The mode selects the dialog class the target is cast to: 0 VlanEditDialog, 1
     * ImagePickerDialog, 2 VlanSelectDialog, 4 PoePortDetailDialog, any other
     * OrgTfaDialog.
     */
    public final int mode;
    public final Object target;

    public DialogKeyListener(Object t, int m) {
        mode = m;
        target = t;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (this.mode) {
            // Returning true consumes the back key, and any other key is passed
            // on to the default handling.
            case 0: { final VlanEditDialog d = (VlanEditDialog) target;
                if (keyCode == KeyEvent.KEYCODE_BACK) d.dialog.dismiss();
                return keyCode == KeyEvent.KEYCODE_BACK; }
            case 1: { final ImagePickerDialog d = (ImagePickerDialog) target;
                if (keyCode == KeyEvent.KEYCODE_BACK) d.dialog.dismiss();
                return keyCode == KeyEvent.KEYCODE_BACK; }
            case 2: { final VlanSelectDialog d = (VlanSelectDialog) target;
                if (keyCode == KeyEvent.KEYCODE_BACK) d.dialog.dismiss();
                return keyCode == KeyEvent.KEYCODE_BACK; }
            case 4: { final PoePortDetailDialog d = (PoePortDetailDialog) target;
                if (keyCode == KeyEvent.KEYCODE_BACK) d.dialog.dismiss();
                return keyCode == KeyEvent.KEYCODE_BACK; }
            default: { final OrgTfaDialog d = (OrgTfaDialog) target;
                if (keyCode == KeyEvent.KEYCODE_BACK) d.dialog.dismiss();
                return keyCode == KeyEvent.KEYCODE_BACK; }
        }
    }
}
