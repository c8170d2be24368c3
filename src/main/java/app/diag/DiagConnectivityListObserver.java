/*
 * Two observers of the connectivity fragment's LiveData, selected by kind. Kind 0 shows or hides
 * the ping container from a Boolean. Any other kind takes the ping-host list and caps adding at
 * five hosts by dimming and disabling the add button. It then saves the list as the device's
 * default ping list and rebuilds the adapter rows. Each host reuses its current response history,
 * matched by host string, and a new host gets a fresh history.
 */
package app.diag;

import android.view.View;
import android.view.ViewGroup;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import my.data.PingInformation;
import my.util.EzmUtils;

import app.databinding.DiagConnectivityBinding;
import collection.ResponseList;
import app.ui.PingListAdapter;
import net.welrolor.PingHost;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DiagConnectivityListObserver implements androidx.lifecycle.Observer {
    /**
     * Selects the branch in onChanged: 0 for the visibility Boolean, any other value for the host
     * list.
     */
    public final int kind;
    public final DiagConnectivityFragment fragment;

    public DiagConnectivityListObserver(DiagConnectivityFragment diagConnectivityFragment, int i) {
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
                // A null Boolean fails this check instead of being read as false.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.booleanValue()) {
                    DiagConnectivityBinding diagConnectivityBinding = fragment.binding;
                    if (diagConnectivityBinding != null) {
                        ViewGroup pingContainer = diagConnectivityBinding.pingContainer;
                        pingContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                    // When the fragment has no binding yet, this throws an uninitialized-property
                    // exception.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DiagConnectivityBinding diagConnectivityBinding = fragment.binding;
                if (diagConnectivityBinding != null) {
                    ViewGroup pingContainer = diagConnectivityBinding.pingContainer;
                    pingContainer.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                DiagConnectivityFragment ownerFragment = this.fragment;
                List hosts = (List) obj;
                Intrinsics.checkNotNullParameter(ownerFragment, "this$0");
                DiagConnectivityBinding alphaBinding = ownerFragment.binding;
                if (alphaBinding != null) {
                    boolean z = true;
                    // Five or more hosts give half alpha and a disabled add button. For example, 4
                    // hosts keep it at 1.0 and enabled, while 5 hosts give 0.5 and disabled.
                    alphaBinding.addButton.setAlpha(hosts.size() < 5 ? 1.0f : 0.5f);
                    DiagConnectivityBinding enableBinding = ownerFragment.binding;
                    if (enableBinding != null) {
                        enableBinding.addButton.setEnabled(hosts.size() >= 5 ? false : z);
                        DiagConnectivityViewModel viewModel = ownerFragment.getViewModel();
                        // A mutable copy of the hosts is stored under the view model's mac,
                        // together with its application, as the default ping list.
                        List hostsCopy = CollectionsKt.toMutableList(hosts);
                        Objects.requireNonNull(viewModel);
                        EzmUtils.setDefaultPingList(viewModel.getApplication(), viewModel.mac, hostsCopy);
                        PingListAdapter pingListAdapter = ownerFragment.pingAdapter;
                        if (pingListAdapter != null) {
                            Iterable iterable = pingListAdapter.getCurrentList();
                            Intrinsics.checkNotNullExpressionValue(iterable, "pingAdapter.currentList");
                            // Capacity is derived from the adapter's current row count, with a
                            // floor of 16.
                            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                            LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                            for (Object item : iterable) {
                                PingInformation info = (PingInformation) item;
                                // Keys are host strings. If two rows share a host, only the later
                                // row's history is kept.
                                map.put(info.getHost(), info.getResponseList());
                            }
                            PingListAdapter pingListAdapter2 = ownerFragment.pingAdapter;
                            if (pingListAdapter2 != null) {
                                Iterable<PingHost> hostIterable = hosts;
                                // One row is built per host, in the new list's order. Hosts no
                                // longer in the list lose their rows and histories.
                                ArrayList pingInformationList = new ArrayList(CollectionsKt.collectionSizeOrDefault(hostIterable, 10));
                                Iterator<PingHost> iterator = hostIterable.iterator();
                                while (iterator.hasNext()) {
                                    PingHost pingHost = iterator.next();
                                    String hostName = pingHost.hostName;
                                    String host = pingHost.host;
                                    // On a hit, the same ResponseList object is placed on the
                                    // rebuilt row, so its past samples carry over.
                                    Object result = map.get(host);
                                    if (result == null) {
                                        Objects.requireNonNull(ownerFragment.getViewModel());
                                        // New hosts start with a history pre-filled with empty samples
                                        ResponseList<Long> emptyHistory = new ResponseList<>(60);
                                        // Thirty null samples fill half of the 60-slot capacity.
                                        for (int i3 = 0; i3 < 30; i3 = i3 + 1) {
                                            emptyHistory.push(null);
                                        }
                                        result = emptyHistory;
                                    }
                                    pingInformationList.add(new PingInformation(hostName, host, (ResponseList) result));
                                }
                                // The rebuilt list replaces the adapter's rows.
                                pingListAdapter2.submitList(pingInformationList);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("pingAdapter");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("pingAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
