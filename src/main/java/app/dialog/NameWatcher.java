package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import my.dialog.NetworkSiteActivity;

/**
 * Follows the network name: the save button is usable only while the name is not blank.
 */
public final class NameWatcher implements TextWatcher {
    public final NetworkSiteActivity owner;

    public NameWatcher(NetworkSiteActivity owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean valid = s.toString().trim().length() > 0;
        owner.saveView.setEnabled(valid);
        owner.saveView.setAlpha(valid ? 1F : 0.5F);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
