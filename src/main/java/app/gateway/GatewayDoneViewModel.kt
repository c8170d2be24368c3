package app.gateway

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.lorsara.util.pelvato.model.NetworkVLAN
import com.lorsara.util.pelvato.model.NetworkWideGatewayLanList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.util.EzmUtils

/**
 * The gateway's LAN interfaces and the network's VLANs for InterfaceLanFragment. Loads on creation
 * and again on each refresh; a failed request leaves the previous values.
 */
class GatewayDoneViewModel(
    application: Application,
    @JvmField val orgId: String,
    @JvmField val hvId: String,
    @JvmField val networkId: String
) : AndroidViewModel(application) {

    private val mutableInterfaces = MutableLiveData<NetworkWideGatewayLanList>()
    val interfaces: LiveData<NetworkWideGatewayLanList> = mutableInterfaces
    private val mutableVlans = MutableLiveData<List<NetworkVLAN>>()
    val vlans: LiveData<List<NetworkVLAN>> = mutableVlans
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    init {
        refresh()
    }

    fun refresh() {
        mutableLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val vlanJson = EzmUtils.getEzmClient().listVlans(orgId, hvId, networkId, 4094, true)
                    .asJsonObject.getAsJsonArray("vlans")
                mutableVlans.postValue(Gson().fromJson(vlanJson, VlanListType().type))
                val lans = EzmUtils.getEzmClient().listGatewayLans(orgId, hvId, networkId)
                mutableInterfaces.postValue(Gson().fromJson(lans, NetworkWideGatewayLanList::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mutableLoading.postValue(false)
        }
    }
}
