package app.solvoto

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dolphin.NeighborListListener
import app.dolphin.SseNetworkClient
import app.topics.FdbListRequest
import app.topics.SseConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.welrolor.FdbClientInfo
import sse.listeners.EntryListListener

/**
 * Holds one switch's forwarding-table clients and loads them over the SSE client. subscribe posts
 * loading as true and stops any FdbList request that is already active. It then subscribes with
 * the current ip, vlan and mac filters. The listener posts the received list or an empty one on
 * error, and clears loading on a list, an error or a disconnect. Clearing the view model calls
 * stopAll on the client.
 */
class SwitchClientViewModel(
    application: Application,
    private val networkId: String,
    private val mac: String,
    private val sseAPI: SseNetworkClient,
) : AndroidViewModel(application) {

    /**
     * Set by subscribe and cleared by the first list, error or disconnect.
     */
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableClients = MutableLiveData<List<FdbClientInfo>>(arrayListOf())
    val clients: LiveData<List<FdbClientInfo>> = mutableClients

    /** The port filter's choices: a blank entry, the port numbers, then the trunk groups. */
    var portList: List<String> = emptyList()
    /**
     * Like vlanFilter and ipFilter, read only when subscribe builds the request. Changing it later
     * has no effect until subscribe is called again.
     */
    @JvmField
    var macFilter: String? = null
    @JvmField
    var ipFilter: String? = null
    var tagFilters: List<String>? = null
    @JvmField
    var vlanFilter: Int? = null

    /**
     * Work happens on the IO dispatcher, so LiveData is updated only with postValue.
     */
    fun subscribe() = viewModelScope.launch(Dispatchers.IO) {
        mutableLoading.postValue(true)

        val listener = object : EntryListListener {
            override fun onEntriesReceived(list: List<FdbClientInfo>?) {
                // A null list is forwarded as is and replaces the current clients.
                mutableClients.postValue(list)
                mutableLoading.postValue(false)
            }

            override fun onError(message: String) {
                // On error the client list is emptied, not kept.
                mutableClients.postValue(arrayListOf())
                mutableLoading.postValue(false)
            }

            override fun onConnect() {}

            // After a disconnect the clients already shown remain.
            override fun onDisconnect() {
                mutableLoading.postValue(false)
            }
        }

        // An existing subscription of the same category is replaced
        val category = SseConfig.Category.FdbList
        if (sseAPI.activeRequests.contains(category)) {
            sseAPI.stopRequest(category)
        }
        sseAPI.api.subscribe(
            FdbListRequest(ipFilter, vlanFilter, macFilter),
            networkId, mac,
            NeighborListListener(sseAPI, listener)
        )
    }

    /**
     * Runs when the owner is finally destroyed. stopAll is called before the superclass cleanup.
     */
    override fun onCleared() {
        sseAPI.stopAll()
        super.onCleared()
    }
}
