/*
 * Drives the diagnostics list in DiagListFragment from two LiveData streams, the branch picked by
 * the tag given at construction. With tag 0, a true value sets up the list: it shows or removes
 * the admin row by the user's role, and enables or dims the restricted row by the device's
 * professional mode. It also attaches click listeners to five rows and hides the unavailable view,
 * while false only shows that view. Any other tag copies an emitted string into the status text.
 * Both branches need the fragment's binding to be set.
 */
package app.diag;

import android.view.View;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivity;
import androidx.lifecycle.Observer;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagListFragment;

import app.databinding.DiagListBinding;

import app.dashboard.ClickDispatcher;
import app.dashboard.DispatchClickListener;
import app.host.MainHostActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DiagFragmentObserver implements Observer {
    public final int tag;
    public final DiagListFragment fragment;

    public DiagFragmentObserver(DiagListFragment fragment, int tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // 0 treats the value as a Boolean availability flag. Any other tag treats it as a String.
        switch (tag) {
            case 0:
                {
                    DiagListFragment fragment = this.fragment;
                    Boolean visible = (Boolean) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(visible, "it");
                    // Click listeners are attached only on true, so the rows have none until the
                    // first true arrives. Each later true replaces them with new listener objects.
                    if (visible) {
                        // The host is cast to MainHostActivity here and to DiagActivity below. It
                        // must be an instance of both, or a ClassCastException ends the update
                        // partway.
                        boolean showAdmin = ((MainHostActivity) fragment.requireActivity()).isOrgNetworkAdmin();
                        DiagListBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // For non-admins the row takes no
                        // space at all.
                        binding.adminItem.setVisibility(showAdmin ? View.VISIBLE : View.GONE);
                        boolean enabled = ((DiagActivity) fragment.requireActivity()).isApProfessional();
                        DiagListBinding binding1 = fragment.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The restricted row still gets its click listener below while disabled.
                        // Android does not fire click listeners on a disabled view, so taps do
                        // nothing until it is enabled.
                        binding1.restrictedItem.setEnabled(enabled);
                        if (enabled) {
                            DiagListBinding binding3 = fragment.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding3.restrictedItem.setAlpha(1.0F);
                            DiagListBinding binding4 = fragment.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding4.restrictedIndicator.setVisibility(View.VISIBLE);
                        } else {
                            DiagListBinding binding3 = fragment.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Half opacity plus the removed indicator marks the restricted row as
                            // unavailable when the device is not in professional mode.
                            binding3.restrictedItem.setAlpha(0.5F);
                            DiagListBinding binding4 = fragment.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding4.restrictedIndicator.setVisibility(View.GONE);
                        }
                        DiagListBinding binding3 = fragment.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // toolItem and restrictedItem use the same listener class and differ only
                        // by the tag passed, 0 or 1.
                        binding3.toolItem.setOnClickListener(new DiagListClickListener(fragment, 0));
                        DiagListBinding binding4 = fragment.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding4.testItem.setOnClickListener(new DispatchClickListener(fragment, 22));
                        DiagListBinding binding5 = fragment.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // checkItem and adminItem both pass 16, but to ClickDispatcher classes
                        // from two different packages.
                        binding5.checkItem.setOnClickListener(new ClickDispatcher(fragment, 16));
                        DiagListBinding binding6 = fragment.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding6.adminItem.setOnClickListener(new app.click.ClickDispatcher(fragment, 16));
                        DiagListBinding binding7 = fragment.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding7.restrictedItem.setOnClickListener(new DiagListClickListener(fragment, 1));
                        DiagListBinding binding8 = fragment.binding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding8.unavailableView.setVisibility(View.GONE);
                    } else {
                        DiagListBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // On false nothing else changes: the rows keep their last visibility,
                        // enabled state and listeners.
                        binding.unavailableView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            default:
                {
                    DiagListFragment fragment = this.fragment;
                    // A non-String value throws ClassCastException. A null string is accepted, and
                    // TextView shows it as empty text.
                    String text = (String) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    DiagListBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.statusText.setText(text);
                    return;
                }
        }
    }
}
