/*
 * Watches the traceroute host field and clears the view model's current record when the text
 * changes while the field has focus. The before and on hooks are empty, so the check runs only
 * after each edit has been applied.
 */
package app.diag;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment;

import app.databinding.ViewRefs;
import kotlin.jvm.internal.Intrinsics;

public final class TracerouteSearchWatcher implements TextWatcher {
    public final DiagTracerouteFragment fragment;

    public TracerouteSearchWatcher(final DiagTracerouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // A null binding throws UninitializedPropertyAccessException, so the watcher must be
        // attached only while the fragment's view is bound.
        final ViewRefs binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // only user edits, not programmatic text changes, reset the state
        if (((EditText) binding.editText).isFocused()) {
            // Runs once per edit that passes the focus check, so typing three characters resets
            // the record three times.
            this.fragment.getViewModel().resetRecord();
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
