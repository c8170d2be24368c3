/*
 * Ends the login loading overlay when its animation finishes. It clears the controller's loading
 * flag, re-enables the button only if the form is filled, and removes the overlay from touch and
 * layout. If biometrics are off and a listener is set, it then asks Activity_Login to check for a
 * forced upgrade. The start and repeat callbacks do nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.melberel.melberelCloud.Login.Activity_Login;

public class LoginAnimationListener implements Animation.AnimationListener {
    public final LoginFormController formController;

    public LoginAnimationListener(LoginFormController formController) {
        this.formController = formController;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        formController.loading = false;
        formController.setButtonEnabled(formController.isFormFilled());

        // Making the overlay non-clickable before hiding it ensures it stops intercepting taps.
        formController.root.setClickable(false);
        formController.root.setVisibility(View.GONE);

        // The listener is cast to Activity_Login, so any non-null listener must be that activity.
        if (!formController.biometricEnabled && formController.listener != null) {
            ((Activity_Login) formController.listener).checkForceUpgrade();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
