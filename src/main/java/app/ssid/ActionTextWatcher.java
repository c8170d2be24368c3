/*
 * Keeps a password dialog's change button in step with the text: after each edit the dialog's own
 * validator checks the text, and the button is enabled or disabled and recoloured to match.
 */
package app.ssid;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PasswordDialog;
import com.melberel.pelvato.R;
import androidx.core.content.ContextCompat;

public class ActionTextWatcher implements TextWatcher {
    public final PasswordDialog owner;

    public ActionTextWatcher(PasswordDialog outer) {
        this.owner = outer;
    }

    /**
     * Only afterTextChanged does any work; TextWatcher requires the other two callbacks.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text is checked, not just the changed range, so pasting or deleting
        // gives the same result as typing.
        boolean valid = this.owner.isValidPassword(s.toString());
        this.owner.changeButton.setEnabled(valid);
        // The colour is set along with the enabled state, so a disabled button also looks
        // disabled.
        if (valid) {
            this.owner.changeButton.setTextColor(ContextCompat.getColor(this.owner.dialog.getContext(), R.color.textColorAction));
        } else {
            this.owner.changeButton.setTextColor(ContextCompat.getColor(this.owner.dialog.getContext(), R.color.textColorAction_disable));
        }
    }
}
