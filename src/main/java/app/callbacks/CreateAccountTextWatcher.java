/*
 * Keeps the fragment's register button enabled, with its active background and text colour, only
 * while the e-mail field holds some non-blank text; otherwise it shows the disabled look and turns
 * the button off.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.pelvato.R;
import androidx.core.content.ContextCompat;

public class CreateAccountTextWatcher implements TextWatcher {
    public final CreateAccountFragment fragment;

    public CreateAccountTextWatcher(CreateAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {   }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enable = false;
        // The check reads the fragment's e-mail field rather than the edited text s, and trims it
        // first, so a field of only spaces counts as empty and keeps the button off.
        if(this.fragment.emailInput.getEditableText().toString().trim().isEmpty()) {
            enable = false;
            this.fragment.registerButton.setBackground(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.corner_create_account_button_disabled));
            this.fragment.registerButton.setTextColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.white_60alpha));
        } else {
            enable = true;
            this.fragment.registerButton.setBackground(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.corner_create_account_button));
            this.fragment.registerButton.setTextColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.text_sign_in_white));
        }
        this.fragment.registerButton.setEnabled(enable);
    }
}
