/*
 * Holds the identifiers of one device's diagnostics session and six LiveData values for loading,
 * connection, title, subtitle, status and message. It starts loading as soon as it is built. Each
 * value is exposed twice, as a public MutableLiveData and as a LiveData field pointing at the same
 * object, so a write through the state field reaches observers of the other.
 */
package app.diag;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;


import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DiagViewModel extends ViewModel {
    public final String orgId;
    public final String hvId;
    public final String networkId;
    public final String deviceId;
    public final MutableLiveData<Boolean> loadingState;
    public final LiveData<Boolean> loading;
    public final MutableLiveData<Boolean> connectedState;
    public final LiveData<Boolean> connected;
    public final MutableLiveData<String> titleState;
    public final LiveData<String> title;
    public final MutableLiveData<String> subtitleState;
    public final LiveData<String> subtitle;
    public final MutableLiveData<String> statusState;
    public final LiveData<String> status;
    public final MutableLiveData<String> messageState;
    public final LiveData<String> message;

    public DiagViewModel(String orgId, String hvId, String networkId, String deviceId) {
        super();
        // All four identifiers must be non-null. A null one throws before any field is assigned.
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        Intrinsics.checkNotNullParameter(hvId, "hvId");
        Intrinsics.checkNotNullParameter(networkId, "networkId");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.deviceId = deviceId;
        // Every value starts unset, so getValue returns null until something first writes it.
        loadingState = new MutableLiveData<>();
        loading = loadingState;
        connectedState = new MutableLiveData<>();
        connected = connectedState;
        titleState = new MutableLiveData<>();
        title = titleState;
        subtitleState = new MutableLiveData<>();
        subtitle = subtitleState;
        statusState = new MutableLiveData<>();
        status = statusState;
        messageState = new MutableLiveData<>();
        message = messageState;
        // Starts the initial load in the view model's coroutine scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            new EnvironmentLoader(this).getEnvironment();
            return kotlin.Unit.INSTANCE;
        });
    }
}
