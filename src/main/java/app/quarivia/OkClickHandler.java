package app.quarivia;

import android.view.View;

import com.lorsara.util.pelvato.model.OrgMembership;
import com.melberel.melberelCloud.QuariVia.MemberInfoDialog;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;

/**
 * Mode 0 closes the member dialog (a tap outside its sheet). Any other mode is the invite button:
 * the typed address joins the org with the picked org role, then gets the picked network roles.
 */
public final class OkClickHandler implements View.OnClickListener {
    public final MemberInfoDialog dialog;
    public final int mode;

    public OkClickHandler(MemberInfoDialog dialog, int mode) {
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
        String email = dialog.emailEdit.getEditableText().toString().trim();
        OrgMembership membership = new OrgMembership(email, dialog.roleKey(dialog.currentRole));
        activity.saveMemberRoles(true, membership, dialog.mAdapter.permissionsById);
    }
}
