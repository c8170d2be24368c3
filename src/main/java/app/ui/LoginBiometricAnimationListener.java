/*
 * Animation listener that acts only when its animation ends. It then posts a dispatch runnable
 * with code 8 to the login activity's main handler, but only when the remember box is checked and
 * biometrics are enabled.
 */
package app.ui;

import android.view.animation.Animation;

import com.melberel.melberelCloud.Login.Activity_Login;

import app.dispatch.DispatchRunnable;

public class LoginBiometricAnimationListener implements Animation.AnimationListener {
    public final LoginFormController loginForm;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public LoginBiometricAnimationListener(LoginFormController loginForm) {
        this.loginForm = loginForm;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (loginForm.rememberCheck.isChecked() && loginForm.biometricEnabled) {
            // The cast assumes the form's listener is an Activity_Login; any other listener type
            // throws ClassCastException.
            Activity_Login activity = (Activity_Login) loginForm.listener;
            Activity_Login.mainHandler.post(new DispatchRunnable(activity, 8));
        }
    }
}
