package gateway.detail;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorsara.util.pelvato.model.GatewayDeviceList;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The DHCP leases of a network's gateway, one list of clients an interface, and the keyword the
 * lease list is filtered by.
 */
public final class GatewayDetailDhcpLeaseViewModel extends GatewayDetailListViewModel<GatewayDeviceList.DhcpLeaseInterface> {

    public final LiveData<List<GatewayDeviceList.DhcpLeaseInterface>> leaseData = mutableInterfaces;
    /** The search text; null or empty keeps every client. */
    public final MutableLiveData<String> searchQuery = new MutableLiveData<>();
    public final LiveData<String> keyword = searchQuery;

    public GatewayDetailDhcpLeaseViewModel(Application application, String orgId, String hvId, String networkId, String deviceId) {
        super(application, orgId, hvId, networkId, deviceId);
    }

    @Override
    protected Function2<Object, Object, Object> fetch() {
        return new DhcpLeaseFetchCoroutine(this, null);
    }
}
