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

/**
 * Observer shared by two streams of SwitchDiaListFragment, chosen by type. Type 0 takes a Boolean
 * that switches between the item list and unavailableView. Any other value takes a String for
 * titleText.
 */
public final class SwitchDiaListObserver implements Observer {
    public final int type;
    public final SwitchDiaListFragment fragment;

    public SwitchDiaListObserver(SwitchDiaListFragment switchDiaListFragment, int type) {
        this.type = type;
        this.fragment = switchDiaListFragment;
    }

    /**
     * Every step re-reads binding and throws UninitializedPropertyAccessException if it is unset,
     * so this may only fire while the fragment's view binding exists.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.booleanValue()) {
                    // optionalItem is left
                    // out of the layout unless the activity reports the option visible.
                    int visibility = View.GONE;
                    // The fragment must be attached to a MainHostActivity here. requireActivity
                    // throws when the fragment is detached, and the cast fails under any other
                    // host.
                    boolean booleanValue = ((MainHostActivity) fragment.requireActivity()).isOrgNetworkAdmin();
                    SwitchDiaListBinding switchDiaListBinding2 = fragment.binding;
                    if (switchDiaListBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (booleanValue) {
                        visibility = View.VISIBLE;
                    }
                    switchDiaListBinding2.optionalItem.setVisibility(visibility);
                    boolean enabled = ((SolvoToActivity) fragment.requireActivity()).isProfessional();
                    SwitchDiaListBinding switchDiaListBinding3 = fragment.binding;
                    if (switchDiaListBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A disabled restrictedItem keeps the click listener set below but delivers no
                    // clicks. Alpha 0.5 and a hidden arrow mark that state, and enabling restores
                    // alpha 1.0 and the arrow.
                    switchDiaListBinding3.restrictedItem.setEnabled(enabled);
                    if (enabled) {
                        SwitchDiaListBinding switchDiaListBinding4 = fragment.binding;
                        if (switchDiaListBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        switchDiaListBinding4.restrictedItem.setAlpha(1.0f);
                        SwitchDiaListBinding switchDiaListBinding5 = fragment.binding;
                        if (switchDiaListBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        switchDiaListBinding5.restrictedArrow.setVisibility(View.VISIBLE);
                    } else {
                        SwitchDiaListBinding switchDiaListBinding6 = fragment.binding;
                        if (switchDiaListBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        switchDiaListBinding6.restrictedItem.setAlpha(0.5f);
                        SwitchDiaListBinding switchDiaListBinding7 = fragment.binding;
                        if (switchDiaListBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        switchDiaListBinding7.restrictedArrow.setVisibility(View.GONE);
                    }
                    SwitchDiaListBinding switchDiaListBinding8 = fragment.binding;
                    if (switchDiaListBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Listeners are reattached on every true value. A View holds one
                    // OnClickListener, so each call replaces the old one and repeats never stack
                    // handlers.
                    switchDiaListBinding8.primaryItem.setOnClickListener(new SwitchDiaClickListener(fragment, 0));
                    SwitchDiaListBinding switchDiaListBinding9 = fragment.binding;
                    if (switchDiaListBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    switchDiaListBinding9.optionalItem.setOnClickListener(new ClickDispatcher(fragment, 19));
                    SwitchDiaListBinding switchDiaListBinding10 = fragment.binding;
                    if (switchDiaListBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    switchDiaListBinding10.secondaryItem.setOnClickListener(new ActivityActionClickListener(fragment, 21));
                    SwitchDiaListBinding switchDiaListBinding11 = fragment.binding;
                    if (switchDiaListBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    switchDiaListBinding11.tertiaryItem.setOnClickListener(new DispatchClickListener(fragment, 27));
                    SwitchDiaListBinding switchDiaListBinding12 = fragment.binding;
                    if (switchDiaListBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    switchDiaListBinding12.restrictedItem.setOnClickListener(new SwitchDiaClickListener(fragment, 1));
                    SwitchDiaListBinding switchDiaListBinding13 = fragment.binding;
                    if (switchDiaListBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // unavailableView is hidden only on this path, after every item has been
                    // wired.
                    switchDiaListBinding13.unavailableView.setVisibility(View.GONE);
                    return;
                }
                // nothing loaded yet: show the placeholder view
                SwitchDiaListBinding switchDiaListBinding14 = fragment.binding;
                if (switchDiaListBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                switchDiaListBinding14.unavailableView.setVisibility(View.VISIBLE);
                return;
            default:
                // The title is not null-checked, so whatever String arrives goes straight to
                // setText.
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SwitchDiaListBinding switchDiaListBinding15 = fragment.binding;
                if (switchDiaListBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                switchDiaListBinding15.titleText.setText(it2);
                return;
        }
    }
}
