package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melberel.melberelCloud.Login.TfaVerifyCodeFragment;
import com.melberel.melberelCloud.TFARegisterActivity;

/**
 * Watches the six code boxes. Once a box gets its digit, the code layout is clicked: that focuses
 * the first empty box, or verifies when every box is filled.
 */
public final class DigitTextWatcher implements TextWatcher {
    public final View codeLayout;

    public DigitTextWatcher(TFARegisterActivity activity) {
        this.codeLayout = activity.editLayout;
    }

    public DigitTextWatcher(TfaVerifyCodeFragment fragment) {
        this.codeLayout = fragment.layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            codeLayout.callOnClick();
        }
    }
}
