/*
 * Reacts to two asynchronous results for the login view model. A resolved location creates the
 * organisation, or retries or falls back to a fixed location, and then installs Firebase. A
 * completed token task stores the user token and marks registration as in progress.
 */
package app.ui;

import android.util.Log;

import my.util.EzmUtils;
import tasks.OnCompleteListener;
import tasks.Task;

public final class LoginLocationCallback implements LoginViewModel.LoginCallback, OnCompleteListener {
    public final LoginViewModel loginViewModelRef;

    public LoginLocationCallback(LoginViewModel loginViewModel) {
        this.loginViewModelRef = loginViewModel;
    }

    /**
     * maxRetries is decremented after the comparison, so a value of 2 gives two relaunches (2 and
     * 1 pass, 0 fails) before the fallback.
     */
    public void onLocationResolved(String country, String timezone) {
        if (country != null && timezone != null) {
            loginViewModelRef.createOrg(timezone, country);
        } else {
            // Retry while attempts remain, otherwise fall back to a default location
            if (loginViewModelRef.maxRetries-- > 0) {
                loginViewModelRef.launchInitThread();
                // Returning here skips installFirebase, which then runs only after createOrg.
                return;
            }
            loginViewModelRef.createOrg("America/Los_Angeles", "USA");
        }
        loginViewModelRef.installFirebase();
    }

    @Override
    public void onComplete(Task task) {
        LoginViewModel loginViewModel = loginViewModelRef;
        if (!task.isSuccessful()) {
            Log.w("ActLoginVM", "getInstanceId failed", task.getException());
        } else {
            EzmUtils.setUserToken(loginViewModel.context, (String) task.getResult());
        }
        // Set whether or not the task succeeded; a failure is only logged and no token is stored.
        loginViewModel.isRegistryInProgress = true;
    }
}
