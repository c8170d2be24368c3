/*
 * Binds a login dialog layout to a controller that keeps the entered email and password, the
 * loading state, the sign-in button's look and an error line. The constructor maps binding views
 * to fields, reads the biometric setting, hides the test button, underlines four link texts and
 * sends help button clicks to the listener with code 25. The email and password strings are
 * updated by fillForm, and isFormFilled reads those strings, not the EditTexts. showError turns a
 * few known server and network messages into localized text; an empty message hides the error
 * line.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

import my.util.EzmUtils;
import my.BaseBinder;
import app.databinding.DialogFormBinding;
import app.handlers.DispatchClickListener;

public class LoginFormController extends BaseBinder {
    public final DialogFormBinding binding;
    public EditText emailField;
    public EditText passwordField;
    public TextView errorText;
    public ProgressBar progressBar;
    public RelativeLayout formLayout;
    public RelativeLayout otherLayout;
    public ConstraintLayout root;
    public CheckBox rememberCheck;
    public Button signInButton;
    public Button createAccountButton;
    public LoginListener listener;
    public Context context;
    /**
     * True only when the device supports weak biometrics and the saved preference is on; set by
     * loadBiometricState.
     */
    public boolean biometricEnabled;
    /**
     * Starts false, so a first setButtonEnabled(false) returns early and leaves the button's
     * layout-defined look.
     */
    public boolean buttonEnabled = false;
    public boolean loading = false;
    public boolean errorShown = false;
    public String email = "";
    public String password = "";

    public interface LoginListener {
    }

    public void loadBiometricState() {
        boolean biometricEnabled = false;
        // The saved preference applies only when
        // the device can authenticate; otherwise biometrics stay off.
        if (BiometricManager.from(this.context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS) {
            biometricEnabled = EzmUtils.getBiometricEnable(context);
        }
        this.biometricEnabled = biometricEnabled;
        // The help button, which dispatches code 25, is visible only while biometrics are enabled.
        this.binding.helpButton.setVisibility(this.biometricEnabled ? View.VISIBLE : View.GONE);
    }

    public LoginFormController(Context context, DialogFormBinding binding, LoginListener listener) {
        this.binding = binding;
        this.passwordField = binding.passwordEdit;
        this.emailField = binding.nameEdit;
        this.errorText = binding.titleText;
        this.progressBar = binding.progressBar;
        this.formLayout = binding.footerLayout;
        this.otherLayout = binding.headerLayout;
        this.root = binding.contentLayout;
        this.rememberCheck = binding.enableCheckBox;
        this.signInButton = binding.backButton;
        this.createAccountButton = binding.applyButton;
        this.listener = listener;
        this.context = context;
        loadBiometricState();
        binding.testButton.setVisibility(View.GONE);
        // Each of the four link labels gets an UnderlineSpan from index 0 to its full length, so
        // the whole text is underlined.
        SpannableString spannableString = new SpannableString(context.getString(R.string.Create_account));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        this.createAccountButton.setText(spannableString);
        SpannableString spannableString2 = new SpannableString(context.getString(R.string.ForgetButtonTitle));
        spannableString2.setSpan(new UnderlineSpan(), 0, spannableString2.length(), 0);
        binding.resetButton.setText(spannableString2);
        SpannableString spannableString3 = new SpannableString(context.getString(R.string.Privacy_Policy));
        spannableString3.setSpan(new UnderlineSpan(), 0, spannableString3.length(), 0);
        binding.subtitleText.setText(spannableString3);
        SpannableString spannableString4 = new SpannableString(context.getString(R.string.Terms_of_service));
        spannableString4.setSpan(new UnderlineSpan(), 0, spannableString4.length(), 0);
        binding.messageText.setText(spannableString4);
        binding.helpButton.setOnClickListener(new DispatchClickListener(listener, 25));
    }

    public void clearError() {
        // Code 0 with an empty message takes showError's early path, which hides the error text
        // and clears errorShown.
        showError(0, "");
    }

    public final boolean isFormFilled() {
        // True only when both strings are non-empty. A password made only of spaces still counts
        // as filled.
        return (this.password.isEmpty() || this.email.isEmpty()) ? false : true;
    }

    public void setLoading(boolean loading) {
        // While loading, the progress bar takes the sign-in button's place, and the form is dimmed
        // to half alpha and disabled.
        this.loading = loading;
        this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        this.signInButton.setVisibility(loading ? View.GONE : View.VISIBLE);
        this.formLayout.setAlpha(loading ? 0.5f : 1.0f);
        this.formLayout.setEnabled(!loading);
    }

    public final void setButtonEnabled(boolean enabled) {
        // Returns early when the state is unchanged, which skips the resource lookups and redraw.
        if (enabled == this.buttonEnabled) {
            return;
        }
        this.buttonEnabled = enabled;
        // The enabled and disabled states differ in background drawable, text color and whether
        // the button accepts clicks.
        this.signInButton.setBackground(enabled ? this.context.getResources().getDrawable(R.drawable.corner_create_account_button) : this.context.getResources().getDrawable(R.drawable.corner_create_account_button_disabled));
        this.signInButton.setTextColor(enabled ? this.context.getResources().getColor(R.color.text_sign_in_white) : this.context.getResources().getColor(R.color.white_60alpha));
        this.signInButton.setEnabled(enabled);
    }

    public void fillForm(String login, String password, boolean remember){
        // Both the visible EditText and the cached string are set, so isFormFilled sees the new
        // values at once.
        this.emailField.setText(login);
        this.email = login;
        this.passwordField.setText(password);
        this.password = password;
        this.rememberCheck.setChecked(remember);
    }

    public final void showError(int errorCode, String errorMessage) {
        if (errorMessage.isEmpty()) {
            this.errorText.setVisibility(View.GONE);
            this.errorShown = false;
            return;
        }
        // A 403 whose message begins with "Signature expired" is shown as the localized
        // access-denied text. For example, (403, "Signature expired: ...") displays
        // LoginAccessDeniedMessage.
        if (errorCode == 403 && errorMessage.startsWith("Signature expired")) {
            errorMessage = this.context.getString(R.string.LoginAccessDeniedMessage);
        } else if (errorCode == 0 && (errorMessage.startsWith("Unable to resolve host") || errorMessage.startsWith("failed to connect to"))) {
            errorMessage = this.context.getString(R.string.LoginNetworkErrorMessage);
        }
        this.errorText.setVisibility(View.VISIBLE);
        this.errorText.setText(errorMessage);
        this.errorShown = true;
    }
}
