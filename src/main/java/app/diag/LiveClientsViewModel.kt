/*
 * Holds a live client list for one network and MAC, fed by a server-sent-events subscription
 * opened at construction. Each received list replaces allClients and is run through applyFilters,
 * which narrows it by the selected platform and the search text into filteredClients. The listener
 * tracks connection state and, after a disconnect, subscribes again after one second unless a
 * clients request is still active. Clearing the view model stops every request.
 */
package app.diag

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dolphin.LiveClientsListener
import app.dolphin.SseNetworkClient
import app.topics.ClientListRequest
import app.topics.SseConfig
import net.welrolor.ClientStatus
import sse.listeners.ItemListListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveClientsViewModel(
    application: Application,
    private val networkId: String,
    private val mac: String,
    private val sseApi: SseNetworkClient
) : AndroidViewModel(application) {

    /**
     * Shared by the reconnect delay and the search delay, so onDisconnect cancels whichever of
     * them was assigned last.
     */
    private var job: Job? = null

    /** for network connection status */
    private val connectedState = MutableLiveData(false)
    val connected: LiveData<Boolean> = connectedState

    /** query result */
    private val allClients = MutableLiveData<List<ClientStatus>>(arrayListOf())
    private val filteredClients = MutableLiveData<List<ClientStatus>>(arrayListOf())
    val filteredClientsLive: LiveData<List<ClientStatus>> = filteredClients

    /** save the current tap location that is selected */
    val platformIndex = MutableLiveData(-1)
    val platformIndexLive: LiveData<Int> = platformIndex

    /** the refreshing status */
    val refreshing = MutableLiveData(false)
    val refreshingLive: LiveData<Boolean> = refreshing

    /** the search text */
    private val searchText = MutableLiveData("")

    /** the platform names */
    companion object {
        // Exposed as a static field for Java callers.
        @JvmField
        val platforms = listOf("Android",
            "Linux",
            "Windows",
            "iOS"
        )
    }

    init {
        // subscribe
        subscribe()
    }

    private fun subscribe(): Job = viewModelScope.launch(Dispatchers.Default) {
        val listener = object : ItemListListener {
            override fun onItemsReceived(list: List<ClientStatus>) {
                // Switches to Main so allClients is set synchronously before applyFilters reads
                // it.
                viewModelScope.launch(Dispatchers.Main) {
                    allClients.value = list
                    applyFilters()
                }
            }

            override fun onConnect() {
                connectedState.postValue(true)
            }

            override fun onDisconnect() {
                connectedState.postValue(false)
                job?.cancel()
                // A new attempt is scheduled only if the clients request has left activeRequests.
                if(!sseApi.activeRequests.contains(SseConfig.Category.Filter.CLIENTS)) {
                    job = viewModelScope.launch(Dispatchers.Default) {
                        delay(1_000L)
                        subscribe()
                    }
                }
            }

            override fun onError(message: String) {

            }
        }
        // replace an existing client subscription
        if (sseApi.activeRequests.contains(SseConfig.Category.Filter.CLIENTS)) {
            sseApi.stopRequest(SseConfig.Category.Filter.CLIENTS)
        }
        sseApi.api.subscribe(
            ClientListRequest(), networkId, mac, LiveClientsListener(sseApi, listener)
        )
    }

    fun applyFilters() {
        // Works on a copy; a null list falls back to empty.
        var list: List<ClientStatus> = allClients.value?.toMutableList() ?: mutableListOf()

        // Matching is a case-insensitive substring test: index 0 keeps clients whose os contains
        // "android".
        platformIndex.value?.takeIf { it in platforms.indices }?.let { index ->
            list = list.filter { client ->
                client.os.lowercase().contains(
                    platforms[index].lowercase()
                )
            }
        }
        searchText.value?.takeIf { it.isNotEmpty() }?.let {
            // Client names are lowercased before the substring check against the search text.
            list = list.filter { client ->
                client.name.lowercase().contains(
                    searchText.value ?: ""
                )
            }
        }

        // postValue lets this run from any thread.
        filteredClients.postValue(list)
    }

    fun onSearchChanged(text: String) {
        searchText.value = text

        // Each change waits 250 ms before filtering, and the new job replaces the stored one.
        job = viewModelScope.launch(Dispatchers.Main) {
            delay(250)
            applyFilters()
        }
    }

    override fun onCleared() {
        // Ends every SSE request when the view model is destroyed.
        sseApi.stopAll()
        super.onCleared()
    }
}
