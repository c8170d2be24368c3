/*
 * Adds a new gateway LAN as a suspend lambda. addGatewayLan receives the GatewayViewModel's orgId,
 * hvId and networkId plus config, and no lanId. Afterwards the error text goes to setLastError and
 * saving is posted false, on success and on failure.
 */
package app.gateway;

import com.lorsara.util.pelvato.model.LanConfig;

import pelvato.api.FalconApi;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import my.util.EzmUtils;
import kotlin.ResultKt;

@DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingViewModel$postInterfaceLansApi$1", f = "GatewayLanSettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class PostInterfaceLansCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LanConfig config;
    public final GatewayViewModel viewModel;

    public PostInterfaceLansCoroutine(GatewayViewModel gatewayViewModel, LanConfig lanConfig, Continuation<? super PostInterfaceLansCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = gatewayViewModel;
        this.config = lanConfig;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance with the same view model and config.
        return (Continuation<Unit>) (Continuation) new PostInterfaceLansCoroutine(viewModel, config, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Resumes with Unit, so the throwOnFailure check passes.
        return ((PostInterfaceLansCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Stays empty when addGatewayLan returns normally.
        String str = "";
        try {
            FalconApi ezmClient = EzmUtils.getEzmClient();
            ezmClient.addGatewayLan(viewModel.orgId, viewModel.hvId, viewModel.networkId, config);
        } catch (Exception e) {
            // An exception without a message still yields the non-empty text null through
            // String.valueOf.
            str = String.valueOf(e.getMessage());
        }
        // Runs before saving is posted, so anything that reacts to saving false reads the new
        // error.
        viewModel.setLastError(str);
        viewModel.saving.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
