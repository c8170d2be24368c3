/*
 * Handles backup settings clicks by action code: 0 enters edit mode, 1 shows a re-backup
 * confirmation, 2 deletes the backup, and any other code requests a re-backup. Actions 2 and above
 * serve as yes buttons of dialogs stored in activity.dialog. They dismiss that dialog after
 * calling deleteBackup or updateBackup.
 */
package app.quarivia;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.NetworkBackupSettingActivity;
import com.melberel.pelvato.R;
import com.google.gson.JsonObject;

import app.dialog.RegularDialog;

public final class BackupSettingClickListener implements View.OnClickListener {

    public final int action;
    public final NetworkBackupSettingActivity activity;

    public BackupSettingClickListener(NetworkBackupSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.setEditMode(true);
                break;

            case 1:
                String title = activity.getString(R.string.ReBackup);
                String message = activity.getString(R.string.ReBackupAlertMessage);
                String yesText = activity.getString(R.string.YES);
                String cancelText = activity.getString(R.string.Cancel);

                // Yes comes back here with action 3, the default branch; cancel goes to
                // BackupDeleteClickListener action 3, which only dismisses.
                activity.dialog = new RegularDialog(activity, title, message,
                        yesText, new BackupSettingClickListener(activity, 3),
                        cancelText, new BackupDeleteClickListener(activity, 3));
                activity.dialog.dialog.show();
                break;

            case 2:
                activity.deleteBackup();
                activity.dialog.dialog.dismiss();
                break;

            default:
                JsonObject jo = new JsonObject();
                // The update body carries only this flag, serialised as {"is_updated":true}.
                jo.addProperty("is_updated", Boolean.TRUE);
                activity.updateBackup(jo);
                activity.dialog.dialog.dismiss();
                break;
        }
    }
}
