/*
 * Turns the outcome of a biometric prompt into the profile controller's biometric flag. A success
 * switches the flag on, and an error or a failed match switches it off.
 */
package app.account.tasks;

import androidx.biometric.BiometricPrompt;

import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;

public class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final UserProfileActivity activity;

    public BiometricAuthCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        activity.profileController.setBiometricEnabled(false);
    }

    @Override
    public void onAuthenticationFailed() {
        activity.profileController.setBiometricEnabled(false);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        activity.profileController.setBiometricEnabled(true);
    }
}
