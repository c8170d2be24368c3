/*
 * Two observers for the connectivity fragment, selected by kind. Kind 0 reacts to a loading
 * Boolean by swapping the content and the progress bar. It then disables and dims the start button
 * and the action container while loading if a server is selected. Any other kind receives a row
 * index and passes that index's entry from the view model's ping results to the adapter. It passes
 * null when the results are unset.
 */
package app.diag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment;

import java.util.List;

import app.databinding.DiagConnectivityBinding;
import app.ui.PingListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DiagConnectivityStateObserver implements Observer {
    /**
     * 0 selects the loading observer, and any other value selects the per-row result update.
     */
    public final int kind;
    public final DiagConnectivityFragment fragment;

    public DiagConnectivityStateObserver(DiagConnectivityFragment diagConnectivityFragment, int i) {
        this.kind = i;
        this.fragment = diagConnectivityFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                DiagConnectivityFragment fragment = this.fragment;
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null Boolean fails this check before any view is touched.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                boolean isLoading = it.booleanValue();
                // Content and progress bar are always swapped as a pair, so exactly one of them is
                // visible.
                if (isLoading) {
                    DiagConnectivityBinding diagConnectivityBinding = fragment.binding;
                    if (diagConnectivityBinding != null) {
                        diagConnectivityBinding.content.setVisibility(View.GONE);
                        DiagConnectivityBinding progressBinding = fragment.binding;
                        if (progressBinding != null) {
                            ProgressBar progressBar = (ProgressBar) progressBinding.progressBar;
                            progressBar.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    DiagConnectivityBinding diagConnectivityBinding = fragment.binding;
                    if (diagConnectivityBinding != null) {
                        ProgressBar progressBar = (ProgressBar) diagConnectivityBinding.progressBar;
                        progressBar.setVisibility(View.GONE);
                        DiagConnectivityBinding contentBinding = fragment.binding;
                        if (contentBinding != null) {
                            contentBinding.content.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Controls are disabled only when loading and a selected server both hold. Loading
                // with no selected server leaves start enabled at alpha 1.0, and not loading
                // always enables it.
                boolean pingDisable = isLoading && fragment.getViewModel().getSelectedServerLive().getValue() != null;
                DiagConnectivityBinding diagConnectivityBinding = fragment.binding;
                if (diagConnectivityBinding != null) {
                    ViewGroup actionContainer = diagConnectivityBinding.actionContainer;
                    // The enabled flag and the alpha are set together, so the start button looks
                    // disabled exactly when it cannot be clicked.
                    actionContainer.setEnabled(!pingDisable);
                    DiagConnectivityBinding enableBinding = fragment.binding;
                    if (enableBinding != null) {
                        enableBinding.startButton.setEnabled(!pingDisable);
                        DiagConnectivityBinding alphaBinding = fragment.binding;
                        if (alphaBinding != null) {
                            alphaBinding.startButton.setAlpha(pingDisable ? 0.5f : 1.0f);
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
                DiagConnectivityFragment ownerFragment = this.fragment;
                // The value is the index of the row whose result changed, the same index used in
                // the results list.
                Integer position = (Integer) obj;
                Intrinsics.checkNotNullParameter(ownerFragment, "this$0");
                PingListAdapter pingListAdapter = ownerFragment.pingAdapter;
                if (pingListAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(position, "it");
                    int intValue = position.intValue();
                    List results = ownerFragment.getViewModel().getPingResultsLive().getValue();
                    // The index must lie within the results list when that list is set. When the
                    // list is unset, null goes to the adapter instead.
                    pingListAdapter.updateResponse(intValue, results != null ? results.get(position.intValue()) : null);
                    return;
                }
                // If the adapter is not set up, this throws before any result is read.
                Intrinsics.throwUninitializedPropertyAccessException("pingAdapter");
                throw null;
        }
    }
}
