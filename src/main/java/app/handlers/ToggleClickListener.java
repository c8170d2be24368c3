/*
 * Handles two clicks in a PortEditDialog. Kind 0 toggles the lifeguard advanced section between
 * visible and gone and turns its arrow icon between 0 and 90 degrees. Any other kind opens a
 * picker of the dialog's vlanOptions, given a DashboardActionHandler built from the dialog, the
 * same labels and the number 9.
 */
package app.handlers;

import android.os.Handler;
import android.view.View;

import app.dashboard.handlers.DashboardActionHandler;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;

public final class ToggleClickListener
        implements View.OnClickListener {
    public final int kind;
    public final PortEditDialog detail;

    public ToggleClickListener(PortEditDialog portEditDialog, int kind) {
        this.kind = kind;
        this.detail = portEditDialog;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                // The one array goes to both the picker and the handler, so their indexes match;
                // the current vlanText is passed to show.
                String[] labels = detail.vlanOptions.toArray(new String[0]);
                new MonthPickerDialog(detail.dialog.getContext(),
                        new DashboardActionHandler(detail, labels, 9), labels)
                        .show(detail.vlanText.getText().toString());
                break;
            }
            case 0: {
                // Collapse or expand the section and turn its arrow accordingly
                if (detail.lifeguardAdvancedSection.getVisibility() == View.VISIBLE) {
                    detail.lifeguardAdvancedSection.setVisibility(View.GONE);
                    detail.lifeguardAdvancedIcon.setRotation(0.0F);
                } else {
                    detail.lifeguardAdvancedSection.setVisibility(View.VISIBLE);
                    detail.lifeguardAdvancedIcon.setRotation(90.0F);
                    // This runs only on expand, 150 ms after the section becomes visible, and scrolls
                    // the section into view. Collapsing posts nothing.
                    new Handler().postDelayed(() -> detail.scrollContainer.smoothScrollTo(0, detail.lifeguardAdvancedSection.getBottom()), 150L);
                }
            }
        }
        return;
    }
}
