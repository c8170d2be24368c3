package app.ssid;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the name and MAC inputs of a PelmeNixManualFragment; every edit re-checks whether the
 * sheet's add button may be enabled.
 */
public class PelmeNixManualWatcher implements TextWatcher {
    public final PelmeNixManualFragment owner;

    public PelmeNixManualWatcher(PelmeNixManualFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.owner.onSelected();
    }
}
