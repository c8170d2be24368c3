/*
 * Receives the outcome of a backup code request for TFABackupCodeActivity. On a reply whose code
 * is 200, it shows the new codes and stores them, with a changed flag, in the activity's intent,
 * which becomes the result under code 100030. Loading is cleared after every success and every
 * failure.
 */
package app.listeners;

import android.content.Intent;

import com.melberel.melberelCloud.TFABackupCodeActivity;
import com.lorsara.util.pelvato.model.TfaBackupCodes;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmAsyncTask;

public class BackupCodesResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final TFABackupCodeActivity activity;

    public BackupCodesResultListener(TFABackupCodeActivity tFABackupCodeActivity) {
        this.activity = tFABackupCodeActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        TfaBackupCodes tfaBackupCodes = (TfaBackupCodes) obj;
        // Only code 200 updates the screen and the result, and any other code just clears loading,
        // so the codes already on screen remain.
        if (tfaBackupCodes.code.intValue() == 200) {
            List<String> list = tfaBackupCodes.backup_codes;
            activity.showBackupCodes(list);
            // Pass the new codes back to the calling activity
            Intent intent = this.activity.getIntent();
            intent.putExtra("PARAMS_RESULT_IS_CHANGED", true);
            // The codes are copied into a new ArrayList because putStringArrayListExtra accepts
            // only that type.
            intent.putStringArrayListExtra("PARAMS_RESULT_NEW_BACKUP_CODE", new ArrayList<String>(tfaBackupCodes.backup_codes));
            this.activity.setResult(100030, intent);
        }
        this.activity.setLoading(false);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        this.activity.setLoading(false);
    }
}
