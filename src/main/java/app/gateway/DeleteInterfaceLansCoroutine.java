/*
 * Deletes a list of gateway LANs as a suspend lambda, on whatever dispatcher launches it. The
 * network comes from the GatewayViewModel's orgId, hvId and networkId, and lanIds goes to
 * deleteGatewayLans as given. Afterwards the error text goes to setLastError and saving is posted
 * false, on success and failure alike.
 */
package app.gateway;

import java.util.List;

import pelvato.api.FalconApi;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import my.util.EzmUtils;
import kotlin.ResultKt;

@DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingViewModel$deleteInterfaceLansApi$1", f = "GatewayLanSettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteInterfaceLansCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GatewayViewModel viewModel;
    public final List<String> lanIds;

    public DeleteInterfaceLansCoroutine(GatewayViewModel gatewayViewModel, List<String> list, Continuation<? super DeleteInterfaceLansCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = gatewayViewModel;
        this.lanIds = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance that holds the same view model and list, with the given
        // continuation.
        return (Continuation<Unit>) (Continuation) new DeleteInterfaceLansCoroutine(viewModel, lanIds, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Resumes with Unit, so throwOnFailure in invokeSuspend passes on this path.
        return ((DeleteInterfaceLansCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = "";
        try {
            FalconApi ezmClient = EzmUtils.getEzmClient();
            ezmClient.deleteGatewayLans(viewModel.orgId, viewModel.hvId, viewModel.networkId, lanIds);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text null, so any exception leaves a
            // non-empty error.
            str = String.valueOf(e.getMessage());
        }
        // Set before saving is posted, so the error is in place when observers see saving turn
        // false.
        viewModel.setLastError(str);
        viewModel.saving.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
