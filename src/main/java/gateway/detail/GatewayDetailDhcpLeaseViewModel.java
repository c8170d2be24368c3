package gateway.detail;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.lorsara.util.pelvato.model.GatewayDeviceList;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The DHCP leases of a network's gateway, one list of clients an interface, and the keyword the
 * lease list is filtered by.
 */
public final class GatewayDetailDhcpLeaseViewModel extends AndroidViewModel {

    public final String orgId;

    public final String hvId;

    public final String networkId;

    public final String deviceId;

    public final MutableLiveData<Boolean> loading;

    public final LiveData<Boolean> isLoading;

    public final MutableLiveData<List<GatewayDeviceList.DhcpLeaseInterface>> mutableInterfaces;

    public final LiveData<List<GatewayDeviceList.DhcpLeaseInterface>> leaseData;

    /** The search text; null or empty keeps every client. */
    public final MutableLiveData<String> searchQuery;

    public final LiveData<String> keyword;

    public GatewayDetailDhcpLeaseViewModel(Application application, String orgId, String hvId, String networkId, String deviceId) {
        super(application);
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.deviceId = deviceId;
        this.loading = new MutableLiveData<>(Boolean.FALSE);
        this.isLoading = loading;
        this.mutableInterfaces = new MutableLiveData<>();
        this.leaseData = mutableInterfaces;
        this.searchQuery = new MutableLiveData<>();
        this.keyword = searchQuery;
    }

    /** Fetches the leases again; loading is true until the request ended. */
    public final void getAPI() {
        loading.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DhcpLeaseFetchCoroutine(this, null));
    }
}
