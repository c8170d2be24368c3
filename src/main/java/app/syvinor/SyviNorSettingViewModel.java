/*
 * Backs the radio settings screen for one network: it holds the org, hv and network ids, the
 * network's country, and paired mutable and read-only LiveData for the policy, admin state,
 * unsaved changes, loading, pairing times and errors. The constructor starts a policy load and,
 * unless the caller already knows the user is an admin, a membership check. loadSyviNorSetting
 * runs its fetch in the view model's scope on the Default dispatcher, so every update from it goes
 * through postValue. The separate task classes post into these same fields.
 */
package app.syvinor;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.ApAdvancedConfig;
import com.lorsara.util.pelvato.model.MeshPairConfig;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.NetworkWideAP;

import pelvato.api.FalconApi;
import my.util.EzmUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelKt;
import com.google.gson.JsonElement;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.google.gson.internal.Primitives;

public final class SyviNorSettingViewModel extends AndroidViewModel {
    /**
     * These three ids are the path parameters of every request made for this screen.
     */
    public final String orgId;
    public final String hvId;
    public final String networkId;
    /**
     * Taken from the network hierarchy entry; for example, a network missing from the hierarchy or
     * one with a null country gives "USA".
     */
    public final String country;
    public final MutableLiveData<NetworkWideAP> apData;
    /**
     * Each read-only field is the same object as its mutable partner, exposed through the LiveData
     * type.
     */
    public final LiveData<NetworkWideAP> apLiveData;
    public final MutableLiveData<Boolean> isAdmin;
    public final LiveData<Boolean> isAdminLive;
    public final MutableLiveData<Boolean> settingChanged;
    public final LiveData<Boolean> settingChangedLive;
    public final MutableLiveData<Boolean> loading;
    public final LiveData<Boolean> loadingLive;
    /**
     * Set to 0 by a load when the server gives no time, and set to the device clock after a
     * successful auto-pairing request.
     */
    public final MutableLiveData<Long> indoorLastPairingTime;
    public final LiveData<Long> indoorLastPairingTimeLive;
    public final MutableLiveData<Long> outdoorLastPairingTime;
    public final LiveData<Long> outdoorLastPairingTimeLive;
    /**
     * Shown messages come from server detailed_message text, exception messages, or "Unknown".
     */
    public final MutableLiveData<String> errorMessage;
    public final LiveData<String> errorMessageLive;

    /**
     * The isAdmin argument lets a caller that already knows the user is an admin skip the
     * membership request.
     */
    public SyviNorSettingViewModel(Application application, final String orgId, final String hvId, final String networkId, boolean isAdmin) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        Intrinsics.checkNotNullParameter(hvId, "hvId");
        Intrinsics.checkNotNullParameter(networkId, "networkId");
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        // The network is looked up by hv and network id within the org's info.
        NetworkHierarchy network = EzmUtils.getOrgIDInfo(orgId).getNetwork(hvId, networkId);
        String str = "USA";
        if (network != null) {
            String country = network.getCountry();
            if (country != null) {
                str = country;
            }
        }
        this.country = str;
        this.apData = new MutableLiveData<>();
        this.apLiveData = this.apData;
        this.isAdmin = new MutableLiveData<>(Boolean.FALSE);
        this.isAdminLive = this.isAdmin;
        this.settingChanged = new MutableLiveData<>(Boolean.FALSE);
        this.settingChangedLive = this.settingChanged;
        this.loading = new MutableLiveData<>(Boolean.FALSE);
        this.loadingLive = this.loading;
        this.indoorLastPairingTime = new MutableLiveData<>();
        this.indoorLastPairingTimeLive = this.indoorLastPairingTime;
        this.outdoorLastPairingTime = new MutableLiveData<>();
        this.outdoorLastPairingTimeLive = this.outdoorLastPairingTime;
        this.errorMessage = new MutableLiveData<>();
        this.errorMessageLive = this.errorMessage;
        loadSyviNorSetting();
        // setValue applies at once and must run on the main thread; the other path posts from a
        // background thread later.
        if (isAdmin) {
            ((MutableLiveData) this.isAdminLive).setValue(Boolean.TRUE);
        } else {
            // Until this check posts a result, isAdmin stays false.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new NetworkPermissionTask(this, null));
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; PatchNetworkSettingTask clears the
     * flag after a successful save.
     */
    public final void markSettingChanged() {
        this.settingChanged.setValue(Boolean.TRUE);
    }

    /**
     * Each call launches a separate fetch and returns its Job; calls that overlap are not merged,
     * and each one posts its own results.
     */
    public final Job loadSyviNorSetting() {
        // A local class that reads and posts to the enclosing view model's fields directly.
        @DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingViewModel$getSyviNorSetting$1", f = "SyviNorSettingViewModel.kt", l = {}, m = "invokeSuspend")
         final class FetchRadioSetting extends SuspendLambda implements Function2<Object, Object, Object> {

            @Override
            public Object invoke(Object obj, Object obj2) {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                FetchRadioSetting setting = new FetchRadioSetting(continuation);
                Unit unit = Unit.INSTANCE;
                setting.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Posts true at the start of every load, including the reload after a successful
                // patch.
                loading.postValue(true);
                try {
                    FalconApi client = EzmUtils.getEzmClient();
                    JsonElement apPolicy = client.getApPolicy(orgId, hvId, networkId);
                    if (apPolicy != null) {
                        // Gson may yield null, for example for a JSON null, and then nothing but
                        // loading false is posted; wrapping a non-primitive class returns that
                        // class, so the cast only checks the type.
                        Object parsed = new Gson().fromJson(apPolicy, NetworkWideAP.class);
                        Object cast = Primitives.wrap(NetworkWideAP.class).cast(parsed);
                        NetworkWideAP networkWideAP = (NetworkWideAP) cast;
                        if (networkWideAP != null) {
                            ApAdvancedConfig advanced = networkWideAP.getAdvanced();
                            // Defaults to 0 when advanced, mesh or the time is missing; for
                            // example, a null advanced posts 0 for both times.
                            Long indoorValue = 0L;
                            if (advanced != null) {
                                MeshPairConfig mesh_option = advanced.getMesh();
                                if (mesh_option != null) {
                                    Long indoorLastPairTime = mesh_option.getIndoor_last_mesh_auto_pairing_time();
                                    if (indoorLastPairTime != null) {
                                        indoorValue = indoorLastPairTime;
                                    }
                                }
                            }
                            indoorLastPairingTime.postValue(indoorValue);

                            ApAdvancedConfig advanced2 = networkWideAP.getAdvanced();
                            Long outdoorValue = 0L;
                            if (advanced2 != null) {
                                MeshPairConfig mesh2 = advanced2.getMesh();
                                if (mesh2 != null) {
                                    Long outdoorLastPairTime = mesh2.getOutdoor_last_mesh_auto_pairing_time();
                                    if (outdoorLastPairTime != null) {
                                        outdoorValue = outdoorLastPairTime;
                                    }
                                }
                            }
                            outdoorLastPairingTime.postValue(outdoorValue);
                            // The policy is posted after both pairing times.
                            apData.postValue(networkWideAP);
                        }
                    }
                    // Also reached when the response is null, which ends loading without setting
                    // an error.
                    loading.postValue(false);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // Falls back to toString when the message is null, so the posted text names at
                    // least the exception class.
                    errorMessage.postValue(e2.getMessage() != null ? e2.getMessage() : e2.toString());
                    loading.postValue(false);
                }
                return Unit.INSTANCE;
            }

            public FetchRadioSetting(Continuation<? super FetchRadioSetting> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new FetchRadioSetting((Continuation) continuation);
            }
        }
        // Running in viewModelScope ties the fetch to the view model's lifetime, and the Default
        // dispatcher keeps the network call off the main thread.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new FetchRadioSetting(null));
    }
}
