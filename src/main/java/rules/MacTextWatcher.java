package rules;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;

/**
 * The typed MAC address decides whether the new rule can be added.
 */
public final class MacTextWatcher implements TextWatcher {
    public final ClientAccessControlActivity activity;

    public MacTextWatcher(ClientAccessControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSaveButtonState();
    }
}
