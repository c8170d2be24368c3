/*
 * Click handler for the profile activity's two option dialogs, chosen by action. Action 0 rebinds
 * the panel to its stored profile, leaves edit mode, opens the password change screen with request
 * code 1000 and closes dialogSecondary. Any other value starts logout and closes dialogPrimary.
 */
package app.account.tasks;

import android.content.Intent;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.UserProfile.ChangePasswordActivity;
import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;

import app.ui.UserProfilePanel;

public final class UserProfileOptionClickListener implements View.OnClickListener {
    public final int action;
    public final UserProfileActivity activity;

    public UserProfileOptionClickListener(final UserProfileActivity activity,final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                final UserProfileActivity activity = this.activity;
                final UserProfilePanel profileController = activity.profileController;
                profileController.bindProfile(profileController.profile);
                profileController.setEditing(false);
                // The activity's result handling must match request code 1000.
                // ChangePasswordResultListener answers with result code 10001 and a
                // PARAM_IS_LOGOUT extra.
                activity.startActivityForResult(new Intent(activity, ChangePasswordActivity.class), 1000);
                activity.dialogSecondary.dialog.dismiss();
                break;
            }
            default: {
                final UserProfileActivity activity2 = this.activity;
                activity2.logout();
                activity2.dialogPrimary.dialog.dismiss();
                break;
            }
        }
    }
}
