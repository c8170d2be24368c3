/*
 * Receives the backup-list load result for the site-setting form, appends any returned backups and
 * always clears loading.
 */
package app.dialog;

import com.lorsara.util.pelvato.model.NetworkBackup;

import my.util.EzmAsyncTask;

public class BackupListResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final SiteSettingDialog form;

    public BackupListResultListener(SiteSettingDialog form) {
        this.form = form;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        this.form.setLoading(false);
    }

    @Override
    public void onSuccess(Object result) {
        NetworkBackup networkBack = (NetworkBackup) result;

        // A null result or a size of zero leaves form.backups unchanged; entries are appended to
        // what is already there.
        if (networkBack != null && networkBack.size > 0) {
            this.form.backups.addAll(networkBack.backupDataList);
        }
        this.form.setLoading(false);
    }
}
