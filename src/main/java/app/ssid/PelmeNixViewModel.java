/*
 * Holds four identifier strings and the observable state for a list of device entries on one SSID
 * profile. Each state value is a MutableLiveData that the view model writes and a read-only
 * LiveData that observers receive; both fields point to the same object. submitDevices turns the
 * given devices into (mac, name) pairs and starts AddPelmeNixJob on the IO dispatcher in the view
 * model's scope, so the job is cancelled when the view model is cleared.
 */
package app.ssid;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import androidx.lifecycle.ViewModelKt;
import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PelmeNixViewModel extends AndroidViewModel {

    public final String orgId;
    public final String hvId;
    public final String networkId;
    public final String profileId;
    /**
     * The pattern accepts either six two-hex-digit groups, each separator being ':' or '-' and
     * possibly mixed, or three four-hex-digit groups joined by dots.
     */
    public final Pattern macPattern;

    /**
     * The mutable field is the one to post new values to. The paired LiveData field exposes the
     * same instance for reading.
     */
    public final MutableLiveData<List<SsidDetails.PelmeNixInfo>> mutablePelmeNixInfos;
    public final LiveData<List<SsidDetails.PelmeNixInfo>> pelmeNixInfos;

    public MutableLiveData<Boolean> mutableToggleOne;
    public LiveData<Boolean> toggleOne;

    public MutableLiveData<Boolean> mutableToggleTwo;
    public LiveData<Boolean> toggleTwo;

    /**
     * Only mac and name are carried from each device into the job's payload. The list is handed to
     * AddPelmeNixJob instead of being stored here.
     */
    public final void submitDevices(@NonNull List<? extends SsidDetails.PelmeNixInfo> devices) {

        // The list is raw, so each element is a Kotlin Pair of mac and name in device order, and
        // an empty input list still launches the job with an empty payload.
        List payloadData = new ArrayList<>();
        for (SsidDetails.PelmeNixInfo device : devices) {
            payloadData.add(new Pair(device.mac, device.name));
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AddPelmeNixJob(payloadData, this, null));
    }

    public PelmeNixViewModel(@NonNull Application application,
                              @NonNull String orgId,
                              @NonNull String hvId,
                              @NonNull String networkId,
                              @NonNull String profileId) {
        super(application);
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.profileId = profileId;

        // MAC pattern: aa:bb:cc:dd:ee:ff / AA-BB-CC-DD-EE-FF / aaaa.bbbb.cccc
        String regex = "^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})|([0-9a-fA-F]{4}\\.[0-9a-fA-F]{4}\\.[0-9a-fA-F]{4})$";
        macPattern = Pattern.compile(regex);

        mutablePelmeNixInfos = new MutableLiveData<>();
        pelmeNixInfos = mutablePelmeNixInfos;

        new MutableLiveData<>();

        mutableToggleOne = new MutableLiveData<>();
        toggleOne = mutableToggleOne;

        mutableToggleTwo = new MutableLiveData<>();
        toggleTwo = mutableToggleTwo;
    }
}
