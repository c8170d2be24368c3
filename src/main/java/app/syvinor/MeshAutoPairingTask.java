/*
 * Runs one auto-pairing request for a single category of the view model's network and reports the
 * outcome through the view model's LiveData fields. invoke builds a fresh copy of the task with
 * the same view model and category, then runs its invokeSuspend straight through on the calling
 * thread with no suspension point. create makes the same copy for the coroutine machinery. The
 * loading flag is raised before the request and lowered on every outcome, together with either an
 * error message or a new last-pairing time.
 */
package app.syvinor;

import androidx.lifecycle.MutableLiveData;

import com.lorsara.util.pelvato.model.StatusCode;

import java.util.Date;

import pelvato.api.FalconApi;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

import kotlinx.coroutines.CoroutineScope;
import com.google.gson.JsonElement;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingViewModel$doMeshAutoPairings$1", f = "SyviNorSettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class MeshAutoPairingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the org, hv and network ids for the request and owns every LiveData this task posts
    // to.
    public final SyviNorSettingViewModel viewModel;
    // Its tag goes into the request, and it picks the time to update: Indoor updates the indoor
    // time, and any other value updates the outdoor time.
    public final EzmUtils.CategoryType categoryType;

    @Override
    public Object invoke(Object value, Object obj2) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) obj2;
        // The scope argument is not read; the new task is bound to the given continuation, and
        // because invokeSuspend never suspends, the whole request finishes before invoke returns
        // Unit.
        MeshAutoPairingTask task = new MeshAutoPairingTask(viewModel, categoryType, continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result, so the body runs only on a successful
        // resume.
        ResultKt.throwOnFailure(obj);
        // Raised before the try so that both status branches and the catch can each lower it
        // again.
        viewModel.loading.postValue(true);
        try {
            StatusCode statusCode;
            FalconApi client = EzmUtils.getEzmClient();
            JsonElement autoPairings = client.listAutoPairings(viewModel.orgId, viewModel.hvId, viewModel.networkId, categoryType.getTag());
            // Stays null when the response or its parsed status is null, which leads to the
            // "Unknown" exception below.
            Unit result = null;
            // Short-circuit order matters: parseJsonResult runs only on a non-null response, and
            // statusCode is assigned only inside this condition.
            if (!(autoPairings == null || (statusCode = EzmGsonUtils.parseJsonResult(StatusCode.class, autoPairings)) == null)) {
                EzmUtils.CategoryType categoryType = this.categoryType;
                Integer num = statusCode.code;
                // A missing code counts as failure just like any non-200 code; for example, a 500
                // posts the server's detailed_message.
                if (num == null || num.intValue() != 200) {
                    viewModel.errorMessage.postValue(statusCode.detailed_message);
                    viewModel.loading.postValue(false);
                } else {
                    MutableLiveData<Long> pairingTime;
                    // Success stamps the device's current time in epoch milliseconds, not a time
                    // taken from the response.
                    if (categoryType == EzmUtils.CategoryType.Indoor) {
                        pairingTime = viewModel.indoorLastPairingTime;
                        pairingTime.postValue(new Long(new Date().getTime()));
                    } else {
                        pairingTime = viewModel.outdoorLastPairingTime;
                        pairingTime.postValue(Long.valueOf(new Date().getTime()));
                    }
                    viewModel.loading.postValue(false);
                }
                // Set after either status branch, so only a null response or a null parse leaves
                // result null.
                result = Unit.INSTANCE;
            }
            if (result == null) {
                // Thrown inside the try, so the catch below posts "Unknown" as the error and
                // clears loading.
                throw new Exception("Unknown");
            }
        } catch (Exception e2) {
            // Also catches failures from the client call or parsing; a null getMessage is posted
            // as null.
            viewModel.errorMessage.postValue(e2.getMessage());
            viewModel.loading.postValue(false);
        }
        return Unit.INSTANCE;
    }

    public MeshAutoPairingTask(SyviNorSettingViewModel radioSettingViewModel, EzmUtils.CategoryType categoryType, Continuation<? super MeshAutoPairingTask> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = radioSettingViewModel;
        this.categoryType = categoryType;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MeshAutoPairingTask(viewModel, categoryType, (Continuation) continuation);
    }
}
