/*
 * Fetches the network topology through the EzmUtils client, parses it with Gson and posts this
 * device's name, address and parent details to DiagViewModel. Missing entries or a failure leave
 * some fields unposted, but loading is still marked done.
 */
package app.diag

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorsara.util.pelvato.model.Topology
import my.util.EzmUtils

internal class EnvironmentLoader(
    private val viewModel: DiagViewModel
) {
    /**
     * Captures the generic List<Topology> type so Gson builds Topology objects instead of untyped
     * maps.
     */
    class TopologyListToken : TypeToken<List<Topology>>()

    /** Loads this device's topology entry and its parent into the view model. */
    fun getEnvironment() {
        try {
            val pelvaToClient = EzmUtils.getEzmClient()
            val raw = pelvaToClient.getNetworkTopology(
                viewModel.orgId, viewModel.hvId, viewModel.networkId
            )
            val topologyList: List<Topology> =
                Gson().fromJson(raw, TopologyListToken().type)

            // With no matching entry it returns early; the finally block still posts loading.
            val topology = topologyList.find { it.id == viewModel.deviceId } ?: return
            viewModel.connectedState.postValue(topology.hasParent())

            if(topology.hasParent()) {
                // If the parent is absent, the title and subtitle are skipped.
                val myParent = topologyList.find { it.id == topology.parentId } ?: return
                viewModel.statusState.postValue(myParent.name)
                viewModel.messageState.postValue(myParent.ip)
            }

            viewModel.titleState.postValue(topology.name)
            // Entries of type "ap" show their LAN IP; all others show ip.
            viewModel.subtitleState.postValue(if(topology.type == "ap") {
                topology.lanIP
            } else {
                topology.ip
            })
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            viewModel.loadingState.postValue(true)
        }
    }
}
