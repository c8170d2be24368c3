/*
 * Runs one load of a gateway's DHCP lease interfaces for GatewayDetailDhcpLeaseViewModel. It asks
 * EzmUtils' client for the network's gateways, parses the JSON with Gson into GatewayDeviceList,
 * and posts the first gateway's lease interfaces to the view model's mutableInterfaces. The
 * request is made inside invokeSuspend without any suspension point. Whatever the outcome, it
 * finishes by posting false to the view model's loading flag.
 */
package gateway.detail;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.GatewayDeviceList;

import common.TrafficRateCalculator;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import my.util.EzmUtils;

import kotlin.Unit;
import com.google.gson.JsonElement;

@DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailDhcpLeaseViewModel$getAPI$1", f = "GatewayDetailDhcpLeaseViewModel.kt", l = {}, m = "invokeSuspend")
public final class DhcpLeaseFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GatewayDetailDhcpLeaseViewModel viewModel;

    // Arity 2 matches the two arguments of Function2.
    public DhcpLeaseFetchCoroutine(GatewayDetailDhcpLeaseViewModel gatewayDetailDhcpLeaseViewModel, Continuation<? super DhcpLeaseFetchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = gatewayDetailDhcpLeaseViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each create call gives a fresh instance bound to the same view model, so every run has
        // its own continuation.
        return (Continuation<Unit>) (Continuation) new DhcpLeaseFetchCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // invoke builds a new instance and runs its body at once on the calling thread; whatever
        // invokeSuspend returns is dropped and Unit is returned.
        DhcpLeaseFetchCoroutine dhcpLeaseFetchCoroutine = new DhcpLeaseFetchCoroutine(this.viewModel, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        dhcpLeaseFetchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        GatewayDeviceList.DhcpLease dhcpLeases;
        List<GatewayDeviceList.DhcpLeaseInterface> leaseInterfaces;
        TrafficRateCalculator.throwOnFailure(obj);
        GatewayDetailDhcpLeaseViewModel viewModel = this.viewModel;
        Objects.requireNonNull(viewModel);
        try {
            // The arguments 0, 1 and three nulls are passed as given; only the first gateway of
            // the reply is read below.
            JsonElement order = EzmUtils.getEzmClient().listNetworkGateways(viewModel.orgId, viewModel.hvId, viewModel.networkId, 0, 1, null, null, null);
            Object creator = new Gson().fromJson(order, GatewayDeviceList.class);
            Intrinsics.checkNotNullExpressionValue(creator, "Gson().fromJson(jsonArra…ayDeviceList::class.java)");
            GatewayDeviceList gatewayDeviceList = (GatewayDeviceList) creator;
            // An empty gateways list makes get(0) throw, and the catch prints the trace. Nothing
            // is then posted to mutableInterfaces, but loading is still cleared below.
            GatewayDeviceList.GatewayDeviceInfo gatewayDeviceInfo = gatewayDeviceList.gateways.get(0).information;
            // Missing information or dhcpLeases leaves leaseInterfaces null, so mutableInterfaces
            // keeps its earlier value.
            if (gatewayDeviceInfo == null || (dhcpLeases = gatewayDeviceInfo.dhcpLeases) == null) {
                leaseInterfaces = null;
            } else {
                leaseInterfaces = dhcpLeases.interfaces;
            }
            if (leaseInterfaces != null) {
                MutableLiveData<List<GatewayDeviceList.DhcpLeaseInterface>> liveData = viewModel.mutableInterfaces;
                List<GatewayDeviceList.DhcpLeaseInterface> interfaces = null;
                // Reads the same path again. It cannot be null here, because leaseInterfaces was just found
                // non-null on the same objects.
                GatewayDeviceList.DhcpLease dhcpLeases2 = gatewayDeviceList.gateways.get(0).information.dhcpLeases;
                if (dhcpLeases2 != null) {
                    interfaces = dhcpLeases2.interfaces;
                }
                Intrinsics.checkNotNull(interfaces);
                // Unlike setValue, postValue may be called from a background thread, and observers
                // receive the list later on the main thread.
                liveData.postValue(interfaces);
            }
        } catch (Exception e10) {
            e10.printStackTrace();
        }
        // This sits outside the try, so loading is cleared after success, a failed request or a
        // parse error alike.
        this.viewModel.loading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
