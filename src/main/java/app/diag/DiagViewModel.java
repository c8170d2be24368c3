package app.diag;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import se.v0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the ids of one device. Each mutable state holder is also exposed through a LiveData field
 * that refers to the same object, and writes go through the State fields.
 */
public final class DiagViewModel extends ViewModel {
    public final String orgId;
    public final String hvId;
    public final String networkId;
    public final String deviceId;
    public final androidx.lifecycle.w_2<Boolean> loadingState;
    public final LiveData<Boolean> loading;
    public final androidx.lifecycle.w_2<Boolean> connectedState;
    public final LiveData<Boolean> connected;
    public final androidx.lifecycle.w_2<String> titleState;
    public final LiveData<String> title;
    public final androidx.lifecycle.w_2<String> subtitleState;
    public final LiveData<String> subtitle;
    public final androidx.lifecycle.w_2<String> statusState;
    public final LiveData<String> status;
    public final androidx.lifecycle.w_2<String> messageState;
    public final LiveData<String> message;

    public DiagViewModel(String orgId, String hvId, String networkId, String deviceId) {
        super();
        Intrinsics.f(orgId, "orgId");
        Intrinsics.f(hvId, "hvId");
        Intrinsics.f(networkId, "networkId");
        Intrinsics.f(deviceId, "deviceId");
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.deviceId = deviceId;
        // All state holders are created before the load below starts, so none of them is null when
        // the loader first runs.
        loadingState = new androidx.lifecycle.w_2<>();
        loading = loadingState;
        connectedState = new androidx.lifecycle.w_2<>();
        connected = connectedState;
        titleState = new androidx.lifecycle.w_2<>();
        title = titleState;
        subtitleState = new androidx.lifecycle.w_2<>();
        subtitle = subtitleState;
        statusState = new androidx.lifecycle.w_2<>();
        status = statusState;
        messageState = new androidx.lifecycle.w_2<>();
        message = messageState;
        // Starts the initial load in the view model's coroutine scope
        yl.f_2.i(v0_2.C(this), yl.m0_2.a, null, new DiagViewModelLoader(this, null), 2, null);
    }
}
