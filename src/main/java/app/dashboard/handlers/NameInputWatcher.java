package app.dashboard.handlers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the VLAN id of the dialog after every edit of the name field, so save follows the id check
 * while adding.
 */
public class NameInputWatcher implements TextWatcher {
    public final VlanEditDialog dialog;

    public NameInputWatcher(VlanEditDialog dialog) {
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
        // Editing (the id field is fixed, and the id is the VLAN's own, so it counts as in use):
        // the new name can be saved.
        if (!dialog.idInput.isEnabled()) {
            dialog.updateValidity(true, false);
            return;
        }
        VlanEditDialog.validateVlanId(dialog);
    }
}
