package gateway.detail;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorsara.util.pelvato.model.GatewayDeviceList;
import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The LAN interfaces of a network's gateway and the network's VLANs, which tell the VLAN of each
 * interface. Both are fetched again as soon as the view model is constructed.
 */
public final class GatewayDetailLanInterfaceViewModel extends GatewayDetailListViewModel<GatewayDeviceList.GatewayLanInterface> {

    public final LiveData<List<GatewayDeviceList.GatewayLanInterface>> interfaces = mutableInterfaces;
    public final MutableLiveData<List<NetworkVLAN>> mutableVlans = new MutableLiveData<>();
    public final LiveData<List<NetworkVLAN>> vlans = mutableVlans;

    public GatewayDetailLanInterfaceViewModel(Application application, String orgId, String hvId, String networkId, String deviceId) {
        super(application, orgId, hvId, networkId, deviceId);
        getAPI();
    }

    /** Fetches the VLANs and the interfaces; loading is true until both requests ended. */
    @Override
    protected Function2<Object, Object, Object> fetch() {
        return new LanInterfaceFetchCoroutine(this, null);
    }
}
