package gateway.detail;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.lorsara.util.pelvato.model.GatewayDeviceList;
import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The LAN interfaces of a network's gateway and the network's VLANs, which tell the VLAN of each
 * interface. Both are fetched again as soon as the view model is constructed.
 */
public final class GatewayDetailLanInterfaceViewModel extends AndroidViewModel {

    public final String orgId;

    public final String hvId;

    public final String networkId;

    public final String deviceId;

    public final MutableLiveData<Boolean> loading;

    public final LiveData<Boolean> isLoading;

    public final MutableLiveData<List<GatewayDeviceList.GatewayLanInterface>> mutableInterfaces;

    public final LiveData<List<GatewayDeviceList.GatewayLanInterface>> interfaces;

    public final MutableLiveData<List<NetworkVLAN>> mutableVlans;

    public final LiveData<List<NetworkVLAN>> vlans;

    public GatewayDetailLanInterfaceViewModel(Application application, String orgId, String hvId, String networkId, String deviceId) {
        super(application);
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.deviceId = deviceId;
        this.loading = new MutableLiveData<>(Boolean.FALSE);
        this.isLoading = loading;
        this.mutableInterfaces = new MutableLiveData<>();
        this.interfaces = mutableInterfaces;
        this.mutableVlans = new MutableLiveData<>();
        this.vlans = mutableVlans;
        getAPI();
    }

    /** Fetches the VLANs and the interfaces; loading is true until both requests ended. */
    public final void getAPI() {
        loading.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LanInterfaceFetchCoroutine(this, null));
    }
}
