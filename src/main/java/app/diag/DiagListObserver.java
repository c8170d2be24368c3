/*
 * Observers of the diagnostics list fragment's LiveData, selected by kind. Kind 0 takes a Boolean
 * that shows or hides the panel and moves the top and bottom guidelines to match. Any other kind
 * writes a String into the title view. Both read the fragment's binding and throw an
 * uninitialized-property exception when it is unset.
 */
package app.diag;

import android.view.View;
import androidx.constraintlayout.widget.Guideline;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagListFragment;

import app.databinding.DiagListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DiagListObserver implements androidx.lifecycle.Observer {
    /**
     * 0 selects panel visibility, and any other value selects the title text.
     */
    public final int kind;
    public final DiagListFragment fragment;

    public DiagListObserver(DiagListFragment diagListFragment, int i) {
        this.kind = i;
        this.fragment = diagListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                DiagListFragment fragment = this.fragment;
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null Boolean fails this check instead of being read as false.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.booleanValue()) {
                    DiagListBinding diagListBinding = fragment.binding;
                    if (diagListBinding != null) {
                        diagListBinding.panel.setVisibility(View.VISIBLE);
                        DiagListBinding topGuidelineBinding = fragment.binding;
                        if (topGuidelineBinding != null) {
                            Guideline topGuideline = topGuidelineBinding.topGuideline;
                            // With the panel shown, the guidelines move outward to 12% and 88% of
                            // the parent. This widens the band between them from 70% to 76%.
                            topGuideline.setGuidelinePercent(0.12f);
                            DiagListBinding bottomGuidelineBinding = fragment.binding;
                            if (bottomGuidelineBinding != null) {
                                Guideline bottomGuideline = bottomGuidelineBinding.bottomGuideline;
                                bottomGuideline.setGuidelinePercent(0.88f);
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
                DiagListBinding diagListBinding = fragment.binding;
                if (diagListBinding != null) {
                    diagListBinding.panel.setVisibility(View.GONE);
                    DiagListBinding topGuidelineBinding = fragment.binding;
                    if (topGuidelineBinding != null) {
                        Guideline topGuideline = topGuidelineBinding.topGuideline;
                        // With the panel hidden, the guidelines return to 15% and 85%. Both cases
                        // are symmetric, so the band stays centred.
                        topGuideline.setGuidelinePercent(0.15f);
                        DiagListBinding bottomGuidelineBinding = fragment.binding;
                        if (bottomGuidelineBinding != null) {
                            Guideline bottomGuideline = bottomGuidelineBinding.bottomGuideline;
                            bottomGuideline.setGuidelinePercent(0.85f);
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
            default:
                DiagListFragment ownerFragment = this.fragment;
                String text = (String) obj;
                // The emitted String is not null-checked and is passed to setText as it arrives.
                Intrinsics.checkNotNullParameter(ownerFragment, "this$0");
                DiagListBinding titleBinding = ownerFragment.binding;
                if (titleBinding != null) {
                    titleBinding.title.setText(text);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
