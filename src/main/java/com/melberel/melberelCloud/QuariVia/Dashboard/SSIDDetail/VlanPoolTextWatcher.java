/*
 * Copies the dynamic VLAN pool text into the fragment's pendingDetails as the user edits, creating
 * the security and dynamicVLAN objects when they are null. Each accepted change also copies the
 * switch state into isEnable and marks the fragment as having unsaved edits.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorsara.util.pelvato.model.SsidDetails;

public class VlanPoolTextWatcher implements TextWatcher {
    //update VlanPool on pendingDetails when texts change
    public final WirelessSsidFragment owner;
    public VlanPoolTextWatcher(WirelessSsidFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only changes made while dynamicVlanInput has focus count, so text set from code while the
     * field is unfocused leaves pendingDetails and the unsaved flag alone. Only spaces are
     * stripped: "10, 20-30" is stored as "10,20-30", while tabs and newlines are kept.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // safe check.
        if (owner.dynamicVlanInput.isFocused() == false)
            return;
        // create objects if null.
        if (owner.pendingDetails.security == null)
            owner.pendingDetails.security = new SsidDetails.Security();
        // Runs after security is ensured, so both levels exist before vlanPool is written.
        if (owner.pendingDetails.security.dynamicVLAN == null)
            owner.pendingDetails.security.dynamicVLAN = new SsidDetails.DynamicVLAN();

        // save data field.
        owner.pendingDetails.security.dynamicVLAN.vlanPool = s.toString()
                .replace(" ", "");

        // check switch to update enable.
        owner.pendingDetails.security.dynamicVLAN.isEnable = owner.dynamicVlanSwitch.isChecked();

        // Enable save button.
        owner.listener.setUnsavedEdits(true);
    }
}
