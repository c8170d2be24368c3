/*
 * Handles the biometric prompt on the login screen. On success it fills the form from the saved
 * account, restores the sign-in type and triggers auto-login. Errors and failed attempts are
 * ignored.
 */
package app.callbacks;

import androidx.biometric.BiometricPrompt;

import com.melberel.melberelCloud.Login.Activity_Login;

import my.util.EzmUtils;

import app.ui.LoginFormController;

public class BiometricAuthCallback
        extends BiometricPrompt.AuthenticationCallback {
    public final Activity_Login login;

    public BiometricAuthCallback(Activity_Login login) {
        this.login = login;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // Fills the form only when both values of the saved account are non-empty, so a half-saved
        // account never reaches the form.
        if (!login.savedAccount.first.isEmpty() && !login.savedAccount.second.isEmpty()) {
            LoginFormController presenter = login.loginPresenter;
            presenter.fillForm(login.savedAccount.first, login.savedAccount.second, true);
        }

        // Runs whether or not the form was filled, passing true to auto-login.
        EzmUtils.restoreSigninType(login);
        login.autoLoginIfEnabled(true);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
    }

    @Override
    public void onAuthenticationFailed() {
    }
}
