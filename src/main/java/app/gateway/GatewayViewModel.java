package app.gateway;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.lorsara.util.pelvato.model.GatewayLanAddressing;
import com.lorsara.util.pelvato.model.NetworkVLAN;
import com.lorsara.util.pelvato.model.NetworkWideGatewayLan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * One LAN of a gateway network: the LAN that the LAN setting screen loads, edits, saves and
 * deletes, and the scope that the add dialog enters for a new LAN. Loads run in
 * GetGatewayLanCoroutine; saves in PatchInterfaceLanCoroutine, PostInterfaceLansCoroutine and
 * DeleteInterfaceLansCoroutine, which report through setLastError and then clear saving.
 */
public final class GatewayViewModel extends AndroidViewModel {

    public final String orgId;

    public final String hvId;

    public final String networkId;

    /** The LAN edited; empty when a new LAN is added. */
    public final String lanId;

    public final MutableLiveData<NetworkWideGatewayLan> mutableLan;

    public final LiveData<NetworkWideGatewayLan> lanData;

    /** Emits the LAN each time its addressing is handed out for an edit. */
    public final MutableLiveData<NetworkWideGatewayLan> events;

    public final MutableLiveData<Boolean> isLoading;

    public final MutableLiveData<Boolean> loading;

    public final LiveData<Boolean> lanVisibility;

    /** True while a save runs; false once it ended, with errorMessage telling how. */
    public final MutableLiveData<Boolean> saving;

    public final MutableLiveData<Boolean> savingState;

    public final MutableLiveData<Boolean> progress;

    public final MutableLiveData<Boolean> mutableToggleTwo;

    public final LiveData<Boolean> vlanVisibility;

    public final LiveData<Boolean> addLanResult;

    /** The validation messages of the last save attempt; empty when every check passed. */
    public final MutableLiveData<String> validationMessage;

    public final LiveData<String> vlanData;

    /** The network's VLANs, which the LAN may be put on. */
    public final MutableLiveData<List<NetworkVLAN>> vlanList;

    public final LiveData<List<NetworkVLAN>> errorEvent;

    /** The error of the last save; empty when it succeeded. */
    public String errorMessage;

    /** The ports chosen for the LAN, port 1 first. */
    public final boolean[] selectedPorts;

    public final boolean[] portChecked;

    public final boolean[] selectedIds;

    public final boolean[] checked;

    /** The LANs the delete button removes: the LAN edited. */
    public final List<String> selection;

    /** The scope of a new LAN, each set by the add dialog only while its text is valid. */
    public String name;

    public String ip;

    public Integer cidr;

    /** The VLAN id of a new LAN; null or "Disabled" for none. */
    public String selectedVlanId;

    public final Pattern ipPattern;

    public GatewayViewModel(Application application, String orgId, String hvId, String networkId, String lanId) {
        super(application);
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.lanId = lanId;
        this.mutableLan = new MutableLiveData<>();
        this.lanData = mutableLan;
        this.events = new MutableLiveData<>();
        this.isLoading = new MutableLiveData<>(Boolean.FALSE);
        this.loading = isLoading;
        this.lanVisibility = isLoading;
        this.saving = new MutableLiveData<>();
        this.savingState = saving;
        this.progress = saving;
        this.mutableToggleTwo = saving;
        this.vlanVisibility = saving;
        this.addLanResult = saving;
        this.validationMessage = new MutableLiveData<>();
        this.vlanData = validationMessage;
        this.vlanList = new MutableLiveData<>(new ArrayList<>());
        this.errorEvent = vlanList;
        this.errorMessage = "";
        this.selectedPorts = new boolean[3];
        this.portChecked = selectedPorts;
        this.selectedIds = selectedPorts;
        this.checked = selectedPorts;
        this.selection = new ArrayList<>();
        if (lanId != null && !lanId.isEmpty()) {
            selection.add(lanId);
        }
        this.ipPattern = Pattern.compile("^((([01]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))[.]){3}(([0-1]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))$");
    }

    /** The LAN loaded, which the edits change in place. */
    public final LiveData<NetworkWideGatewayLan> getLanConfig() {
        return mutableLan;
    }

    /**
     * The addressing of the LAN loaded, for an edit; it is created when the LAN has none. Before
     * the LAN is loaded a detached addressing is returned, so the edit is lost.
     */
    public final GatewayLanAddressing getLanAddressing() {
        NetworkWideGatewayLan lan = mutableLan.getValue();
        if (lan == null) {
            return new GatewayLanAddressing();
        }
        if (lan.getAddressing() == null) {
            lan.setAddressing(new GatewayLanAddressing());
        }
        events.setValue(lan);
        return lan.getAddressing();
    }

    public final void setLastError(String message) {
        this.errorMessage = message;
    }

    /** A mask length a LAN may have. */
    public final boolean isValidMask(Integer mask) {
        return mask != null && mask >= 1 && mask <= 30;
    }

    /** Whether the scope entered for a new LAN is complete and valid. */
    public final boolean isScopeSettingPass() {
        return name != null && !name.isEmpty() && ip != null && ipPattern.matcher(ip).matches() && isValidMask(cidr);
    }

    /** VLAN id to VLAN name, in the order of the network's VLANs. */
    public final Map<Integer, String> buildPortMap() {
        Map<Integer, String> map = new LinkedHashMap<>();
        List<NetworkVLAN> vlans = vlanList.getValue();
        if (vlans != null) {
            for (NetworkVLAN vlan : vlans) {
                if (vlan.id != null) {
                    map.put(vlan.id, vlan.name);
                }
            }
        }
        return map;
    }

    public final Map<Integer, String> portMap() {
        return buildPortMap();
    }

    /** The label of a VLAN: its id, followed by its name when it has one, as in "12 (Guest)". */
    public final String getVlanName(String id, Map<Integer, String> names) {
        String name = null;
        try {
            name = names.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        return name == null || name.isEmpty() ? id : id + " (" + name + ")";
    }

    /**
     * Called after the flags of the given ports changed in selectedPorts, which hold the
     * selection; the names of the VLANs are not needed for it.
     */
    public final void onPortSelect(List<Integer> ports, Map<Integer, String> names) {
    }

    /** Deletes the given LANs in the background; saving turns false when it has ended. */
    public final void deleteInterfaceLans(List<String> lanIds) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteInterfaceLansCoroutine(this, lanIds, null));
    }
}
