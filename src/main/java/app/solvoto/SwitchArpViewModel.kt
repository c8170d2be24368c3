/*
 * Holds one switch's ARP table for display and loads it over the SSE client. subscribe posts
 * loading as true and replaces any running ArpList request with one built from the current
 * filters. The listener then posts the entries it receives, or an empty list on error. It clears
 * loading on a list, an error or a disconnect. When the view model is cleared, stopAll is called
 * on the client.
 */
package app.solvoto

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dolphin.ScanResultListener
import app.dolphin.SseNetworkClient
import app.topics.ArpListRequest
import app.topics.SseConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.welrolor.ArpEntry
import sse.listeners.AddressListListener

class SwitchArpViewModel(
    application: Application,
    private val networkId: String,
    private val mac: String,
    private val sseAPI: SseNetworkClient,
) : AndroidViewModel(application) {

    /**
     * True from subscribe until a list, an error or a disconnect arrives.
     */
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableEntries = MutableLiveData<List<ArpEntry>>(arrayListOf())
    val entries: LiveData<List<ArpEntry>> = mutableEntries

    /**
     * The filters are read only when subscribe builds its request, so they must be set before it
     * is called.
     */
    @JvmField
    var macFilter: String? = null
    @JvmField
    var ipFilter: String? = null
    @JvmField
    var vlanFilter: Int? = null

    /**
     * Returns the Job. It runs on the IO dispatcher, which is why every update uses postValue.
     */
    fun subscribe() = viewModelScope.launch(Dispatchers.IO) {
        mutableLoading.postValue(true)

        val listener = object : AddressListListener {
            override fun onListReceived(entries: List<ArpEntry>?) {
                // A null list is posted as is, so observers of entries can receive null despite
                // the empty starting value.
                mutableEntries.postValue(entries)
                mutableLoading.postValue(false)
            }

            override fun onError(message: String) {
                mutableEntries.postValue(arrayListOf())
                mutableLoading.postValue(false)
            }

            override fun onConnect() {}

            // A disconnect keeps the last entries and only ends loading.
            override fun onDisconnect() {
                mutableLoading.postValue(false)
            }
        }

        // An existing subscription of the same category is replaced
        val category = SseConfig.Category.ArpList
        if (sseAPI.activeRequests.contains(category)) {
            sseAPI.stopRequest(category)
        }
        sseAPI.api.subscribe(
            ArpListRequest(ipFilter, vlanFilter, macFilter),
            networkId, mac,
            ScanResultListener(sseAPI, listener)
        )
    }

    override fun onCleared() {
        sseAPI.stopAll()
        super.onCleared()
    }
}
