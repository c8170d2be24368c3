/*
 * Sends an edited set of radio and DCS settings for one category to the server as an AP policy
 * update, then refreshes the view model from the server. The request body is a NetworkWideAP whose
 * indoor or outdoor radio and settings fields are filled in, according to the category. On
 * success, the unsaved-change flag is cleared and a fresh load is started. On failure, the error
 * is posted and loading is cleared. invoke runs a fresh copy synchronously, because invokeSuspend
 * never suspends.
 */
package app.syvinor;

import com.lorsara.util.pelvato.model.DCSSettings;
import com.lorsara.util.pelvato.model.NetworkWideAP;
import com.lorsara.util.pelvato.model.NetworkWideRadioInfo;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.List;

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

@DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingViewModel$patchNetworkSetting$1", f = "SyviNorSettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class PatchNetworkSettingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyviNorSettingViewModel viewModel;
    // Chooses the indoor field pair when it equals Indoor; any other value fills the outdoor pair.
    public final EzmUtils.CategoryType categoryType;
    // Sent as the radio list for the chosen category.
    public final List<NetworkWideRadioInfo> radios;
    // Sent as the DCS settings for the chosen category.
    public final DCSSettings settings;

    @Override
    public Object invoke(java.lang.Object value, java.lang.Object obj2) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) obj2;
        // The scope is not read; the copy carries all four captured values and finishes before
        // invoke returns.
        PatchNetworkSettingTask task = new PatchNetworkSettingTask(viewModel, categoryType, radios, settings, continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(java.lang.Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Every field starts at its default. Only the two fields for the chosen category are
        // filled in below.
        NetworkWideAP updatePolicyPram = new NetworkWideAP();
        EzmUtils.CategoryType categoryType = this.categoryType;
        // For example, an Outdoor category fills only radios_outdoor and the outdoor DCS settings,
        // so the indoor fields are sent at their defaults.
        if (categoryType == EzmUtils.CategoryType.Indoor) {
            updatePolicyPram.setRadios(radios);
            updatePolicyPram.setDcsIndoorSettings(settings);
        } else {
            updatePolicyPram.setRadios_outdoor(radios);
            updatePolicyPram.setDcsOutdoorSettings(settings);
        }
        // Raised only after the body is built, right before the network call.
        viewModel.loading.postValue(true);
        try {
            StatusCode statusCode;
            FalconApi client = EzmUtils.getEzmClient();
            JsonElement updateApPolicy = client.updateApPolicy(viewModel.orgId, viewModel.hvId, viewModel.networkId, updatePolicyPram);
            // A null response or a null parse becomes an "Unknown" exception, which the catch
            // posts as the error message.
            if (updateApPolicy == null || (statusCode = EzmGsonUtils.parseJsonResult(StatusCode.class, updateApPolicy)) == null) {
                throw new Exception("Unknown");
            }
            Integer num = statusCode.code;
            // A missing code is treated the same as any non-200 code and shows the server's
            // detailed_message.
            if (num == null || num.intValue() != 200) {
                viewModel.errorMessage.postValue(statusCode.detailed_message);
                viewModel.loading.postValue(false);
            } else {
                // Clears the unsaved-change flag that markSettingChanged sets.
                viewModel.settingChanged.postValue(false);
                // Loading is not lowered here: the reload posts true again and posts false when
                // its own fetch ends, so the busy state lasts until fresh data is in.
                viewModel.loadSyviNorSetting();
            }
        } catch (Exception e2) {
            // Also catches failures from the client call itself; the exception message can be
            // null.
            viewModel.errorMessage.postValue(e2.getMessage());
            viewModel.loading.postValue(false);
        }
        return Unit.INSTANCE;
    }

    public PatchNetworkSettingTask(SyviNorSettingViewModel radioSettingViewModel, EzmUtils.CategoryType categoryType, List<NetworkWideRadioInfo> list, DCSSettings settings, Continuation<? super PatchNetworkSettingTask> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = radioSettingViewModel;
        this.categoryType = categoryType;
        this.radios = list;
        this.settings = settings;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PatchNetworkSettingTask(viewModel, categoryType, radios, settings, (Continuation) continuation);
    }
}
