/*
 * Closes one of four dialog owner types when the BACK key reaches its dialog, and an integer kind
 * fixed at construction chooses the owner type. onKey casts target to that type and dismisses the
 * owner's own dialog field, not the DialogInterface passed in.
 */
package app.dashboard.handlers;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanEditDialog;

import app.handlers.PoePortInfoDialog;

import java.util.Objects;

/**
 * Back-key listener that dismisses the dialog when the system BACK key is pressed.
 * {@link #kind} tells which owner type {@link #target} is.
 */
public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    /**
     * 0 means CosPickerDialog, 1 PlanDialog, 2 PoePortInfoDialog, and any other value
     * VlanEditDialog; target must be an instance of that type, or the cast in onKey throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public BackKeyDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Each branch checks target for null before it checks the key code, so a null target
        // throws NullPointerException for every key, not only BACK. Returning true consumes BACK;
        // returning false leaves other keys to default handling.
        switch (kind) {
            case 0: {
                CosPickerDialog cosPickerDialog = (CosPickerDialog) target;
                Objects.requireNonNull(cosPickerDialog);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    cosPickerDialog.dialog.dismiss();
                    return true;
                }
                return false;
            }
            case 1: {
                PlanDialog planDialog = (PlanDialog) target;
                Objects.requireNonNull(planDialog);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    planDialog.dialog.dismiss();
                    return true;
                }
                return false;
            }
            case 2: {
                PoePortInfoDialog poePortInfoDialog = (PoePortInfoDialog) target;
                Objects.requireNonNull(poePortInfoDialog);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    poePortInfoDialog.dialog.dismiss();
                    return true;
                }
                return false;
            }
            default: {
                VlanEditDialog vlanEditDialog = (VlanEditDialog) target;
                Objects.requireNonNull(vlanEditDialog);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    vlanEditDialog.dialog.dismiss();
                    return true;
                }
                return false;
            }
        }
    }
}
