/*
 * Handles clicks in a PortEditDialog, with the branch chosen by the kind fixed at construction.
 * Kind 0 dismisses the dialog. Kind 1 shows an info popup under the lifeguard info icon. Any other
 * kind opens a picker of the eight priority values 0 to 7. Each instance holds the same dialog, so
 * one class serves several buttons.
 */
package app.handlers;

import android.view.View;

import app.ssid.OptionPickerCallback;
import app.dashboard.handlers.InfoDialog;
import com.melberel.pelvato.R;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;

public final class ButtonClickListener
        implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 and 1 takes the default branch.
     */
    public final int kind;
    public final PortEditDialog detail;

    public ButtonClickListener(PortEditDialog portEditDialog, int kind) {
        this.kind = kind;
        this.detail = portEditDialog;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                PortEditDialog portEditDialog = this.detail;
                // The same array goes to both the picker and the OptionPickerCallback, along with
                // the number 4; the current priority text is passed to showSelected.
                String[] priorities = {"0", "1", "2", "3", "4", "5", "6", "7"};
                new MonthPickerDialog(portEditDialog.dialog.getContext(),
                        new OptionPickerCallback(portEditDialog, priorities, 4), priorities)
                        .showSelected(portEditDialog.priorityText.getText().toString());
                break;
            }
            case 1: {
                PortEditDialog portEditDialog = this.detail;
                // Anchor the info popup below the middle of the info icon
                int[] location = new int[2];
                portEditDialog.lifeguardInfoIcon.getLocationOnScreen(location);
                float left = location[0];
                // Worked example: an icon at screen x=100 with measured width 40 gives x=120, and
                // y=300 with height 24 gives y=324.
                location[0] = (int) (portEditDialog.lifeguardInfoIcon.getMeasuredWidth() / 2.0F + left);
                int top = location[1];
                location[1] = portEditDialog.lifeguardInfoIcon.getMeasuredHeight() + top;
                new InfoDialog(view.getContext(), view.getContext().getString(R.string.PDLifeguardInfo), 2, true)
                        .showAt(location);
                break;
            }
            case 0: {
                this.detail.dialog.dismiss();
            }
        }
        return;
    }
}
