/*
 * Requests a fresh set of backup codes for TFABackupCodeActivity. Both actions turn on the loading
 * state and build a FetchBackupCodesTask on the activity's handler, paired with a
 * BackupCodesResultListener that later shows the codes and clears loading. Action 0 also dismisses
 * the backup code dialog.
 */
package app.listeners;

import android.view.View;

import com.melberel.melberelCloud.TFABackupCodeActivity;

public final class BackupCodeClickListener implements View.OnClickListener {
    public final int action;
    public final TFABackupCodeActivity activity;

    public BackupCodeClickListener(TFABackupCodeActivity tFABackupCodeActivity, int i) {
        this.action = i;
        this.activity = tFABackupCodeActivity;
    }

    @Override public final void onClick(View v) {
        switch (this.action) {
            case 0:
                TFABackupCodeActivity activity = this.activity;
                // Loading is switched on before the task is built, and BackupCodesResultListener
                // switches it off again in both onSuccess and onFailure.
                activity.setLoading(true);
                BackupCodesResultListener backupCodesResultListener = new BackupCodesResultListener(activity);
                FetchBackupCodesTask fetchBackupCodesTask = new FetchBackupCodesTask(activity, activity.handler, backupCodesResultListener);
                activity.backupCodeDialog.dialog.dismiss();
                return;
            default:
                TFABackupCodeActivity activity2 = this.activity;
                // This is the same request as action 0, but the backup code dialog is not touched.
                activity2.setLoading(true);
                BackupCodesResultListener backupCodesResultListener2 = new BackupCodesResultListener(activity2);
                FetchBackupCodesTask fetchBackupCodesTask2 = new FetchBackupCodesTask(activity2, activity2.handler, backupCodesResultListener2);
                return;
        }
    }
}
