/*
 * Watches text changes on the owner dialog's receiveInput and acts only while that field has
 * focus. The first focused edit clears the hint, shows receiveHintText when multiplePorts is set,
 * and sets rateChanged. Each focused edit then calls validateInputs.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;

public class MiddlePortWatcher implements TextWatcher {
    public final PortEditDialog owner;

    public MiddlePortWatcher(PortEditDialog owner) {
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
        if (owner.receiveInput.isFocused()) {
            // rateChanged limits the hint swap to the first focused edit; later edits only
            // validate.
            if (!owner.rateChanged) {
                if (owner.multiplePorts) {
                    owner.receiveHintText.setVisibility(View.VISIBLE);
                }
                owner.receiveInput.setHint("");
                owner.rateChanged = true;
            }
            owner.validateInputs();
        }
    }
}
