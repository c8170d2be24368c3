/*
 * Holds the WAN settings screen state for one network, identified by orgId, hvId and networkId.
 * Construction posts isLoading true and launches InitialWanLoad on the IO dispatcher. That load
 * fetches the settings as JSON and maps them with Gson into wan, or posts an error text to
 * message, and then posts isLoading false. validateWan trims a Wan in place to the sections that
 * fit its enable flag and connection type, and returns the messages it collects. patchInterfaceWan
 * launches PatchInterfaceWanCoroutine, which stores the outcome in lastError before it posts
 * saving false. Each LiveData field is the same object as the MutableLiveData beside it, typed
 * read-only.
 */
package app.gateway;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.IspBandwidth;
import com.lorsara.util.pelvato.model.NetworkWideGatewayWan;
import com.lorsara.util.pelvato.model.StaticConfig;
import com.lorsara.util.pelvato.model.VlanConfig;
import com.lorsara.util.pelvato.model.Wan;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import my.util.EzmUtils;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import com.google.gson.JsonElement;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class InterfaceWanViewModel extends AndroidViewModel {

    /**
     * orgId, hvId and networkId are passed to both the initial load and the patch request, and
     * they are fixed at construction.
     */
    public final String orgId;

    public final String hvId;

    public final String networkId;

    /**
     * Starts false; the constructor posts true, and InitialWanLoad posts false when it ends,
     * whether the fetch worked or not.
     */
    public final MutableLiveData<Boolean> isLoading;

    /**
     * The same object as isLoading, so observers see every value posted to it; savingLive, wan,
     * gatewayWanLive and message pair up the same way.
     */
    public final LiveData<Boolean> isLoadingLive;

    /**
     * Has no initial value; PatchInterfaceWanCoroutine posts false here when a save ends.
     */
    public final MutableLiveData<Boolean> saving;

    public final LiveData<Boolean> savingLive;

    /**
     * InitialWanLoad posts the fetched settings here; a failed load posts nothing, so the field
     * stays unset.
     */
    public final MutableLiveData<NetworkWideGatewayWan> mutableWan;

    public final LiveData<NetworkWideGatewayWan> wan;

    /**
     * Separate from mutableWan; getGatewayWan fills it with an empty NetworkWideGatewayWan on
     * first access.
     */
    public final MutableLiveData<NetworkWideGatewayWan> gatewayWan;

    public final LiveData<NetworkWideGatewayWan> gatewayWanLive;

    /**
     * Receives the exception text of a failed initial load.
     */
    public final MutableLiveData<String> mutableMessage;

    public final LiveData<String> message;

    public final Pattern ipPattern;

    public final Pattern maskPattern;

    public final Pattern vlanIdPattern;

    /**
     * Starts empty; PatchInterfaceWanCoroutine overwrites it after each save with an empty string
     * or the exception text.
     */
    public String lastError;

    public InterfaceWanViewModel(Application application, String orgId, String hvId, String networkId) {
        super(application);
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.isLoading = new MutableLiveData(Boolean.FALSE);
        this.isLoadingLive = isLoading;
        this.saving = new MutableLiveData();
        this.savingLive = saving;
        this.mutableWan = new MutableLiveData();
        this.wan = mutableWan;
        new MutableLiveData();
        MutableLiveData gatewayWan = new MutableLiveData();
        this.gatewayWan = gatewayWan;
        this.gatewayWanLive = gatewayWan;
        this.mutableMessage = new MutableLiveData();
        this.message = mutableMessage;
        this.lastError = "";
        MutableLiveData isLoading = this.isLoading;
        // True is posted before the launch, so the loader's false is the last value posted, even
        // if the load finishes first.
        isLoading.postValue(Boolean.TRUE);
        // Loads the current WAN settings in the background.
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        // The launch comes before the pattern fields are assigned. The loader reads only the ids
        // and LiveData fields set above, so the order does no harm.
        BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitialWanLoad(null));
        this.ipPattern = Pattern.compile("^((([01]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))[.]){3}(([0-1]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))$");
        this.maskPattern = Pattern.compile("^(254|252|248|240|224|192|128|0)\\.0\\.0\\.0|255\\.(254|252|248|240|224|192|128|0)\\.0\\.0|255\\.255\\.(254|252|248|240|224|192|128|0)\\.0|255\\.255\\.255\\.(254|252|248|240|224|192|128|0)$");
        // Exactly four digits: 0100 matches, 100 does not.
        this.vlanIdPattern = Pattern.compile("^([0-9]{4})$");
    }

    // Clears settings that do not apply and returns the collected validation messages.
    public final String validateWan(Wan wan) {
        StringBuilder error = new StringBuilder();
        // A null wan yields an empty result before anything is read or changed.
        if (wan == null) return "";
        Application application = getApplication();
        // Intrinsics.areEqual is null-safe, so only an explicit false clears the sections and a
        // null enable keeps them. Once everything is cleared, the VLAN and bandwidth checks below
        // find nothing to report.
        if (Intrinsics.areEqual(wan.getEnable(), Boolean.FALSE)) {
            wan.setDhcpConfig(null);
            wan.setPpoeConfig(null);
            wan.setStaticConfig(null);
            wan.setIspBandwidth(null);
            wan.setVlanConfig(null);
            wan.setDnsServerConfig(null);
        }
        wan.getDnsServerConfig();
        VlanConfig vlanConfig = wan.getVlanConfig();
        // Only a VLAN section whose enable is TRUE is checked; any other VLAN section is removed
        // in the else branch.
        if (vlanConfig != null ? Intrinsics.areEqual(vlanConfig.getEnable(), Boolean.TRUE) : false) {
            VlanConfig vlanConfig1 = wan.getVlanConfig();
            String id;
            if (vlanConfig1 != null) {
                id = vlanConfig1.getId();
            } else {
                id = null;
            }
            // The VLAN id must be 1 to 4094. A null, empty or non-numeric id adds the message.
            boolean idValid;
            try {
                idValid = id != null && Integer.parseInt(id) <= 4094 && Integer.parseInt(id) >= 1;
            } catch (NumberFormatException e) {
                idValid = false;
            }
            if (!idValid) {
                error.append(application.getString(R.string.VlanIdInvalidDMessage));
            }
        } else {
            wan.setVlanConfig(null);
        }
        IspBandwidth ispUpload = wan.getIspBandwidth();
        // Upload is checked only when present, and 1 to 2500 passes. For example, 0 and 3000 each
        // append IspBandwidthInvalidDMessage.
        if ((ispUpload != null ? ispUpload.getUpload() : null) != null) {
            IspBandwidth ispBandwidth = wan.getIspBandwidth();
            Integer upload;
            if (ispBandwidth != null) {
                upload = ispBandwidth.getUpload();
            } else {
                upload = null;
            }
            Intrinsics.checkNotNull(upload);
            if (upload.intValue() >= 1) {
                IspBandwidth ispBandwidth1 = wan.getIspBandwidth();
                Integer upload1;
                if (ispBandwidth1 != null) {
                    upload1 = ispBandwidth1.getUpload();
                } else {
                    upload1 = null;
                }
                Intrinsics.checkNotNull(upload1);
                if (upload1.intValue() > 2500) {
                    error.append(application.getString(R.string.IspBandwidthInvalidDMessage));
                }
            } else {
                error.append(application.getString(R.string.IspBandwidthInvalidDMessage));
            }
        }
        IspBandwidth ispDownload = wan.getIspBandwidth();
        // Download follows the same 1 to 2500 rule, so an upload and a download that are both out
        // of range append the same message twice.
        if ((ispDownload != null ? ispDownload.getDownload() : null) != null) {
            IspBandwidth ispBandwidth2 = wan.getIspBandwidth();
            Integer download;
            if (ispBandwidth2 != null) {
                download = ispBandwidth2.getDownload();
            } else {
                download = null;
            }
            Intrinsics.checkNotNull(download);
            if (download.intValue() >= 1) {
                IspBandwidth ispBandwidth3 = wan.getIspBandwidth();
                Integer download1;
                if (ispBandwidth3 != null) {
                    download1 = ispBandwidth3.getDownload();
                } else {
                    download1 = null;
                }
                Intrinsics.checkNotNull(download1);
                if (download1.intValue() > 2500) {
                    error.append(application.getString(R.string.IspBandwidthInvalidDMessage));
                }
            } else {
                error.append(application.getString(R.string.IspBandwidthInvalidDMessage));
            }
        }
        String connectionType = wan.getConnectionType();
        if (connectionType != null) {
            // If the lookup returns null, checkNotNull throws, so validateWan ends with an
            // exception instead of a message.
            EzmUtils.GatewayConnectionType gatewayConnectionType = EzmUtils.getEnumItemByTag(EzmUtils.GatewayConnectionType.class, connectionType);
            Intrinsics.checkNotNull(gatewayConnectionType);
            switch (gatewayConnectionType) {
                // Keeps only the static section. ip, gateway_ip and mask are each checked only
                // when present, so a static section with no fields passes.
                case static_ip: {
                    wan.setDhcpConfig(null);
                    wan.setPpoeConfig(null);
                    StaticConfig staticConfig = wan.getStaticConfig();
                    String ip = staticConfig != null ? staticConfig.getIp() : null;
                    if (ip != null) {
                        staticConfig = wan.getStaticConfig();
                        ip = (staticConfig != null ? staticConfig.getIp() : null);
                        Intrinsics.checkNotNull(ip);
                        // ip and gateway_ip share IPV4InvalidMessage, so two bad addresses append
                        // it twice.
                        if (!ipPattern.matcher(ip).matches()) {
                            error.append(application.getString(R.string.IPV4InvalidMessage));
                        }
                    }
                    staticConfig = wan.getStaticConfig();
                    String gatewayIp = ((staticConfig != null ? staticConfig.getGateway_ip() : null));
                    if (gatewayIp != null) {
                        staticConfig = wan.getStaticConfig();
                        gatewayIp = ((staticConfig != null ? staticConfig.getGateway_ip() : null));
                        Intrinsics.checkNotNull(gatewayIp);
                        if (!ipPattern.matcher(gatewayIp).matches()) {
                            error.append(application.getString(R.string.IPV4InvalidMessage));
                        }
                    }
                    staticConfig = wan.getStaticConfig();
                    String mask = ((staticConfig != null ? staticConfig.getMask() : null));
                    if (mask != null) {
                        staticConfig = wan.getStaticConfig();
                        mask = ((staticConfig != null ? staticConfig.getMask() : null));
                        Intrinsics.checkNotNull(mask);
                        if (!maskPattern.matcher(mask).matches()) {
                            error.append(application.getString(R.string.MaskInvalidMessage));
                        }
                    }
                    break;
                }
                // dhcp keeps only its own section, dropping static and pppoe.
                case dhcp:
                    wan.setStaticConfig(null);
                    wan.setPpoeConfig(null);
                    break;
                // pppoe keeps its own section, dropping dhcp and static.
                case pppoe:
                    wan.setDhcpConfig(null);
                    wan.setStaticConfig(null);
                    break;
                // Any other connection type clears nothing here.
                default:
                    break;
            }
        }
        // Messages are joined with no separator, and an empty result means no check appended one.
        String result = error.toString();
        return result;
    }

    public final NetworkWideGatewayWan getGatewayWan() {
        // LiveData.setValue must run on the main thread, so a first call that creates the default
        // has to come from it.
        if (gatewayWan.getValue() == null) {
            gatewayWan.setValue(new NetworkWideGatewayWan());
        }
        Object obj = gatewayWan.getValue();
        Intrinsics.checkNotNull(obj);
        return (NetworkWideGatewayWan) obj;
    }

    /** Sends the edited WAN settings; once it ends, saving turns false and lastError holds the outcome. */
    public final void patchInterfaceWan(NetworkWideGatewayWan wan) {
        // Runs within viewModelScope on the IO dispatcher, which keeps the blocking request off
        // the main thread.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PatchInterfaceWanCoroutine(this, wan, null));
    }

    /**
     * The when-mappings of the save path: opModeSwitchMap gives 1 for passthrough; ddnsProviderSwitchMap
     * gives 1-2 to the providers that keep custom_id, 3-11 to those that keep no custom field and 12
     * to custom.
     */
    public static final class WanViewModelSwitchMaps {
        /**
         * Both arrays are sized by their enum's constant count; any ordinal the static block does
         * not set stays 0.
         */
        public static final int[] opModeSwitchMap = new int[EzmUtils.OpMode.values().length];
        public static final int[] ddnsProviderSwitchMap = new int[EzmUtils.DdnsProvider.values().length];

        static {
            opModeSwitchMap[EzmUtils.OpMode.passthrough.ordinal()] = 1;
            EzmUtils.DdnsProvider[] order = {EzmUtils.DdnsProvider.azure_dns, EzmUtils.DdnsProvider.route_53,
                EzmUtils.DdnsProvider.dyndns_dynamic, EzmUtils.DdnsProvider.dyndns_static, EzmUtils.DdnsProvider.dyndns_custom,
                EzmUtils.DdnsProvider.digitalocean, EzmUtils.DdnsProvider.dyns, EzmUtils.DdnsProvider.godaddy,
                EzmUtils.DdnsProvider.no_ip, EzmUtils.DdnsProvider.no_ip_free, EzmUtils.DdnsProvider.selfhost,
                EzmUtils.DdnsProvider.custom};
            // The code is the position plus one: azure_dns gets 1, route_53 gets 2, dyndns_dynamic
            // gets 3 and custom gets 12.
            for (int i = 0; i < order.length; i++) {
                ddnsProviderSwitchMap[order[i].ordinal()] = i + 1;
            }
        }
    }

    /**
     * An inner class, so it reads the ids and LiveData fields of the view model that created it
     * and carries no other captured state.
     */
    @DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanViewModel$1", f = "InterfaceWanViewModel.kt", l = {}, m = "invokeSuspend")
    private final class InitialWanLoad extends SuspendLambda implements Function2<Object, Object, Object> {

        public InitialWanLoad(Continuation<? super InitialWanLoad> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // The new instance keeps the same enclosing view model and takes only the new
            // continuation.
            return (Continuation<Unit>) (Continuation) new InitialWanLoad((Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Resumes with Unit, so throwOnFailure in invokeSuspend passes on this path.
            return ((InitialWanLoad) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        // On failure the stack trace is printed, wan stays unset and the error is posted to
        // message. lastError is not touched.
        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            try {
                JsonElement json = EzmUtils.getEzmClient().getGatewayWan(orgId, hvId, networkId);
                Gson gson = new Gson();
                NetworkWideGatewayWan wan = gson.fromJson(json, NetworkWideGatewayWan.class);
                // postValue is used because this runs on an IO thread.
                mutableWan.postValue(wan);
            } catch (Exception e) {
                e.printStackTrace();
                // A null message falls back to toString, so message always gets a non-null text.
                mutableMessage.postValue(e.getMessage() != null ? e.getMessage() : e.toString());
            }
            // Reached after success and after failure alike.
            isLoading.postValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
    }
}
