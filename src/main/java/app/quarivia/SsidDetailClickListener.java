/*
 * Handles two SSID detail buttons by action code. Action 0 is the save choice of the
 * unsaved-changes dialog: it clicks the save view in code, closes the dialog and marks the screen
 * to finish on its next resume. Any other action asks the current fragment to check its selection.
 */
package app.quarivia;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ssid.SsidEditorCallbacks;
import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;

public final class SsidDetailClickListener implements View.OnClickListener {

    public final int action;
    public final QuariViaSSIDDetail detail;

    public SsidDetailClickListener(QuariViaSSIDDetail detail, int action) {
        this.action = action;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                detail.saveView.callOnClick();
                detail.unsavedDialog.dialog.dismiss();
                detail.finishOnResume = true;
                break;

            default:
                Fragment fragment = detail.getCurrentFragment();
                // The current fragment must implement SsidEditorCallbacks; any other fragment
                // raises a RuntimeException here.
                if (!(fragment instanceof SsidEditorCallbacks))
                    throw new RuntimeException(fragment.toString() + " must implement OnWirelessListener");
                ((SsidEditorCallbacks) fragment).isSelectionValid();
                break;
        }
    }
}
