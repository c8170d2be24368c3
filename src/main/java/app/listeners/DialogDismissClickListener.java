/*
 * Click listener that dismisses a bottom sheet dialog. The mode given at construction chooses a
 * switch branch, but every branch, including the default for any other mode, only dismisses the
 * same dialog, so the mode never changes the result.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    public DialogDismissClickListener(BottomSheetDialog bottomSheetDialog, int n) {
        this.mode = n;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                return;
            }
            case 2: {
                this.dialog.dismiss();
                return;
            }
            case 3: {
                this.dialog.dismiss();
                return;
            }
            default: {
                this.dialog.dismiss();
                return;
            }
        }
    }
}
