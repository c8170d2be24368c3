/*
 * Holds the state of a cable test on one device: running and finished flags that start false,
 * results seeded from those saved for this MAC, and the ports chosen for testing. Each
 * MutableLiveData is paired with a LiveData field that points to the same object, and observers
 * read that field. The port list starts with no value and is filled with the device's default
 * ports on the first getSelectedPorts call.
 */
package app.solvoto;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dolphin.SseNetworkClient;

import com.melberel.sse.network.data.CableTestResponse;

import java.util.List;

import my.util.EzmUtils;
import my.util.PortDataHandler;

public final class CableTestViewModel extends AndroidViewModel {
    public boolean started;
    public final String networkId;
    public final String mac;
    public final SseNetworkClient sseApi;
    public final PortDataHandler portData;
    public final MutableLiveData<Boolean> running;
    public final LiveData<Boolean> runningLive;
    public final MutableLiveData<Boolean> finished;
    public final LiveData<Boolean> finishedLive;
    public final MutableLiveData<List<CableTestResponse>> results;
    public final LiveData<List<CableTestResponse>> resultsLive;
    public final MutableLiveData<List<Integer>> selectedPorts;
    public final LiveData<List<Integer>> selectedPortsLive;

    public CableTestViewModel(Application application, String networkId, String mac, SseNetworkClient sseAPI, PortDataHandler portDataHandler) {
        super(application);
        this.networkId = networkId;
        this.mac = mac;
        this.sseApi = sseAPI;
        this.portData = portDataHandler;
        Boolean initial = Boolean.FALSE;
        this.running = new MutableLiveData<>(initial);
        this.runningLive = this.running;
        this.finished = new MutableLiveData<>(initial);
        this.finishedLive = this.finished;
        List saveCableTestList = EzmUtils.getSaveCableTestList(getApplication(), mac);
        this.results = new MutableLiveData<>(saveCableTestList);
        this.resultsLive = this.results;
        // A null value marks the selection as not loaded yet, and getSelectedPorts checks for
        // exactly that.
        this.selectedPorts = new MutableLiveData<>();
        this.selectedPortsLive = this.selectedPorts;
    }

    /** Returns the selected ports, loading the default selection on first use. */
    public final List<Integer> getSelectedPorts() {
        if (this.selectedPorts.getValue() == null) {
            List<Integer> defaultCableTestPorts = EzmUtils.getDefaultCableTestPorts(getApplication(), this.mac);
            // setValue stores the list at once, so the getValue below sees it; because this is
            // setValue, a first call made off the main thread throws.
            selectedPorts.setValue(defaultCableTestPorts);
        }
        Object value = this.selectedPorts.getValue();
        return (List) value;
    }

    @Override
    public void onCleared() {
        // Every request still running on the SSE client stops with the view model.
        this.sseApi.stopAll();
        super.onCleared();
    }
}
