package app.dashboard.handlers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the VLAN id of the dialog after every edit of the id field.
 */
public class InputWatcher implements TextWatcher {
    public final VlanEditDialog dialog;

    public InputWatcher(VlanEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        VlanEditDialog.validateVlanId(dialog);
    }
}
