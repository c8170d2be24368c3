/*
 * Handles clicks for the backup protection flow and for leaving name editing, chosen by action
 * code. Action 0 leaves edit mode and resets the name field to backupData.name, discarding typed
 * text. Action 1 shows a protect or unprotect confirmation that matches the backup's current
 * state. Any other code dismisses activity.dialog.
 */
package app.quarivia;

import android.view.View;

import app.dashboard.ProtectionToggleClickListener;
import com.melberel.melberelCloud.QuariVia.NetworkBackupSettingActivity;
import com.melberel.pelvato.R;

import app.dialog.RegularDialog;

public final class BackupProtectClickListener implements View.OnClickListener {

    public final int action;
    public final NetworkBackupSettingActivity activity;

    public BackupProtectClickListener(NetworkBackupSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.setEditMode(false);
                activity.nameEdit.setText(activity.backupData.name);
                break;

            case 1:
                String title, message;
                // The state is read once, so the title, the message and the value given to the
                // toggle listener all come from the same snapshot.
                boolean isProtected = activity.backupData.isProtected;
                title = activity.getString(isProtected ? R.string.UnprotectBackupAlertTitle : R.string.ProtectBackupAlertTitle);
                message = activity.getString(isProtected ? R.string.UnprotectBackupAlertMessage : R.string.ProtectBackupAlertMessage);
                String yesText = activity.getString(R.string.YES);
                String cancelText = activity.getString(R.string.Cancel);

                // Cancel uses action 3, which falls to the default branch and only dismisses this
                // dialog; yes goes to ProtectionToggleClickListener with the state read above.
                activity.dialog = new RegularDialog(activity, title, message,
                        yesText, new ProtectionToggleClickListener(activity, isProtected, 1),
                        cancelText, new BackupProtectClickListener(activity, 3));
                activity.dialog.dialog.show();
                break;

            case 2:
            default:
                activity.dialog.dialog.dismiss();
                break;
        }
    }
}
