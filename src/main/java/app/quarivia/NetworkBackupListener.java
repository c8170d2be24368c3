/*
 * Handles the backup list load for NetworkBackupSettingActivity. A failure retries the load while
 * the activity's retry counter stays above zero, and otherwise stops loading. A success resets the
 * counter to 3 and swaps in the fresh entry that has the same id as the current backupData.
 */
package app.quarivia;

import com.melberel.melberelCloud.QuariVia.NetworkBackupSettingActivity;
import com.lorsara.util.pelvato.model.NetworkBackup;

import java.util.Iterator;

import my.util.EzmAsyncTask;

public class NetworkBackupListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final NetworkBackupSettingActivity activity;

    public NetworkBackupListener(NetworkBackupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        int retryCount = NetworkBackupSettingActivity.decrementRetryCount(activity);
        // A retry keeps the loading state on; only the final failure turns it off.
        if (retryCount > 0) {
            NetworkBackupSettingActivity.reloadBackup(activity);
        } else {
            activity.setLoading(false);
        }
    }

    @Override
    public void onSuccess(Object result) {
        NetworkBackup networkBackup = (NetworkBackup) result;
        activity.retryCount = 3;
        if (networkBackup != null && networkBackup.size > 0) {
            Iterator<NetworkBackup.BackupData> iterator = networkBackup.backupDataList.iterator();
            while (iterator.hasNext()) {
                NetworkBackup.BackupData backupData = iterator.next();
                // If no entry matches, or the result is null or has size 0, the existing
                // backupData is kept.
                if (backupData.id.equals(activity.backupData.id)) {
                    activity.backupData = backupData;
                    break;
                }
            }
        }
        // Loading ends whether or not a match was found.
        activity.setLoading(false);
    }

}
