/*
 * Text watcher that shows the plan dialog's add button only while the input is valid, rechecked
 * after every edit.
 */
package app.ssid;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanDialog;

public class VisibilityTextWatcher implements TextWatcher {
    public final PlanDialog owner;

    public VisibilityTextWatcher(PlanDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (owner.isInputValid()) {
            owner.addButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space, so the layout does not shift as validity
            // changes.
            owner.addButton.setVisibility(View.INVISIBLE);
        }
    }

}
