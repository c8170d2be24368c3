/*
 * Revalidates the VLAN id of the owning edit dialog after each change to its id field, but only
 * while that field has focus; edits made while it is unfocused are not checked here.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanEditDialog;

public class FocusedTextWatcher implements TextWatcher
{
    public final VlanEditDialog owner;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    public FocusedTextWatcher(VlanEditDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Any exception from the check is swallowed, so a failed check never interrupts typing.
        try {
            // only validate while the user is editing the field
            if (owner.idInput.isFocused())
                VlanEditDialog.checkVlanId(owner);
        }
        catch (Exception ignored) {}
    }
}
