package app.handlers;

import android.os.Handler;
import android.view.View;

import app.dashboard.handlers.DashboardActionHandler;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;

/**
 * kind 0 collapses or expands the section; any other kind opens a picker over labelOptions,
 * preselecting the label currently shown.
 */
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
                PortEditDialog portEditDialog = this.detail;
                String[] labels = portEditDialog.vlanOptions.toArray(new String[0]);
                new MonthPickerDialog(portEditDialog.dialog.getContext(),
                        new DashboardActionHandler(portEditDialog, labels, 9), labels)
                        .show(portEditDialog.vlanText.getText().toString());
                // Without this break the picker branch would fall through into case 0 and also
                // toggle the section.
                break;
            }
            case 0: {
                PortEditDialog portEditDialog = this.detail;
                // Collapse or expand the section and turn its arrow accordingly
                if (portEditDialog.lifeguardAdvancedSection.getVisibility() == View.VISIBLE) {
                    portEditDialog.lifeguardAdvancedSection.setVisibility(View.GONE);
                    portEditDialog.lifeguardAdvancedIcon.setRotation(0.0F);
                } else {
                    portEditDialog.lifeguardAdvancedSection.setVisibility(View.VISIBLE);
                    portEditDialog.lifeguardAdvancedIcon.setRotation(90.0F);
                    // This runs only on expand, 150 ms after the section becomes visible, and scrolls
                    // the section into view. Collapsing posts nothing.
                    new Handler().postDelayed(() -> portEditDialog.scrollContainer.smoothScrollTo(0, portEditDialog.lifeguardAdvancedSection.getBottom()), 150L);
                }
            }
        }
        return;
    }
}
