/*
 * Receives ping stream events for the view model. Each result is stored at its host's index in
 * pingResults, and then the list and that index are posted so observers can redraw a single row.
 * The connected flag set in onConnect decides whether a disconnect restarts pinging.
 */
package app.solvoto;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import sse.listeners.CodeDataListener;
import androidx.lifecycle.MutableLiveData;

public final class HostPingListener implements CodeDataListener {
    public final SwitchActCpuViewModel viewModel;

    public HostPingListener(SwitchActCpuViewModel switchActCpuViewModel) {
        this.viewModel = switchActCpuViewModel;
    }

    @Override
    public void onCodeData(int index, Object data) {
        List<Object> results = this.viewModel.pingResults.getValue();
        if (results != null) {
            // set needs a slot at that index already; an index at or beyond the list size throws
            // IndexOutOfBoundsException.
            results.set(index, data);
        }
        MutableLiveData liveData = this.viewModel.pingResults;
        // Reposting the same list object is what notifies observers after the in-place set above.
        liveData.postValue(liveData.getValue());
        this.viewModel.updatedIndex.postValue(Integer.valueOf(index));
    }

    @Override
    public void onConnect() {
        this.viewModel.connected = true;
    }

    @Override
    public void onDisconnect() {
        // reconnect only if a connection had been established
        if (viewModel.connected) {
            viewModel.restartPing();
        }
    }

    @Override
    public void onError(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
