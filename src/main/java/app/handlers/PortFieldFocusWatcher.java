/*
 * Watches text changes for five fields of the port edit dialog and finds which field changed by
 * checking which one has focus. For that field it shows the matching hint text when multiplePorts
 * is set, then runs validateInputs once. If none of the five has focus, nothing happens.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;

public class PortFieldFocusWatcher implements TextWatcher {
    public final PortEditDialog owner;

    public PortFieldFocusWatcher(PortEditDialog owner) {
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
        // The flag delays validation until after the branch. validateInputs then runs at most once
        // per change, and not at all when focus is elsewhere.
        boolean validateInputs = false;
        // Only one view holds focus at a time, so at most one branch of this chain runs.
        if (owner.specifiedIpInput.isFocused()) {
            // Unlike the transmit and receive watchers, no changed flag is kept here, so the hint
            // is made visible again on every focused edit.
            if (owner.multiplePorts) {
                owner.specifiedIpHintText.setVisibility(View.VISIBLE);
            }
            validateInputs = true;
        } else if (owner.pingIntervalInput.isFocused()) {
            if (owner.multiplePorts) {
                owner.pingIntervalHintText.setVisibility(View.VISIBLE);
            }
            validateInputs = true;
        } else if (owner.pingMaxInput.isFocused()) {
            if (owner.multiplePorts) {
                owner.pingMaxHintText.setVisibility(View.VISIBLE);
            }
            validateInputs = true;
        } else if (owner.powerRecoveryInput.isFocused()) {

            if (owner.multiplePorts) {
                owner.powerRecoveryHintText.setVisibility(View.VISIBLE);
            }
            validateInputs = true;
        } else if (owner.pdBootUpInput.isFocused()) {
            if (owner.multiplePorts) {
                owner.pdBootUpHintText.setVisibility(View.VISIBLE);
            }
            validateInputs = true;
        }
        if (validateInputs) {
            owner.validateInputs();
        }
    }
}
