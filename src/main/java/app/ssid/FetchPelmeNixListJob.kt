/*
 * Loads the devices associated with the view model's profile and posts them to
 * mutablePelmeNixInfos, or posts an empty list when an exception is caught. After either outcome
 * it posts false to mutableToggleTwo, which ends the busy state that branch 0 of ClickDispatcher
 * sets.
 */
package app.ssid

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorsara.util.pelvato.model.SsidDetails
import my.util.EzmUtils

fun fetchPelmeNixListJob(vm: PelmeNixViewModel) {
    try {
        EzmUtils.getEzmClient()
            .listAssociatedDevices(vm.orgId, vm.hvId, vm.networkId, vm.profileId)
            .asJsonArray
            .also {
                val ssidList = Gson().fromJson<List<SsidDetails.PelmeNixInfo>>(
                    it, object : TypeToken<List<SsidDetails.PelmeNixInfo>>(){}.type)
                vm.mutablePelmeNixInfos.postValue(ssidList)
            }
    } catch (e: Exception) {
        e.printStackTrace()
        vm.mutablePelmeNixInfos.postValue(emptyList())
    }
    vm.mutableToggleTwo.postValue(false)
}
