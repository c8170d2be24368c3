/*
 * Fetches channel utilization for this network and MAC, maps the first returned device to an
 * overview, builds the chart record, caches it and posts it. The loading flag is cleared whatever
 * the outcome, and any failure is printed and keeps the previous record.
 */
package app.diag

import android.app.Application
import kotlin.coroutines.cancellation.CancellationException
import com.melberel.sse.network.service.AllChannelUtilizationBody
import mapper.ChannelUtilizationMapper
import my.util.EzmUtils
import net.welrolor.ChannelUtilizationOverview

/**
 * Requests the channel utilization of the device, builds the per-band record,
 * stores it in the local cache and publishes it to the UI.
 */
internal suspend fun DiagChannelUtilizationViewModel.getChannelUtilization() {
    _loading.postValue(true)
    try {
        val singinType = EzmUtils.getSigninType()
        val token: String = when (singinType) {
            EzmUtils.SigninType.Facebook -> EzmUtils.getFacebookSinginToken(getApplication<Application>().applicationContext)
            EzmUtils.SigninType.Google -> EzmUtils.getGoogleSinginToken(getApplication<Application>().applicationContext)
            EzmUtils.SigninType.Melberel -> EzmUtils.getMelberelSinginToken(getApplication<Application>().applicationContext)
            else -> EzmUtils.getAuthToken(getApplication<Application>().applicationContext)
        }

        val body = AllChannelUtilizationBody()
        val deviceList = dolphinService.getAllChannelUtilization(networkId, mac, body).deviceList
        // An empty device list returns early, yet finally still clears loading.
        val result = deviceList.firstOrNull() ?: return
        val overview: ChannelUtilizationOverview = ChannelUtilizationMapper.toOverview(result)
        val finalRecord = DiagChannelUtilizationViewModel.buildRecord(this, overview)
        // Caching first lets a later ViewModel for this MAC start from this record in init.
        EzmUtils.setChannelUtilizationRecord(getApplication<Application>(), mac, finalRecord)
        _record.postValue(finalRecord)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        _loading.postValue(false)
    }
}
