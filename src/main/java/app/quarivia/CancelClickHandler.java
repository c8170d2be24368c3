package app.quarivia;

import android.view.View;

import com.lorsara.util.pelvato.model.OrgMembership;
import com.melberel.melberelCloud.QuariVia.MemberInfoDialog;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;

/**
 * Mode 0 is the dialog's cancel text and closes it. Any other mode is the save button: a changed
 * org role is sent first, then the member's network roles.
 */
public final class CancelClickHandler implements View.OnClickListener {
    public final MemberInfoDialog dialog;
    public final int mode;

    public CancelClickHandler(MemberInfoDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            dialog.dialog.dismiss();
            return;
        }
        QuariViaMemberActivity activity = (QuariViaMemberActivity) dialog.host;
        OrgMembership membership = new OrgMembership(dialog.mMembership.email, dialog.roleKey(dialog.currentRole));
        activity.saveMemberRoles(dialog.mRoleChanged, membership, dialog.mAdapter.permissionsById);
    }
}
