/*
 * Defines a suspend lambda whose only step restarts pinging on the captured view model. create
 * makes a new instance bound to the same view model for each launch. invoke builds that instance
 * and runs it at once, and invokeSuspend does the work without suspending.
 */
package app.solvoto;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchActCPUViewModel$deletePingHost$1$1", f = "SwitchActCPUViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeletePingHostCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SwitchActCpuViewModel this$0;

    public DeletePingHostCoroutine(SwitchActCpuViewModel switchActCpuViewModel, Continuation<? super DeletePingHostCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = switchActCpuViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeletePingHostCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Runs a freshly created copy rather than this instance, so each invocation gets its own
        // continuation.
        return ((DeletePingHostCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, so restartPing runs only on a successful
        // start.
        ResultKt.throwOnFailure(obj);
        this.this$0.restartPing();
        return Unit.INSTANCE;
    }
}
