/*
 * Applies the ping-host dialog's results to the connectivity fragment's view model. Adding a host
 * clears the connected flag and stops the ping request. It then appends the host to the target
 * list and a null slot to the results list, so the two stay index-aligned, and restarts pinging.
 * The delete callback does nothing, and the rename callback only null-checks the name.
 */
package app.diag;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import gd.CollectionUtils;
import app.topics.SseConfig;
import net.welrolor.PingHost;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DiagConnectivityHostListener implements DiagConnectivityFragment.PingDialogCallback {
    public final DiagConnectivityFragment fragment;

    public DiagConnectivityHostListener(DiagConnectivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment.PingDialogCallback
    public void onDeleted() {
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment.PingDialogCallback
    public void onHostChanged(final String name, final String host) {
        List pingTargets;
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        DiagConnectivityViewModel viewModel = this.fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        // The flag is cleared and the Ping-category request is stopped before either list changes.
        // restartPing at the end starts pinging again.
        viewModel.pingConnected = false;
        viewModel.sseApi.stopRequest(SseConfig.Category.Ping.INSTANCE);
        List value = viewModel._pingTargets.getValue();
        if (value != null) {
            // A copy is changed and then set back, so the LiveData receives a new list object. A
            // null value starts from an empty list.
            pingTargets = CollectionsKt.toMutableList(value);
        } else {
            pingTargets = new ArrayList();
        }
        pingTargets.add(new PingHost(name, host));
        viewModel._pingTargets.setValue(pingTargets);
        List value2 = viewModel._pingResults.getValue();
        // Results are changed in place without setValue, so observers of the results are not
        // notified here. For example, a third host gets its null at results index 2. Only a
        // missing list is replaced, by a new one-element list.
        if (value2 != null) {
            value2.add(null);
        } else {
            viewModel._pingResults.setValue(CollectionUtils.asMutableList(new Object[]{null}));
        }
        viewModel.restartPing();
    }

    @Override // com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment.PingDialogCallback
    public void onNameChanged(final String name) {
        Intrinsics.checkNotNullParameter(name, "name");
    }
}
