/*
 * Saves an edited LAN as a suspend lambda. updateGatewayLan receives the GatewayViewModel's orgId,
 * hvId, networkId and lanId to pick the LAN, and lan as its new content. Afterwards the error text
 * goes to setLastError and saving is posted false, whether the update returned or threw.
 */
package app.gateway;

import com.lorsara.util.pelvato.model.NetworkWideGatewayLan;

import pelvato.api.FalconApi;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import my.util.EzmUtils;
import kotlin.ResultKt;

@DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingViewModel$patchInterfaceLanApi$1", f = "GatewayLanSettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class PatchInterfaceLanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkWideGatewayLan lan;
    public final GatewayViewModel viewModel;

    public PatchInterfaceLanCoroutine(GatewayViewModel gatewayViewModel, NetworkWideGatewayLan networkWideGatewayLan, Continuation<? super PatchInterfaceLanCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = gatewayViewModel;
        this.lan = networkWideGatewayLan;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a new instance carrying the same view model and lan.
        return (Continuation<Unit>) (Continuation) new PatchInterfaceLanCoroutine(viewModel, lan, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Passes Unit as the resume value, so throwOnFailure does not throw on this path.
        return ((PatchInterfaceLanCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Left empty when updateGatewayLan returns normally.
        String str = "";
        try {
            FalconApi ezmClient = EzmUtils.getEzmClient();
            ezmClient.updateGatewayLan(viewModel.orgId, viewModel.hvId, viewModel.networkId, viewModel.lanId, lan);
        } catch (Exception e) {
            // String.valueOf gives the text null for an exception without a message, so a failure
            // never leaves this empty.
            str = String.valueOf(e.getMessage());
        }
        // Written before saving is posted, so observers that react to saving false already find
        // the outcome.
        viewModel.setLastError(str);
        viewModel.saving.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
