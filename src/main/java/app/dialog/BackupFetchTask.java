/*
 * Background task that fetches an organization's backups for SiteSettingDialog and parses them
 * into a NetworkBackup for the listener given to the superclass.
 */
package app.dialog;

import android.os.Handler;

import com.lorsara.util.pelvato.model.NetworkBackup;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class BackupFetchTask extends EzmAsyncTask {
    public final SiteSettingDialog dialog;

    public BackupFetchTask(SiteSettingDialog dialog, Handler handler,
                           PelvaToTaskResultListener resultListener) {

        super(handler, resultListener);
        this.dialog = dialog;
    }

    @Override
    public Object getResult() throws Exception {
        // Asks for at most 20 backups of dialog.orgInfo, with null for the last two arguments.
        return EzmGsonUtils.parseJsonResult(NetworkBackup.class,
                EzmUtils.getEzmClient().listBackups(dialog.orgInfo.getId(), 20, null, null));
    }

    @Override
    public void setFinish() {

    }
}
