/*
 * Sends edited WAN settings as a suspend lambda, which InterfaceWanViewModel.patchInterfaceWan
 * launches on the IO dispatcher. updateGatewayWan receives the view model's orgId, hvId and
 * networkId, with wan as the body. The outcome is written straight to the lastError field, and
 * then saving is posted false.
 */
package app.gateway;

import com.lorsara.util.pelvato.model.NetworkWideGatewayWan;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import my.util.EzmUtils;
import kotlin.ResultKt;

@DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanViewModel$patchInterfaceWanApi$1", f = "InterfaceWanViewModel.kt", l = {}, m = "invokeSuspend")
public final class PatchInterfaceWanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkWideGatewayWan wan;
    public final InterfaceWanViewModel viewModel;

    public PatchInterfaceWanCoroutine(InterfaceWanViewModel interfaceWanViewModel, NetworkWideGatewayWan networkWideGatewayWan, Continuation<? super PatchInterfaceWanCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = interfaceWanViewModel;
        this.wan = networkWideGatewayWan;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh instance per start, carrying the same view model and wan.
        return (Continuation<Unit>) (Continuation) new PatchInterfaceWanCoroutine(viewModel, wan, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Passes Unit as the result, so throwOnFailure does not throw here.
        return ((PatchInterfaceWanCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = "";
        try {
            EzmUtils.getEzmClient().updateGatewayWan(viewModel.orgId, viewModel.hvId, viewModel.networkId, wan);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text null, so any exception gives a
            // non-empty lastError.
            str = String.valueOf(e.getMessage());
        }
        // Assigned before saving is posted, so lastError is already set when the false value
        // reaches observers.
        viewModel.lastError = str;
        viewModel.saving.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
