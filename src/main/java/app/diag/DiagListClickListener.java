/*
 * Click handler for the diagnostics list fragment, with two targets selected by kind. Both act
 * only when the view model's connected value is true, and otherwise ignore the click, including
 * when that value is null. Kind 0 logs an analytics event and navigates to the realtime activity
 * screen, and any other kind navigates to the live clients screen. Each forwards the host
 * activity's intent extras as navigation arguments and then reports the new destination id to
 * MainHostActivity.
 */
package app.diag;

import android.os.Bundle;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagListFragment;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import app.databinding.DiagListBinding;
import app.host.MainHostActivity;
import bitmap.transcode.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

public final class DiagListClickListener implements View.OnClickListener {
    /**
     * 0 selects the realtime activity target, and any other value selects live clients.
     */
    public final int kind;
    public final DiagListFragment fragment;

    public DiagListClickListener(DiagListFragment diagListFragment, int i) {
        this.kind = i;
        this.fragment = diagListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DiagListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Boolean value = fragment.getViewModel().connected.getValue();
                // A null connected value is treated the same as false.
                if (value != null && value.booleanValue()) {
                    DiagListBinding diagListBinding = fragment.binding;
                    if (diagListBinding != null) {
                        // The analytics instance is taken from the binding root's context, so only
                        // this branch needs the binding and throws when it is unset.
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(diagListBinding.root.getContext());
                        firebaseAnalytics.logEvent("MonitorDevicedetail_AP_RealtimeMeters", null);
                        NavController findNavController = ViewFinder.findNavController(fragment);
                        int actionId = R.id.action_overview_to_activity;
                        // The activity's intent extras are forwarded as navigation arguments. When
                        // the intent has none, the value from new Bundle() is used instead.
                        Bundle it = fragment.requireActivity().getIntent().getExtras();
                        if (it == null) {
                            it = new Bundle();
                        }
                        findNavController.navigate(actionId, it);
                        // The host activity must be a MainHostActivity, or this cast fails. The
                        // report comes after navigate, so the host learns the id of the screen
                        // just opened.
                        FragmentActivity requireActivity = fragment.requireActivity();
                        ((MainHostActivity) requireActivity).onDestinationChanged(R.id.diagActivityFragment);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            default:
                DiagListFragment ownerFragment = this.fragment;
                Intrinsics.checkNotNullParameter(ownerFragment, "this$0");
                Boolean value2 = ownerFragment.getViewModel().connected.getValue();
                if (value2 != null && value2.booleanValue()) {
                    NavController findNavController2 = ViewFinder.findNavController(ownerFragment);
                    int clientsActionId = R.id.action_overview_to_live_clients;
                    // Extras are forwarded as in kind 0, with an empty Bundle when the intent has
                    // none. This branch logs no event and never reads the binding.
                    Bundle clientExtras = ownerFragment.requireActivity().getIntent().getExtras();
                    if (clientExtras == null) {
                        clientExtras = new Bundle();
                    }
                    findNavController2.navigate(clientsActionId, clientExtras);
                    // Same cast as kind 0. The destination id reported here is the live clients
                    // fragment.
                    FragmentActivity requireActivity2 = ownerFragment.requireActivity();
                    ((MainHostActivity) requireActivity2).onDestinationChanged(R.id.diagLiveClientsFragment);
                    return;
                }
                return;
        }
    }
}
