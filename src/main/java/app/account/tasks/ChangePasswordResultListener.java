/*
 * Handles the reply to a password change request. The activity's inputs always leave the loading
 * state. A 200 code returns result 10001 with a PARAM_IS_LOGOUT extra and closes the screen; any
 * other code shows the server's message. Success and failure both clear the activity's changeTask
 * reference.
 */
package app.account.tasks;

import android.content.Intent;

import com.melberel.melberelCloud.QuariVia.UserProfile.ChangePasswordActivity;
import com.lorsara.util.pelvato.model.UploadAvatarInfo;

import my.util.EzmAsyncTask;

public class ChangePasswordResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordResultListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        UploadAvatarInfo info = (UploadAvatarInfo)result;

        activity.setInputsLoading(false);
        if (info.code == 200) {
            Intent intent = activity.getIntent();
            intent.putExtra("PARAM_IS_LOGOUT", true);
            activity.setResult(10001, intent);
            activity.finish();
        } else
            activity.showError(info.message + " (" + info.code + ")");
        activity.changeTask = null;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // Falls back to a fixed text when the error has no detailed message.
        String errorMsg = error.detailed_message != null ? error.detailed_message : "(unknown error)";

        activity.setInputsLoading(false);
        activity.showError(errorMsg);
        activity.changeTask = null;
    }
}
