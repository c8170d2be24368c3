package gateway.detail;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The view model of a gateway detail list: the ids its list is fetched for, the fetched interfaces
 * and whether a fetch runs.
 */
public abstract class GatewayDetailListViewModel<T> extends AndroidViewModel {

    public final String orgId, hvId, networkId, deviceId;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    public final LiveData<Boolean> isLoading = loading;
    public final MutableLiveData<List<T>> mutableInterfaces = new MutableLiveData<>();

    protected GatewayDetailListViewModel(Application application, String orgId, String hvId, String networkId, String deviceId) {
        super(application);
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.deviceId = deviceId;
    }

    /** Fetches the list again; loading is true until the request ended. */
    public final void getAPI() {
        loading.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, fetch());
    }

    /** The coroutine that fetches the list into mutableInterfaces. */
    protected abstract Function2<Object, Object, Object> fetch();
}
