/*
 * Fetches the SSID profile list for one device and SSID on the IO dispatcher and parses it with
 * Gson. The list is stored under the ssid key in the view model's map LiveData, and if any step
 * throws an empty list is stored instead. The LiveData is then reassigned to itself so observers
 * see the change, and the progress indicator is hidden.
 */
package app.ui

import com.google.gson.Gson
import com.lorsara.util.pelvato.model.SsidDetails
import my.util.EzmUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken

class SsidListFetcher(
    private val viewModel: TaskDetailViewModel,
    private val deviceId: String,
    private val ssid: String
) {
    suspend fun fetch() {
        viewModel.setProgressVisible(true)
        try {
            // 呼叫 API 取得目前裝置當前 SSID 的配置列表
            val ssidsJson = withContext(Dispatchers.IO) { EzmUtils.getEzmClient()
                .listSsidProfiles(viewModel.orgId, deviceId, ssid).asJsonArray }
            // 解析並更新結果
            val ssidsConfigs: List<SsidDetails> =
                Gson().fromJson(ssidsJson, SsidListTypeToken().type)
            viewModel._ssidsByNetwork.value!![ssid] = ssidsConfigs
        } catch (e: Exception) {
            e.printStackTrace()
            // 發生錯誤時，存入空的清單
            viewModel._ssidsByNetwork.value!![ssid] = emptyList<SsidDetails>()
        }
        // 重新設定 LiveData 的值以通知觀察者
        // 僅修改 Map 的內容並不會觸發 UI 的更新
        viewModel._ssidsByNetwork.value = viewModel._ssidsByNetwork.value
        viewModel.setProgressVisible(false)
    }

    /**
     * This subclass keeps the generic List<SsidDetails> type at runtime, so Gson can build typed
     * elements despite type erasure.
     */
    class SsidListTypeToken : TypeToken<List<SsidDetails>>()
}
