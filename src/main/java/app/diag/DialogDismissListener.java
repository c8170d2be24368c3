/*
 * Click listener that closes its bottom sheet. Every mode value takes the same path, so mode does
 * not change the outcome.
 */
package app.diag;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;

    public final BottomSheetDialog dialog;

    public DialogDismissListener(final BottomSheetDialog dialog, final int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            default: {
                // This throws if the dialog is null; otherwise the dismiss always runs.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
        }
    }
}
