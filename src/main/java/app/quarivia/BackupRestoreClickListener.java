/*
 * Drives the restore flow on the backup settings screen by action code. Action 0 acts as a back
 * press. Action 1 shows a restore confirmation naming the backup's network and the backup. Any
 * other code calls activity.toggleProtection() and then dismisses activity.dialog.
 */
package app.quarivia;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.NetworkBackupSettingActivity;
import com.melberel.pelvato.R;

import app.dialog.RegularDialog;

public final class BackupRestoreClickListener implements View.OnClickListener {

    public final int action;
    public final NetworkBackupSettingActivity activity;

    public BackupRestoreClickListener(NetworkBackupSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;

            case 1:
                String title = activity.getString(R.string.Restore);
                // The placeholders are filled in order, network name first and then backup name.
                String message = String.format(activity.getString(R.string.RestoreAlertMessage),
                        activity.backupData.networkName, activity.backupData.name);
                String yesText = activity.getString(R.string.YES);
                String cancelText = activity.getString(R.string.Cancel);

                // Yes comes back to this class with action 2, which reaches the default branch;
                // cancel uses BackupProtectClickListener action 2, which only dismisses.
                activity.dialog = new RegularDialog(activity, title, message,
                        yesText, new BackupRestoreClickListener(activity, 2),
                        cancelText, new BackupProtectClickListener(activity, 2));
                activity.dialog.dialog.show();
                break;

            default:
                activity.toggleProtection();
                activity.dialog.dialog.dismiss();
                break;

        }
    }
}
