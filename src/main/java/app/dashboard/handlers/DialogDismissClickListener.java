/*
 * Dismisses a bottom sheet dialog when a view is clicked. The action code picks a switch branch,
 * but the branches for 0, for 1 and for any other value all dismiss the same dialog.
 */
package app.dashboard.handlers;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final BottomSheetDialog sheetDialog;

    public DialogDismissClickListener(BottomSheetDialog bottomSheetDialog, int i) {
        this.sheetDialog = bottomSheetDialog;
        this.action = i;
    }

	/**
	 * Selects the branch taken in onClick; it does not change the outcome.
	 */
	public final int action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
			case 0:
            	AppCompatDialog bottomSheetDialog = this.sheetDialog;
				bottomSheetDialog.dismiss();
				break;
			case 1:
            	AppCompatDialog dialog = this.sheetDialog;
				dialog.dismiss();
            	break;
			default:
				AppCompatDialog dialog2 = this.sheetDialog;
				dialog2.dismiss();
		}
    }
}
