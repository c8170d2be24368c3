/*
 * Handles clicks on the backup settings screen by action code. Action 0 leaves edit mode and sends
 * the trimmed name field to updateBackup as a name property. Action 1 shows the remove-backup
 * confirmation, and any other code dismisses the dialog held in activity.dialog. The
 * confirmation's yes button goes to BackupSettingClickListener action 2 and its cancel button back
 * here with action 2, so both buttons close the same shared dialog.
 */
package app.quarivia;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.NetworkBackupSettingActivity;
import com.melberel.pelvato.R;
import com.google.gson.JsonObject;

import app.dialog.RegularDialog;

public final class BackupDeleteClickListener implements View.OnClickListener {

    public final int action;
    public final NetworkBackupSettingActivity activity;

    public BackupDeleteClickListener(NetworkBackupSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.setEditMode(false);
                JsonObject jo = new JsonObject();
                jo.addProperty("name", activity.nameEdit.getEditableText().toString().trim());
                activity.updateBackup(jo);
                break;

            case 1:
                String title = activity.getString(R.string.RemoveBackupAlertTitle);
                // The backup's current name fills the placeholder in the alert message.
                String message = String.format(activity.getString(R.string.RemoveBackupAlertMessage), activity.backupData.name);
                String yesText = activity.getString(R.string.YES);
                String cancelText = activity.getString(R.string.Cancel);

                activity.dialog = new RegularDialog(activity, title, message,
                        yesText, new BackupSettingClickListener(activity, 2),
                        cancelText, new BackupDeleteClickListener(activity, 2));
                activity.dialog.dialog.show();
                break;

            case 2:
            default:
                // This branch expects an earlier action 1 to have stored the shown dialog in
                // activity.dialog.
                activity.dialog.dialog.dismiss();
                break;
        }
    }
}
