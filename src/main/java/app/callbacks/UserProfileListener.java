/*
 * Stores the fetched user profile on the login activity. It then starts the worker thread when no
 * organisations are listed, or otherwise proceeds with initFirebaseAndProceed.
 */
package app.callbacks;

import android.os.Handler;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.lorsara.util.pelvato.model.UserProfile;

import my.util.EzmAsyncTask;

public class UserProfileListener
        implements EzmAsyncTask.PelvaToTaskResultListener {
    public final Activity_Login login;

    public UserProfileListener(Activity_Login login) {
        this.login = login;
    }

    @Override
    public void onSuccess(Object result) {
        UserProfile profile = (UserProfile)result;
        login.userProfile = profile;
        // An empty organisation list starts the worker thread, the same call LoginTokenCallback
        // uses to retry the location look-up.
        if (login.orgList.isEmpty()) {
            login.startWorkerThread();
        } else {
            login.initFirebaseAndProceed();
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        Handler mainHandler = Activity_Login.mainHandler;
        // A failed fetch still lets login go on, and the current task is cleared afterwards.
        login.initFirebaseAndProceed();
        this.login.currentTask = null;
    }
}
