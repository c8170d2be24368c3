/*
 * Handles the delete key in a six-field verification-code form: pressing delete in a field with
 * text clears it, and pressing it in an empty field clears the field before it, so repeated
 * presses walk back from digit6 to digit1.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.melberel.melberelCloud.Login.TfaVerifyCodeFragment;

import java.util.Objects;

public final class LoginFieldKeyListener implements View.OnKeyListener {
    public final TfaVerifyCodeFragment login;

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        Objects.requireNonNull(login);
        try {
            int id = view.getId();
            // A view that is not an EditText throws here; the catch prints the stack trace and the
            // method returns false, leaving the key to default handling.
            EditText editText = (EditText) view;
            // Delete key pressed: clear this field, or the previous digit when this one is already empty
            if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (editText.getEditableText().toString().isEmpty()) {
                    if (id == login.digit6.getId()) {
                        editText = login.digit5;
                        editText.getEditableText().clear();
                    } else if (id == login.digit5.getId()) {
                        editText = login.digit4;
                        editText.getEditableText().clear();
                    } else if (id == login.digit4.getId()) {
                        editText = login.digit3;
                        editText.getEditableText().clear();
                    } else if (id == login.digit3.getId()) {
                        editText = login.digit2;
                        editText.getEditableText().clear();
                    } else {
                        if (id == login.digit2.getId()) {
                            editText = login.digit1;
                            editText.getEditableText().clear();
                        }
                    }
                } else {
                    editText.getEditableText().clear();
                }
                // Only the key-down is consumed; focus is not moved here, and the key-up and all
                // other keys return false.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public LoginFieldKeyListener(TfaVerifyCodeFragment fragment) {
        this.login = fragment;
    }
}
