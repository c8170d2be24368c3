/*
 * Handles a click that opens either the realtime meters page or the client list, chosen by mode.
 * In both cases the click does nothing while the view model's loading value is null or false. Once
 * it is true, the click navigates with the hosting activity's intent extras, or an empty bundle,
 * and tells MainHostActivity the new destination id. Only the realtime path logs an analytics
 * event first.
 */
package app.solvoto;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import bitmap.transcode.ViewFinder;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchDiaListFragment;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.SwitchDiaListBinding;
import app.host.MainHostActivity;
import android.os.Bundle;

public final class SwitchDiaClickListener implements View.OnClickListener {
    /** 0 opens the realtime page, any other value opens the client list. */
    public final int mode;
    public final SwitchDiaListFragment fragment;

    public SwitchDiaClickListener(SwitchDiaListFragment switchDiaListFragment, int i) {
        this.mode = i;
        this.fragment = switchDiaListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The value is read as a Boolean object because a LiveData holds null before
                // anything is set; null is treated like false.
                Boolean ready = fragment.getViewModel().loading.getValue();
                if (ready != null && ready.booleanValue()) {
                    SwitchDiaListBinding switchDiaListBinding = fragment.binding;
                    FirebaseAnalytics.getInstance(switchDiaListBinding.root.getContext()).logEvent("MonitorDevicedetail_AP_RealtimeMeters", (Bundle) null);
                    NavController navController = ViewFinder.findNavController(fragment);
                    int realtimeActionId = R.id.action_switchDiaListFragment_to_switchDiaActFragment;
                    // Forwarding the activity's extras gives the destination the same arguments
                    // the activity was opened with; an empty bundle stands in when there are none.
                    Bundle extras = fragment.requireActivity().getIntent().getExtras();
                    if (extras == null) {
                        extras = new Bundle();
                    }
                    navController.navigate(realtimeActionId, extras);
                    ((MainHostActivity) fragment.requireActivity()).onDestinationChanged(R.id.switchDiaActFragment);
                    return;
                }
                return;
            // Every mode other than 0 lands here, so any unexpected value opens the client list.
            default:
                Boolean ready2 = fragment.getViewModel().loading.getValue();
                if (ready2 != null && ready2.booleanValue()) {
                    NavController navController2 = ViewFinder.findNavController(fragment);
                    int clientActionId = R.id.action_switchDiaListFragment_to_switchClientFragment;
                    Bundle extras2 = fragment.requireActivity().getIntent().getExtras();
                    if (extras2 == null) {
                        extras2 = new Bundle();
                    }
                    navController2.navigate(clientActionId, extras2);
                    ((MainHostActivity) fragment.requireActivity()).onDestinationChanged(R.id.switchClientFragment);
                    return;
                }
                return;
        }
    }
}
