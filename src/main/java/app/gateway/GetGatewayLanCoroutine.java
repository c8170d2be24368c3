/*
 * Loads one gateway LAN as a suspend lambda, picked by the GatewayViewModel's orgId, hvId,
 * networkId and lanId. The JSON reply is mapped to NetworkWideGatewayLan with Gson and posted to
 * mutableLan. Then isLoading is posted false, whether or not that worked.
 */
package app.gateway;

import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.NetworkWideGatewayLan;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import my.util.EzmUtils;
import com.google.gson.JsonElement;
import kotlin.ResultKt;

@DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingViewModel$getAPI$1", f = "GatewayLanSettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetGatewayLanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GatewayViewModel viewModel;

    public GetGatewayLanCoroutine(GatewayViewModel gatewayViewModel, Continuation<? super GetGatewayLanCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = gatewayViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh instance per start, bound to the same view model.
        return (Continuation<Unit>) (Continuation) new GetGatewayLanCoroutine(viewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((GetGatewayLanCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // The request and the Gson mapping share one catch, so a reply that fails to map
            // leaves mutableLan unchanged.
            JsonElement gatewayLan = EzmUtils.getEzmClient().getGatewayLan(viewModel.orgId, viewModel.hvId, viewModel.networkId, viewModel.lanId);
            Object lan = new Gson().fromJson(gatewayLan, NetworkWideGatewayLan.class);
            viewModel.mutableLan.postValue((NetworkWideGatewayLan) lan);
        } catch (Exception e) {
            // Failure is only printed; no error text reaches the view model.
            e.printStackTrace();
        }
        // This is outside the try, so anything tied to isLoading stops loading on failure too.
        viewModel.isLoading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
