/*
 * Click handler for a PassCodeExpireDialog row. Variant 0 passes 3 and any other variant passes
 * 168 to onExpireSelected on the owner's listener, cast to CallbackDispatcher, and then the dialog
 * is dismissed.
 */
package app.dialog;

import android.view.View;

import app.ui.dispatch.CallbackDispatcher;

public final class ExpireChoiceListener implements View.OnClickListener {
    public final int variant;
    public final PassCodeExpireDialog owner;

    public ExpireChoiceListener(PassCodeExpireDialog passCodeExpireDialog, int i) {
        this.variant = i;
        this.owner = passCodeExpireDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        // PassCodeExpireDialog wires variant 0 to the 3-hour row and variant 1 to the 7-day row.
        // 168 is 7 × 24, which matches that row counted in hours.
        switch (i) {
            case 0:
                ((CallbackDispatcher) owner.listener).onExpireSelected(3);
                owner.dialog.dismiss();
                return;
            default:
                ((CallbackDispatcher) owner.listener).onExpireSelected(168);
                owner.dialog.dismiss();
                return;
        }
    }
}
