/*
 * Handles the user profile request's result for a LoginViewModel. On success it stores the
 * profile, then launches the init thread if no orgs are loaded, otherwise calls installFirebase.
 * On failure it calls installFirebase and clears the current task.
 */
package app.ui;

import com.lorsara.util.pelvato.model.UserProfile;

import my.util.EzmAsyncTask;

public class UserProfileListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final LoginViewModel owner;

    public UserProfileListener(LoginViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        owner.userProfile = (UserProfile) o;
        if (owner.orgList.isEmpty()) {
            owner.launchInitThread();
        } else {
            owner.installFirebase();
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        owner.installFirebase();
        owner.currentTask = null;
    }
}
