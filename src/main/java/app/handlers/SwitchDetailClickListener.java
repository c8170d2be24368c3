/*
 * Handles two clicks in a PortEditDialog: kind 0 dismisses the dialog, and any other kind opens a
 * picker listing the dialog's valueOptions. That picker is given a MultiCallback built from the
 * dialog and the number 27.
 */
package app.handlers;

import android.view.View;

import app.callbacks.MultiCallback;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;

public final class SwitchDetailClickListener
        implements View.OnClickListener {
    public final int kind;
    public final PortEditDialog detail;

    public SwitchDetailClickListener(PortEditDialog portEditDialog, int kind) {
        this.kind = kind;
        this.detail = portEditDialog;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                PortEditDialog portEditDialog = this.detail;
                // valueOptions is copied to an array at click time, so the picker lists the
                // options present at that moment; the current valueText is passed to showSelected.
                new MonthPickerDialog(portEditDialog.dialog.getContext(),
                        new MultiCallback(portEditDialog, 27),
                        portEditDialog.valueOptions.toArray(new String[0]))
                        .showSelected(portEditDialog.valueText.getText().toString());
                break;
            }
            case 0: {
                this.detail.dialog.dismiss();
            }
        }
        return;
    }
}
