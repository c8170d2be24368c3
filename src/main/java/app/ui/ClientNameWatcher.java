package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the save button of the client detail screen when the user types in the name field. Text
 * set by code (bindStatistics, cancel) arrives while the field has no focus and is ignored.
 */
public final class ClientNameWatcher implements TextWatcher {
    public final ClientDetailView owner;

    public ClientNameWatcher(ClientDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (owner.nameEdit.isFocused()) {
            owner.titleLabel.setVisibility(View.VISIBLE);
        }
    }
}
