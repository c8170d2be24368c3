/*
 * Runs one step of the login flow, chosen by an int. Step 0 calls initFirebaseAndProceed again.
 * Every other step requests the messaging token, hands its completion to LoginTokenCallback, and
 * may start auto-login right away.
 */
package app.callbacks;

import android.os.Handler;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;
import com.google.android.gms.tasks.Task;

public final class LoginStepRunnable implements Runnable {
    public final int step;
    public final Activity_Login login;

    public LoginStepRunnable(Activity_Login login, int step) {
        this.step = step;
        this.login = login;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0: {
                Handler mainHandler = Activity_Login.mainHandler;
                login.initFirebaseAndProceed();
                break;
            }

            default: {
                Handler mainHandler = Activity_Login.mainHandler;
                // Store the messaging token once it has been fetched
                Task task = FirebaseMessaging.getInstance().getToken();
                final Activity_Login activity1 = Objects.requireNonNull(login);
                // The listener fires only when the token request completes, so the auto-login
                // check below does not wait for the token.
                task.addOnCompleteListener(new LoginTokenCallback(activity1));
                // Auto-login starts here only after the reminder was shown and biometrics are off.
                // With biometrics on, BiometricAuthCallback starts it after a successful prompt
                // instead.
                if (activity1.reminderShown && !activity1.loginPresenter.biometricEnabled) {
                    activity1.autoLoginIfEnabled(null);
                }
            }
        }
    }
}
