/*
 * Holds the views of a sign-up form binding together with its field values. It drives the region
 * picker, the error text, the loading spinner and the submit button's styling. The constructor
 * preselects the first region and shows it in the title label. login() hides the keyboard, opens a
 * RegionPickerDialog with the current label preselected and clears any error on display.
 * isFormValid requires all five string fields to be non-empty.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melberel.pelvato.R;

import java.util.List;

import my.util.EzmUtils;
import my.BaseBinder;
import app.databinding.SignupFormBinding;
import app.syvinor.RadioCallbacks;
import com.melberel.melberelCloud.Login.RegionPickerDialog;

public class LoginForm extends BaseBinder {

    public interface LoginCallback {}

    public boolean buttonEnabled = false;
    public LoginCallback callback;
    public TextView accountLabel;
    public TextView hintLabel;
    public TextView errorLabel;
    public EditText emailField;
    public EditText passwordField;
    public ImageButton clearEmailButton;
    public ImageButton clearPasswordButton;
    public Button submitButton;
    public ProgressBar progressBar;
    public Activity activity;

    /**
     * These start empty, so isFormValid stays false until each one is assigned; nothing here
     * copies them from the EditTexts.
     */
    public String firstName = "";
    public String lastName = "";
    public String email = "";
    public String password = "";
    public String selectedItem = "";
    public List<String> regions;

    public boolean submitted = false;
    public boolean loading = false;
    public boolean errorShown = false;
    public boolean passwordVisible = false;
    public boolean confirmVisible = false;

    public LoginForm(Activity activity, SignupFormBinding binding, List<String> regions, LoginCallback callback) {
        super();

        accountLabel = binding.titleText;
        hintLabel = binding.noteText;
        errorLabel = binding.errorText;

        emailField = binding.emailInput;
        passwordField = binding.confirmInput;
        clearEmailButton = binding.togglePasswordButton;
        clearPasswordButton = binding.toggleConfirmButton;
        this.regions = regions;
        progressBar = binding.progressBar;
        submitButton = binding.submitButton;
        this.callback = callback;
        this.activity = activity;

        // Throws on an empty list, so regions must contain at least one entry.
        selectedItem = regions.get(0);
        accountLabel.setText(selectedItem);
    }

    public void login()
    {
        EzmUtils.hideKeypad(activity);
        // The chosen region comes back through a RadioCallbacks bound to this form.
        new RegionPickerDialog(activity, new RadioCallbacks(this, 12), regions.toArray(new String[0])).showWithSelection(this.accountLabel.getText().toString());
        if (errorShown)
            showError(null);
    }

    /**
     * Any call hides the hint. A null message also hides the error label and clears errorShown;
     * otherwise the message is shown.
     */
    public void showError(String message) {
        if (hintLabel.getVisibility() == View.VISIBLE)
            hintLabel.setVisibility(View.GONE);
        if (message == null) {
            errorLabel.setVisibility(View.GONE);
            errorShown = false;
            return;
        }

        errorShown = true;
        errorLabel.setVisibility(View.VISIBLE);
        errorLabel.setText(message);
    }

    /**
     * Swaps the submit button for the progress bar while loading, and back again afterwards.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            submitButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the error on every call, even when the state does not change. The early return only
     * skips re-applying the same colour and background.
     */
    public final void setSubmitEnabled(boolean enabled) {
        showError(null);
        if (enabled == buttonEnabled)
            return;

        buttonEnabled = enabled;
        if (enabled) {
            submitButton.setEnabled(true);
            submitButton.setTextColor(activity.getResources().getColor(R.color.white));
            submitButton.setBackground(activity.getResources().getDrawable(R.drawable.corner_create_account_button));
        } else {
            submitButton.setEnabled(false);
            submitButton.setTextColor(activity.getResources().getColor(R.color.white_60alpha));
            submitButton.setBackground(activity.getResources().getDrawable(R.drawable.corner_create_account_button_disabled));
        }

    }

    public final boolean isFormValid() {
        return !firstName.isEmpty() && !lastName.isEmpty() && !email.isEmpty() && !password.isEmpty() && !selectedItem.isEmpty();
    }
}
