/*
 * Runs the password change request in the background. getResult fills an UpdateUserProfile with
 * the current and new passwords, sends it through updateUserProfile and parses the reply as
 * UploadAvatarInfo for the listener passed in.
 */
package app.account.tasks;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.UserProfile.ChangePasswordActivity;
import com.lorsara.util.pelvato.model.UpdateUserProfile;
import com.lorsara.util.pelvato.model.UploadAvatarInfo;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class ChangePasswordTask extends EzmAsyncTask {
    public final ChangePasswordActivity activity;
    public final String newPassword;

    public ChangePasswordTask(ChangePasswordActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener resultListener, String newPassword) {
        super(handler, resultListener);
        this.activity = activity;
        this.newPassword = newPassword;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi ezmApi = EzmUtils.getEzmClient();
        UpdateUserProfile profile = new UpdateUserProfile();
        // The old password is read from the activity when the task runs, not at construction, so
        // oldPassText must already be set by then.
        profile.password = activity.oldPassText;
        // The chained assignment gives both new-password fields the same value.
        profile.new_password_again = profile.new_password = newPassword;
        return EzmGsonUtils.parseJsonResult(UploadAvatarInfo.class, ezmApi.updateUserProfile(profile));
    }

    @Override
    public void setFinish() {

    }
}
