/*
 * Updates the traceroute fragment from LiveData, with the branch chosen by the type given at
 * construction. For type 0 a true value disables the input field, textTwo, imageOne and
 * layoutFour, and shows the progress bar in place of imageTwo; false reverses each of those
 * changes. Any other type, on true, draws the view model's current record if one exists. Every
 * binding read throws when the fragment's binding is not set.
 */
package app.solvoto;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import app.databinding.ViewRefs;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment;
import kotlin.jvm.internal.Intrinsics;
import my.data.TracerouteRecord;

public final class TraceRouteObserver implements Observer {
    /**
     * 0 picks the busy-state branch and any other value the record-drawing branch.
     */
    public final int type;
    public final SwitchTraceRouteFragment fragment;

    public TraceRouteObserver(SwitchTraceRouteFragment switchTraceRouteFragment, int type) {
        this.type = type;
        this.fragment = switchTraceRouteFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                // Unlike the other branch, no null check runs on this value; a null Boolean throws
                // a NullPointerException when unboxed below.
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewRefs viewRefs = fragment.binding;
                if (viewRefs != null) {
                    ((EditText) viewRefs.editText).setEnabled(!it.booleanValue());
                    ViewRefs viewRefs2 = fragment.binding;
                    if (viewRefs2 != null) {
                        viewRefs2.textTwo.setEnabled(!it.booleanValue());
                        ViewRefs viewRefs3 = fragment.binding;
                        if (viewRefs3 != null) {
                            viewRefs3.imageOne.setEnabled(!it.booleanValue());
                            ViewRefs viewRefs4 = fragment.binding;
                            if (viewRefs4 != null) {
                                // layoutFour is both disabled and, on true, dimmed below, so it
                                // looks unavailable as well as ignoring taps.
                                viewRefs4.layoutFour.setEnabled(!it.booleanValue());
                                // Busy state: layoutFour is dimmed to 0.5, imageTwo is removed and
                                // progressBar is shown.
                                if (it.booleanValue()) {
                                    ViewRefs viewRefs5 = fragment.binding;
                                    if (viewRefs5 != null) {
                                        viewRefs5.layoutFour.setAlpha(0.5f);
                                        ViewRefs viewRefs6 = fragment.binding;
                                        if (viewRefs6 != null) {
                                            viewRefs6.imageTwo.setVisibility(View.GONE);
                                            ViewRefs viewRefs7 = fragment.binding;
                                            if (viewRefs7 != null) {
                                                // imageTwo is GONE rather than INVISIBLE, so the
                                                // progress bar effectively takes its place in the
                                                // layout.
                                                viewRefs7.progressBar.setVisibility(View.VISIBLE);
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // Idle state: the exact reverse of the busy branch, restoring full
                                // alpha, hiding the progress bar and showing imageTwo again.
                                ViewRefs viewRefs8 = fragment.binding;
                                if (viewRefs8 != null) {
                                    viewRefs8.layoutFour.setAlpha(1.0f);
                                    ViewRefs viewRefs9 = fragment.binding;
                                    if (viewRefs9 != null) {
                                        viewRefs9.progressBar.setVisibility(View.GONE);
                                        ViewRefs viewRefs10 = fragment.binding;
                                        if (viewRefs10 != null) {
                                            viewRefs10.imageTwo.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Reached when the first binding read finds null; each nested check above ends in
                // the same throw.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                Boolean it2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                // A false value does nothing, so this observer draws no record until the flag
                // turns true.
                if (it2.booleanValue()) {
                    // Reads the record's current value once; when none is set yet, nothing is
                    // drawn and the method just returns.
                    TracerouteRecord record = fragment.getViewModel().getRecord().getValue();
                    if (record != null) {
                        fragment.updateTraceRoute(record);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
