/*
 * Click handler that closes one of the profile activity's two dialogs. Action 0 dismisses
 * dialogSecondary, and any other action dismisses dialogPrimary.
 */
package app.account.tasks;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Only the value 0 is treated specially.
     */
    public final int action;
    public final UserProfileActivity activity;

    public DialogDismissClickListener(final UserProfileActivity activity,final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                activity.dialogSecondary.dialog.dismiss();
                break;
            }
            default: {
                activity.dialogPrimary.dialog.dismiss();
                break;
            }
        }
    }
}
