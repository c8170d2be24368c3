package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import my.dialog.NetworkSiteActivity;

/**
 * Follows the local credential as it is typed: the default-credential warning shows while the
 * user name or password is empty or both are "admin".
 */
public final class InputWatcher implements TextWatcher {
    public final NetworkSiteActivity owner;

    public InputWatcher(NetworkSiteActivity owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String user = owner.userEditText.getEditableText().toString().trim();
        String password = owner.passwordEditText.getEditableText().toString().trim();
        boolean isDefault = user.isEmpty() || password.isEmpty() || (user.equals("admin") && password.equals("admin"));
        owner.warningLayout.setVisibility(isDefault ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
