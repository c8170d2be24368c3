/*
 * Coroutine body that calls restartPing on its view model and finishes with Unit. invoke first
 * makes a fresh copy through create, bound to the same view model and the caller's continuation,
 * and then runs that copy with Unit. Each launch therefore uses its own instance, and every copy
 * shares one view model.
 */
package app.diag;

import common.TrafficRateCalculator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityViewModel$deletePingHost$1$1", f = "DiagConnectivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeletePingHostSuspendLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // View model whose restartPing the body calls. create passes it unchanged to each copy.
    public final DiagConnectivityViewModel viewModel;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DeletePingHostSuspendLambda) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public DeletePingHostSuspendLambda(DiagConnectivityViewModel diagConnectivityViewModel, Continuation<? super DeletePingHostSuspendLambda> continuation) {
        // Arity 2 matches the Function2 contract: a scope plus a continuation.
        super(2, (Continuation) continuation);
        this.viewModel = diagConnectivityViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored, so a copy carries only the view model and the new
        // continuation.
        return (Continuation<Unit>) (Continuation) new DeletePingHostSuspendLambda(this.viewModel, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        TrafficRateCalculator.throwOnFailure(result);
        // The body never returns the suspended marker. It ends with Unit after this single call.
        this.viewModel.restartPing();
        return Unit.INSTANCE;
    }
}
