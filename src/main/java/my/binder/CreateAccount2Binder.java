/*
 * Drives the second account-creation screen. It stores the typed first name, last name, both
 * passwords and the chosen region in fields as each input changes, and enables the sign-up button
 * only while all five are non-empty. Sign-up hides the keypad, clears any error, swaps the button
 * for a progress bar and hands the values to the callback. The caller must then call
 * showLoading(false) and, on failure, showError. Any edit or region change clears a shown error.
 */
package my.binder;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melberel.melberelCloud.Login.Dialog_LoginRegion;
import com.melberel.melberelCloud.databinding.CreateAccount2Binding;
import com.melberel.pelvato.R;

import java.util.List;

import my.BaseBinder;
import my.util.EzmUtils;

public class CreateAccount2Binder extends BaseBinder {
    private TextView tv_region, tv_note, tv_error;
    private ImageView iv_menu;
    private ImageButton ib_info;
    private EditText password1, password2;
    private ImageButton ib_eye1, ib_eye2;
    private Button btn_signup;
    private ProgressBar pb_login;
    private List<String> regions;
    private CreateAccount2Callback callback;
    private Activity activity;

    private String fname = "";
    private String lname = "";
    private String pass1 = "";
    private String pass2 = "";
    private String region = "";
    private boolean isEnabled = false;
    private boolean openPass1 = false;
    private boolean openPass2 = false;
    private boolean hasError = false;

    public CreateAccount2Binder(Activity activity,
                                CreateAccount2Binding binding,
                                List<String> regions,
                                CreateAccount2Callback callback) {
        this.tv_region = binding.tvRegion;
        this.tv_note = binding.tvNote;
        this.tv_error = binding.tvError;
        this.iv_menu = binding.ivMenu;
        this.ib_info = binding.ibInfo;
        this.password1 = binding.edittextPassword;
        this.password2 = binding.edittextPassword2;
        this.ib_eye1 = binding.ibEye1;
        this.ib_eye2 = binding.ibEye2;
        this.regions = regions;
        this.pb_login = binding.pbLogging;
        this.btn_signup = binding.btnSignup;
        this.callback = callback;
        this.activity = activity;

        // The regions list must not be empty; its first entry is the default region.
        region = regions.get(0);
        tv_region.setText(region);
    }

    public void onRegionClick() {
        EzmUtils.hideKeypad(activity);
        // The dialog reports an index into the array built from regions, so index order matches
        // the list order.
        Dialog_LoginRegion dialog = new Dialog_LoginRegion(activity, index -> {
            region = regions.get(index);
            tv_region.setText(region);
        }, regions.toArray(new String[0]));
        // The current region text is passed so the dialog can start from the present choice.
        dialog.show(tv_region.getText().toString());

        // Choosing a region clears a previous error, just as typing does.
        if (hasError) {
            showError(null);
        }
    }

    public void onInfoClick() {
        if (tv_note.getVisibility() == View.VISIBLE)
            tv_note.setVisibility(View.GONE);
        else
            tv_note.setVisibility(View.VISIBLE);
    }

    public void onEye1Click() {
        openPass1 = !openPass1;
        // When open, the field uses plain text input and shows the no-eye icon; closing restores
        // the password variation, which masks the text again.
        if (openPass1) {
            password1.setInputType(InputType.TYPE_CLASS_TEXT);
            ib_eye1.setImageResource(R.drawable.ic_signup_noeye);
        }
        else {
            password1.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            ib_eye1.setImageResource(R.drawable.ic_signup_eye);
        }
    }

    public void onEye2Click() {
        openPass2 = !openPass2;
        if (openPass2) {
            password2.setInputType(InputType.TYPE_CLASS_TEXT);
            ib_eye2.setImageResource(R.drawable.ic_signup_noeye);
        }
        else {
            password2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            ib_eye2.setImageResource(R.drawable.ic_signup_eye);
        }
    }

    /**
     * Does nothing without a callback. runOnUiThread runs the callback at once when called on the
     * UI thread and otherwise posts it. The two passwords are not compared here.
     */
    public void onSignUpClick() {
        if (callback != null) {
            EzmUtils.hideKeypad(activity);
            showError(null);
            showLoading(true);
            activity.runOnUiThread(() -> callback.tryAccountRegister(region, pass1, pass2, fname, lname));
        }
    }

    public void onPasswordTextChange(CharSequence text) {
        pass1 = text.toString();
        // Each text handler stores its value and then re-evaluates the button, so the button
        // tracks all five fields after every keystroke.
        enableSignUp(validInputs());

        if (hasError) {
            showError(null);
        }
    }

    public void onPassword2TextChange(CharSequence text) {
        pass2 = text.toString();
        enableSignUp(validInputs());

        if (hasError) {
            showError(null);
        }
    }

    public void onFirstnameTextChange(CharSequence text) {
        fname = text.toString();
        enableSignUp(validInputs());

        if (hasError) {
            showError(null);
        }
    }

    public void onLastnameTextChange(CharSequence text) {
        lname = text.toString();
        enableSignUp(validInputs());

        if (hasError) {
            showError(null);
        }
    }

    /**
     * Hiding the note first means the note and the error never show together; null hides the error
     * and resets hasError.
     */
    public void showError(String msg) {
        if (tv_note.getVisibility() == View.VISIBLE)
            tv_note.setVisibility(View.GONE);

        if (msg == null) {
            tv_error.setVisibility(View.GONE);
            hasError = false;
        }
        else {
            hasError = true;
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText(msg);
        }
    }

    public void onAccountSignIn() {
        EzmUtils.hideKeypad(activity);
        if (callback != null) {
            this.callback.trySigninAccount();
        }
    }

    /**
     * The progress bar takes the button's place while loading, which blocks repeat taps until
     * showLoading(false) is called.
     */
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            btn_signup.setVisibility(View.GONE);
            pb_login.setVisibility(View.VISIBLE);
        }
        else {
            btn_signup.setVisibility(View.VISIBLE);
            pb_login.setVisibility(View.GONE);
        }
    }

    private void enableSignUp(boolean yes) {
        // Clears any error on every call, then returns early when the state is unchanged, so the
        // colours and background are reapplied only on a change. For example, filling the fifth
        // field flips isEnabled from false to true.
        showError(null);
        if (yes == isEnabled)
            return;

        isEnabled = yes;
        btn_signup.setEnabled(isEnabled);
        if (isEnabled) {
            btn_signup.setTextColor(activity.getResources().getColor(R.color.white));
            btn_signup.setBackground(activity.getResources().getDrawable(R.drawable.corner_create_account_button));
        }
        else {
            btn_signup.setTextColor(activity.getResources().getColor(R.color.white_60alpha));
            btn_signup.setBackground(activity.getResources().getDrawable(R.drawable.corner_create_account_button_disabled));
        }
    }

    private boolean validInputs() {
        // Only emptiness is checked: a single space counts as filled, and mismatched passwords
        // still enable the button.
        return !pass1.isEmpty() && !pass2.isEmpty() && !fname.isEmpty() && !lname.isEmpty() && !region.isEmpty();
    }

    /**
     * tryAccountRegister gets the raw field values, and trySigninAccount is called from
     * onAccountSignIn.
     */
    public interface CreateAccount2Callback {
        void tryAccountRegister(String region, String pass1, String pass2, String fname, String lname);
        void trySigninAccount();
    }
}
