/*
 * Handles the backup-code request made after two-factor registration succeeds. Success clears
 * loading and closes the registration screen, while failure clears loading and leaves the screen
 * open.
 */
package app.listeners;

import com.melberel.melberelCloud.TFARegisterActivity;
import com.lorsara.util.pelvato.model.TfaBackupCodes;

import my.util.EzmAsyncTask;

public class TfaBackupCodesListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final TFARegisterActivity activity;

    public TfaBackupCodesListener(TFARegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.setLoading(false);
    }

    @Override
    public void onSuccess(Object result) {
        TfaBackupCodes backupCodes = (TfaBackupCodes) result;
        activity.setLoading(false);
        // finish() returns the result set earlier by TfaRegisterResultListener to the calling
        // screen.
        activity.finish();
    }

}
