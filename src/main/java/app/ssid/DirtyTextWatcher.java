/*
 * Enables the dialog's change action only while the password text differs from the password the
 * dialog started with.
 */
package app.ssid;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityTypeDialog;

public class DirtyTextWatcher implements TextWatcher {
    public final SecurityTypeDialog owner;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: with initial "abc", typing "abcd" enables the action, and deleting back to
        // "abc" disables it again.
        this.owner.setChangeEnabled(!this.owner.initialPassword.equals(this.owner.passwordEdit.getEditableText().toString()));
    }

    public DirtyTextWatcher(SecurityTypeDialog owner) {
        this.owner = owner;
    }
}
