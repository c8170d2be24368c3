/*
 * Watches the traceroute input text and clears the view model's record after every edit made while
 * the field has focus.
 */
package app.solvoto;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.databinding.ViewRefs;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TraceRouteTextWatcher implements TextWatcher {
    public final SwitchTraceRouteFragment fragment;

    public TraceRouteTextWatcher(SwitchTraceRouteFragment switchTraceRouteFragment) {
        this.fragment = switchTraceRouteFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ViewRefs viewRefs = this.fragment.binding;
        if (viewRefs != null) {
            // only react to edits made by the user
            if (((EditText) viewRefs.editText).isFocused()) {
                // Runs after each single change, so typing a new host one character at a time
                // resets the record on every keystroke.
                this.fragment.getViewModel().resetRecord();
                return;
            }
            // A setText while the field is unfocused leaves the record intact.
            return;
        }
        // Throws if a text change arrives before the binding is set or after it is cleared.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
