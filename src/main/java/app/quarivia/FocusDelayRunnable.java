package app.quarivia;

import android.os.Handler;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.MemberInfoDialog;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The member list's invite button. It opens the member dialog in invite mode, bound to the blank
 * membership that updateAdminState keeps (org role none), and focuses the e-mail field once the
 * dialog is up.
 */
public final class FocusDelayRunnable implements View.OnClickListener {
    public final QuariViaMemberActivity activity;
    public final int mode;

    public FocusDelayRunnable(QuariViaMemberActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        QuariViaMemberActivity activity = this.activity;
        MemberInfoDialog dialog = new MemberInfoDialog(activity, activity, true, false);
        activity.memberDialog = dialog;
        dialog.applyRole(activity.userRole);
        dialog.bindMember(activity.orgComponent, false, activity.networksByPath, activity.memberRoles, activity.ownMembership);
        dialog.dialog.show();
        new Handler().postDelayed(() -> {
            dialog.emailEdit.requestFocus();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog.emailEdit, InputMethodManager.SHOW_IMPLICIT);
        }, 250L);
    }
}
