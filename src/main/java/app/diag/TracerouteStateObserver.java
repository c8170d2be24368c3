/*
 * Observes two traceroute Boolean LiveData streams, with the mode fixed at construction. Mode 0
 * reacts to a running state by locking the inputs and swapping the run icon for a spinner. Any
 * other mode reacts to a finished flag by binding the latest record into the fragment. Both read
 * the fragment's binding, which must be set while the observer is active.
 */
package app.diag;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment;

import my.data.TracerouteRecord;

import app.databinding.ViewRefs;
import kotlin.jvm.internal.Intrinsics;

public final class TracerouteStateObserver implements Observer {
    /**
     * 0 for the running-state observer; every other value takes the finished-flag path.
     */
    public final int mode;

    /**
     * Supplies both the binding and the view model for either mode.
     */
    public final DiagTracerouteFragment fragment;

    public TracerouteStateObserver(final DiagTracerouteFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        switch (this.mode) {
            default: {
                final Boolean finished = (Boolean) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null emission fails this check and throws, rather than unboxing into a
                // NullPointerException.
                Intrinsics.checkNotNullExpressionValue(finished, "it");
                if (finished) {
                    // The record is read at the moment finished turns true. A null record leaves
                    // the view unchanged, and false does nothing at all.
                    final TracerouteRecord record = fragment.getViewModel().getRecord().getValue();
                    if (record != null) {
                        fragment.bindRecord(record);
                    }
                }
                return;
            }
            case 0: {
                // running is unboxed by !running below, so a null value would throw
                // NullPointerException.
                final Boolean running = (Boolean) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final ViewRefs binding = fragment.binding;
                // The binding is re-read and null-checked before every view access; a null binding
                // throws UninitializedPropertyAccessException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) binding.editText).setEnabled(!running);
                final ViewRefs binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.textTwo.setEnabled(!running);
                final ViewRefs binding3 = fragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.imageOne.setEnabled(!running);
                final ViewRefs binding4 = fragment.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.layoutFour.setEnabled(!running);
                // While running, the run button is dimmed to half alpha. Its icon is GONE and
                // the spinner is VISIBLE. The else branch restores full alpha and swaps them
                // back.
                if (running) {
                    final ViewRefs binding5 = fragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding5.layoutFour.setAlpha(0.5f);
                    final ViewRefs binding6 = fragment.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding6.imageTwo.setVisibility(View.GONE);
                    final ViewRefs binding7 = fragment.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding7.progressBar.setVisibility(View.VISIBLE);
                }
                else {
                    final ViewRefs binding5 = fragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding5.layoutFour.setAlpha(1.0f);
                    final ViewRefs binding6 = fragment.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding6.progressBar.setVisibility(View.GONE);
                    final ViewRefs binding7 = fragment.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding7.imageTwo.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
