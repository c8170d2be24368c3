/*
 * Runs one load for GatewayDetailLanInterfaceViewModel in two independent steps. First it fetches
 * the network's VLAN list and posts it to mutableVlans. Then it fetches the network gateways and
 * posts the first gateway's LAN interfaces to mutableInterfaces. Each step has its own try, so a
 * failed VLAN request still lets the interface request run. Both requests are made inside
 * invokeSuspend without any suspension point, and loading is cleared only after both have
 * finished.
 */
package gateway.detail;

import app.gateway.VlanListType;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

@DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailLanInterfaceViewModel$getAPI$1", f = "GatewayDetailLanInterfaceViewModel.kt", l = {}, m = "invokeSuspend")
public final class LanInterfaceFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GatewayDetailLanInterfaceViewModel viewModel;

    public LanInterfaceFetchCoroutine(GatewayDetailLanInterfaceViewModel gatewayDetailLanInterfaceViewModel, Continuation<? super LanInterfaceFetchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = gatewayDetailLanInterfaceViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LanInterfaceFetchCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // invoke builds a new instance and runs the body at once on the calling thread, returning
        // Unit whatever invokeSuspend gives back.
        LanInterfaceFetchCoroutine lanInterfaceFetchCoroutine = new LanInterfaceFetchCoroutine(this.viewModel, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lanInterfaceFetchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        GatewayDeviceList.LanInfo lanInfo;
        List<GatewayDeviceList.GatewayLanInterface> lanInterfaces;
        TrafficRateCalculator.throwOnFailure(obj);
        GatewayDetailLanInterfaceViewModel viewModel = this.viewModel;
        Objects.requireNonNull(viewModel);
        try {
            // 4094 and true are passed to listVlans as given. If the reply is not a JSON object,
            // getAsJsonObject throws and mutableVlans is not posted.
            JsonArray vlanJsonArray = EzmUtils.getEzmClient().listVlans(viewModel.orgId, viewModel.hvId, viewModel.networkId, 4094, true).getAsJsonObject().getAsJsonArray("vlans");
            // VlanListType's getType gives Gson the target type to build from the array.
            viewModel.mutableVlans.postValue(new Gson().fromJson(vlanJsonArray, new VlanListType().getType()));
        } catch (Exception e10) {
            e10.printStackTrace();
        }
        // This is the same view model as before, read again so the second step stands apart from
        // the first.
        GatewayDetailLanInterfaceViewModel viewModel2 = this.viewModel;
        Objects.requireNonNull(viewModel2);
        try {
            JsonElement order = EzmUtils.getEzmClient().listNetworkGateways(viewModel2.orgId, viewModel2.hvId, viewModel2.networkId, 0, 1, null, null, null);
            Object creator = new Gson().fromJson(order, GatewayDeviceList.class);
            Intrinsics.checkNotNullExpressionValue(creator, "Gson().fromJson(jsonArra…ayDeviceList::class.java)");
            GatewayDeviceList gatewayDeviceList = (GatewayDeviceList) creator;
            // An empty gateways list makes get(0) throw inside this try. The trace is printed,
            // mutableInterfaces keeps its value, and loading is still cleared.
            GatewayDeviceList.GatewayDeviceInfo gatewayDeviceInfo = gatewayDeviceList.gateways.get(0).information;
            // Null information or lanInfo gives null lanInterfaces, and then nothing is posted.
            if (gatewayDeviceInfo == null || (lanInfo = gatewayDeviceInfo.lanInfo) == null) {
                lanInterfaces = null;
            } else {
                lanInterfaces = lanInfo.interfaces;
            }
            if (lanInterfaces != null) {
                MutableLiveData<List<GatewayDeviceList.GatewayLanInterface>> mutableLiveData2 = viewModel2.mutableInterfaces;
                // Re-reads the full path without null checks. It cannot hit null here, because
                // lanInterfaces was just proven non-null from the same objects.
                List<GatewayDeviceList.GatewayLanInterface> interfaces = gatewayDeviceList.gateways.get(0).information.lanInfo.interfaces;
                Intrinsics.checkNotNull(interfaces);
                mutableLiveData2.postValue(interfaces);
            }
        } catch (Exception e11) {
            e11.printStackTrace();
        }
        // Runs after both try blocks, so loading is cleared whatever either request did; it is
        // skipped only if the check at the start throws.
        viewModel2.loading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
