/*
 * Configures the diagnostics list fragment from LiveData, with the branch fixed by the type passed
 * at construction. For type 0 a true value lays out the list. It shows optionalItem only when
 * isOrgNetworkAdmin holds, enables restrictedItem at full alpha with its arrow only when
 * isProfessional holds, attaches click listeners to the five items and hides the unavailable
 * placeholder. A false value only shows the placeholder. Any other type writes a String into
 * titleText, and every binding read throws if the binding is unset.
 */
package app.solvoto;

import android.view.View;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SolvoToActivity;
import androidx.lifecycle.Observer;

import app.click.ClickDispatcher;
import app.dashboard.ActivityActionClickListener;
import app.dashboard.DispatchClickListener;
import app.databinding.SwitchDiaListBinding;
import app.host.MainHostActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchDiaListFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchDiaListObserver implements Observer {
    /**
     * Branch selector: 0 means the Boolean list-setup path, any other value the String title path;
     * pairing a type with the wrong LiveData fails with a ClassCastException on the first value.
     */
    public final int type;
    public final SwitchDiaListFragment fragment;

    public SwitchDiaListObserver(SwitchDiaListFragment switchDiaListFragment, int type) {
        this.type = type;
        this.fragment = switchDiaListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The null check above rejects a null Boolean, so only true or false choose
                // between the full setup and the placeholder.
                if (it.booleanValue()) {
                    // optionalItem is left
                    // out of the layout unless the activity reports the option visible.
                    int visibility = View.GONE;
                    // The same requireActivity result is cast to MainHostActivity here and to
                    // SolvoToActivity below, so the host activity must be an instance of both or a
                    // ClassCastException is thrown.
                    boolean booleanValue = ((MainHostActivity) fragment.requireActivity()).isOrgNetworkAdmin();
                    SwitchDiaListBinding optionalItemBinding = fragment.binding;
                    if (optionalItemBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (booleanValue) {
                        visibility = View.VISIBLE;
                    }
                    optionalItemBinding.optionalItem.setVisibility(visibility);
                    // The professional check governs only restrictedItem: the row stays visible
                    // either way, and this value also picks its alpha and arrow below.
                    boolean enabled = ((SolvoToActivity) fragment.requireActivity()).isProfessional();
                    SwitchDiaListBinding restrictedItemBinding = fragment.binding;
                    if (restrictedItemBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A disabled view does not run its click listener on touch, so the listener
                    // attached to restrictedItem below fires only while enabled is true.
                    restrictedItemBinding.restrictedItem.setEnabled(enabled);
                    if (enabled) {
                        SwitchDiaListBinding alphaBinding = fragment.binding;
                        if (alphaBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        alphaBinding.restrictedItem.setAlpha(1.0f);
                        SwitchDiaListBinding arrowBinding = fragment.binding;
                        if (arrowBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        arrowBinding.restrictedArrow.setVisibility(View.VISIBLE);
                    } else {
                        SwitchDiaListBinding alphaBinding = fragment.binding;
                        if (alphaBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Half alpha plus the removed arrow marks the disabled row; the enabled
                        // branch restores both, so a change of mode between emissions updates the
                        // row.
                        alphaBinding.restrictedItem.setAlpha(0.5f);
                        SwitchDiaListBinding arrowBinding = fragment.binding;
                        if (arrowBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        arrowBinding.restrictedArrow.setVisibility(View.GONE);
                    }
                    SwitchDiaListBinding primaryItemBinding = fragment.binding;
                    if (primaryItemBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // setOnClickListener replaces any earlier listener, so repeated true values
                    // rebind the items instead of stacking handlers.
                    primaryItemBinding.primaryItem.setOnClickListener(new SwitchDiaClickListener(fragment, 0));
                    SwitchDiaListBinding optionalListenerBinding = fragment.binding;
                    if (optionalListenerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // optionalItem is wired even while GONE; a gone view takes no touches, so this
                    // listener matters only once the item is shown.
                    optionalListenerBinding.optionalItem.setOnClickListener(new ClickDispatcher(fragment, 19));
                    SwitchDiaListBinding secondaryItemBinding = fragment.binding;
                    if (secondaryItemBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    secondaryItemBinding.secondaryItem.setOnClickListener(new ActivityActionClickListener(fragment, 21));
                    SwitchDiaListBinding tertiaryItemBinding = fragment.binding;
                    if (tertiaryItemBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    tertiaryItemBinding.tertiaryItem.setOnClickListener(new DispatchClickListener(fragment, 27));
                    SwitchDiaListBinding restrictedListenerBinding = fragment.binding;
                    if (restrictedListenerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    restrictedListenerBinding.restrictedItem.setOnClickListener(new SwitchDiaClickListener(fragment, 1));
                    SwitchDiaListBinding unavailableViewBinding = fragment.binding;
                    if (unavailableViewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Only the true path hides the placeholder; a later false shows it again but
                    // leaves the item states and listeners from this pass in place.
                    unavailableViewBinding.unavailableView.setVisibility(View.GONE);
                    return;
                }
                // nothing loaded yet: show the placeholder view
                SwitchDiaListBinding unavailableViewBinding = fragment.binding;
                if (unavailableViewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                unavailableViewBinding.unavailableView.setVisibility(View.VISIBLE);
                return;
            default:
                // No null check is made on the title; the value is cast and handed straight to
                // setText.
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SwitchDiaListBinding titleTextBinding = fragment.binding;
                if (titleTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                titleTextBinding.titleText.setText(it2);
                return;
        }
    }
}
