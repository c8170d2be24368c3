/*
 * Fetches one SSID profile, identified by the four ids, on the IO dispatcher and parses it into
 * SsidDetails. The profile's device list is published through pelmeNixList, with loading true
 * while the request runs. On any exception an empty list is published instead, so observers always
 * get a list.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorsara.util.pelvato.model.SsidDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.util.EzmUtils

class PelmeNixViewModel(
    val orgId: String,
    val hvId: String,
    val networkId: String,
    val profileId: String
) : ViewModel() {
    val loadingState = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = loadingState

    val pelmeNixListState = MutableLiveData<List<SsidDetails.PelmeNixInfo>>(ArrayList())
    val pelmeNixList: LiveData<List<SsidDetails.PelmeNixInfo>> = pelmeNixListState

    fun loadPelmeNixList() {
        // postValue works from any thread and is consumed on the main thread, so the flag may
        // arrive slightly after this call.
        this.loadingState.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = EzmUtils.getEzmClient().getSsidProfile(orgId, hvId, networkId, profileId)
                val typeToken: TypeToken<SsidDetails> = PelmeNixTypeToken()
                val ssidDetails: SsidDetails = Gson().fromJson(result, typeToken.type)
                postPelmeNixList(ssidDetails.pelmeNixDeviceList)
            } catch (e: Exception) {
                e.printStackTrace()
                postPelmeNixList(emptyList())
            }
            // Runs after both success and failure, because the catch does not rethrow.
            loadingState.postValue(false)
        }
    }

    fun postPelmeNixList(list: List<SsidDetails.PelmeNixInfo>) {
        this.pelmeNixListState.postValue(list)
    }
}
