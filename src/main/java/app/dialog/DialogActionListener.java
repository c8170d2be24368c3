/*
 * Click handler for the passcode-expire dialog's buttons. Action 0 reports 1 to the owner's
 * listener, and any other action reports 72; either way the owner's dialog is then dismissed.
 */
package app.dialog;

import android.view.View;

import app.ui.dispatch.CallbackDispatcher;

public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final PassCodeExpireDialog owner;

    public DialogActionListener(PassCodeExpireDialog passCodeExpireDialog, int action) {
        this.action = action;
        owner = passCodeExpireDialog;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0:
                ((CallbackDispatcher) owner.listener).onExpireSelected(1);
                owner.dialog.dismiss();
                return;
            default:
                ((CallbackDispatcher) owner.listener).onExpireSelected(72);
                owner.dialog.dismiss();
                return;
        }
    }
}
