/*
 * Applies the add-host dialog's result to the fragment's view model. Only onPingSaved does work:
 * it appends the host to pingHosts, adds one slot to pingResults so both lists stay index-aligned,
 * then restarts pinging.
 */
package app.solvoto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.analytics.DiagEvent;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import net.welrolor.PingHost;

public final class HostAddCallback implements SwitchActCpuFragment.PingDialogListener {
    public final SwitchActCpuFragment fragment;

    public HostAddCallback(SwitchActCpuFragment switchActCpuFragment) {
        this.fragment = switchActCpuFragment;
    }

    @Override
    public final void onNameChanged(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
    }

    @Override
    public final void onPingDeleted() {
    }

    @Override
    public final void onPingSaved(String name, String host) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        SwitchActCpuViewModel viewModel = fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        // With connected cleared, a disconnect from the old session does not make
        // HostPingListener.onDisconnect start a second restart.
        viewModel.connected = false;
        viewModel.eventReporter.report(DiagEvent.Category.AddHost.INSTANCE);
        List<PingHost> currentHosts = viewModel.pingHosts.getValue();
        List hosts;
        if (currentHosts != null) {
            // A copy is edited and posted, so the list held by the LiveData is never changed in
            // place.
            hosts = CollectionsKt.toMutableList(currentHosts);
        } else {
            hosts = new ArrayList<>();
        }
        hosts.add(new PingHost(name, host));
        viewModel.pingHosts.postValue(hosts);
        // reserve an empty result slot for the new host
        List<Object> results = viewModel.pingResults.getValue();
        if (results != null) {
            // The existing results list is grown in place without a repost; HostPingListener
            // writes results by index, so every host needs its slot.
            results.add(null);
        } else {
            viewModel.pingResults.postValue(CollectionsKt.mutableListOf(new Object[]{null}));
        }
        viewModel.restartPing();
    }
}
