/*
 * Kotlin SuspendLambda of arity two whose invoke and create each build a fresh instance carrying
 * the same view model and body. invokeSuspend performs the whole request in one step with no
 * suspension point and returns Unit whether the request succeeds or fails.
 */
package app.ssid;

import my.util.EzmUtils;
import com.google.gson.JsonArray;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Posts the PelmeNix devices of the view model's profile and reports a failure through the view model.
@DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PelmeNixFragmentViewModel$pelmeNixPostApi$2", f = "PelmeNixFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class PelmeNixPostContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the four IDs for the request and the LiveData that receives false on failure.
    public final PelmeNixViewModel viewModel;
    public final JsonArray body;

    @Override
    public Object invoke(Object o, Object o2) {
        // The second argument is the completion continuation; the first is ignored.
        return new PelmeNixPostContinuation(viewModel, body, (Continuation) o2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any request is made.
        ResultKt.throwOnFailure(obj);
        try {
            // The response must be a JSON array; any other shape makes getAsJsonArray throw, which
            // the catch below treats like a failed request. The array itself is discarded.
            EzmUtils.getEzmClient().addPelmenixDevices(viewModel.orgId, viewModel.hvId, viewModel.networkId, viewModel.profileId, body).getAsJsonArray();
        } catch (Exception exception) {
            exception.printStackTrace();
            // postValue may be called off the main thread; observers see false once it is
            // delivered on the main thread.
            viewModel.mutableToggleOne.postValue(false);
        }
        return Unit.INSTANCE;
    }

    public PelmeNixPostContinuation(PelmeNixViewModel viewModel, JsonArray json, Continuation<? super PelmeNixPostContinuation> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.body = json;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PelmeNixPostContinuation(viewModel, body, (Continuation) completion);
    }

}
