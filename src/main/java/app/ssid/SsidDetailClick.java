/*
 * Click handler for the wireless SSID fragment with behavior chosen by an action code. Codes 0 to
 * 2 commit an open name edit or show info popups, code 3 opens a delete confirmation whose apply
 * button is another instance of this class with code 6, and code 4 guards opening security behind
 * an unsaved-changes dialog whose save button uses code 5. Any remaining code deletes the SSID.
 * The confirm and warning dialogs are stored on the fragment so the later click can dismiss them.
 */
package app.ssid;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.dashboard.handlers.InfoDialog;
import app.dialog.RegularDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.melberel.pelvato.R;

public final class SsidDetailClick implements View.OnClickListener {
    public final WirelessSsidFragment owner;
    public final int action;

    public SsidDetailClick(WirelessSsidFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Only acts while the name is being edited; otherwise the click is ignored.
                if (owner.nameEditing) {
                    owner.saveText.callOnClick();
                }
                break;
            }
            case 1: {
                int[] location = new int[2];
                owner.hideIcon.getLocationInWindow(location);
                location[0] += owner.hideIcon.getMeasuredWidth() / 2f;
                location[1] += owner.hideIcon.getMeasuredHeight();
                new InfoDialog(v.getContext(), owner.requireContext().getString(R.string.HideSSIDInfo), 2, true).showAt(location);
                break;
            }
            case 2: {
                Context context = owner.requireContext();
                // The popup text is the models heading, a colon and newline, then the supported
                // model list.
                String msg = context.getString(R.string.Available_Models) + ":\n" + context.getString(R.string.dynamic_client_vlan_polling_support);
                int[] location = new int[2];
                owner.availableModelLayout.getLocationInWindow(location);
                location[0] += owner.availableModelLayout.getMeasuredWidth() / 2f;
                location[1] += owner.availableModelLayout.getMeasuredHeight();
                new InfoDialog(v.getContext(), msg, 2, true).showAt(location);
                break;
            }
            case 3: {
                String title = owner.getString(R.string.DeleteSSIDTitle);
                String msg = owner.getString(R.string.DeleteSSIDMessage);
                String cancel = owner.getString(R.string.Cancel);
                String apply = owner.getString(R.string.Apply);
                // The dialog is stored on the fragment before showing, because the code 6 click
                // reads confirmDialog to dismiss it.
                owner.confirmDialog = new RegularDialog(owner.requireContext(), title, msg, apply, new SsidDetailClick(owner, 6), cancel, new SsidOptionClickListener(owner, 6));
                owner.confirmDialog.dialog.show();
                break;
            }
            case 4: {
                if (owner.listener != null && owner.listener.hasUnsavedEdits()) {
                    // This dialog appears only when the listener holds unsaved changes; otherwise
                    // security opens at once. Save reuses this class with code 5.
                    owner.warningDialog = new RegularDialog(owner.getContext(), owner.getString(R.string.UnsavedTitle), owner.getString(R.string.UnsavedMessage), owner.getString(R.string.Save), new SsidDetailClick(owner, 5), owner.getString(R.string.Discard), new SsidOptionClickListener(owner, 5));
                    owner.warningDialog.dialog.show();
                } else {
                    owner.openSecurity();
                }
                break;
            }
            case 5: {

                if (owner.isSelectionValid()) {
                    // isSelectionValid has saved the changes; security opens one second later, and
                    // only for a valid selection. The warning dialog closes either way.
                    new Handler().postDelayed(() -> owner.openSecurity(), 1000);
                }
                owner.warningDialog.dialog.dismiss();
                break;
            }
            default: {
                // Reached by code 6 from the delete confirmation; listener must be set here, and
                // confirmDialog must already hold the dialog from code 3.
                owner.listener.onSsidDeleted();
                owner.confirmDialog.dialog.dismiss();
                break;
            }
        }
    }
}
