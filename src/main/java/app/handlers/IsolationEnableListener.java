/*
 * Writes two port switches into the PortEditDialog's portConfig: kind 0 sets is_enable and any
 * other kind sets is_isolation. Each branch acts only on user presses and shows that switch's
 * changed mark when markChanges is true. It then calls onConfigChanged after the field is stored.
 */
package app.handlers;

import android.view.View;
import android.widget.CompoundButton;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;

public final class IsolationEnableListener
        implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final PortEditDialog detail;

    public IsolationEnableListener(PortEditDialog portEditDialog, int kind) {
        this.kind = kind;
        this.detail = portEditDialog;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            default: {
                PortEditDialog portEditDialog = this.detail;
                // Only react to changes made by the user
                if (compoundButton.isPressed()) {
                    if (portEditDialog.markChanges) {
                        portEditDialog.isolationChangedMark.setVisibility(View.VISIBLE);
                    }
                    portEditDialog.portConfig.is_isolation = isChecked;
                    portEditDialog.onConfigChanged();
                }
                break;
            }
            case 0: {
                PortEditDialog portEditDialog = this.detail;
                // Same press check as the isolation branch; a value set by code changes neither
                // the enable mark nor is_enable.
                if (compoundButton.isPressed()) {
                    if (portEditDialog.markChanges) {
                        portEditDialog.enableChangedMark.setVisibility(View.VISIBLE);
                    }
                    portEditDialog.portConfig.is_enable = isChecked;
                    portEditDialog.onConfigChanged();
                }
            }
        }
    }
}
