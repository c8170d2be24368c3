/*
 * Starts a cable test on a switch's ports and collects its results. It first resets the view
 * model's flags and results and stores the sorted ports as the switch's default test ports. Any
 * earlier CableTest subscription is then stopped. Each result is appended on the main thread by
 * building a new list. On disconnect the list is saved for this mac.
 */
package app.solvoto

import app.dolphin.CableTestListener as CableTestEventListener
import app.topics.CableTestRequest
import app.topics.SseConfig
import com.melberel.sse.network.data.CableTestResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.util.EzmUtils
import sse.listeners.CableTestListener

internal suspend fun CableTestViewModel.subscribe(scope: CoroutineScope, ports: List<Int>) {
    running.postValue(true)
    // finished stays true until the first result, error or disconnect, and each of these posts
    // false.
    finished.postValue(true)
    started = true
    results.postValue(arrayListOf())
    // Sorted once, so the stored defaults and the request use the same order. Example: [5, 1, 3]
    // becomes [1, 3, 5].
    val sortedPorts = ports.sorted()
    EzmUtils.setDefaultCableTestPorts(getApplication(), mac, sortedPorts)

    val listener = object : CableTestListener {
        override fun onCableTestResult(cableTest: CableTestResponse) {
            scope.launch(Dispatchers.Main) {
                // Makes sure a list exists, so the double-bang below cannot fail.
                if (results.value == null) {
                    results.value = arrayListOf()
                }

                // A copy is built instead of adding in place, so each result sets a new list
                // instance on results.
                val newList = arrayListOf<CableTestResponse>().also { list ->
                    list.addAll(results.value!!)
                    list.add(cableTest)
                }
                results.value = newList
            }
            // Posted right away from the callback thread, without waiting for the launched append.
            finished.postValue(false)
        }

        override fun onError(message: String) {
            // An error drops all results collected so far.
            results.postValue(arrayListOf())
            finished.postValue(false)
        }

        override fun onConnect() {}

        override fun onDisconnect() {
            // The results are saved for this mac on the main thread, after the results queued
            // there before the disconnect, so the last one is not missed.
            scope.launch(Dispatchers.Main) {
                EzmUtils.setSaveCableTestList(
                    getApplication(),
                    mac,
                    results.value
                )
            }
            // Both flags are cleared even though the save above may not have run yet.
            running.postValue(false)
            finished.postValue(false)
        }
    }

    // An existing subscription of the same category is replaced
    val category = SseConfig.Category.CableTest
    if (sseApi.activeRequests.contains(category)) {
        sseApi.stopRequest(category)
    }
    sseApi.api.subscribe(
        CableTestRequest(sortedPorts), networkId, mac,
        CableTestEventListener(sseApi, listener)
    )
}
