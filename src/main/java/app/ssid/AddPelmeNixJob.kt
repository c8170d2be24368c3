/*
 * Sends a batch of device MACs and then renames each device, reporting overall success through the
 * view model's mutableToggleOne. addPelmeNixJob builds the MAC array and runs
 * PelmeNixPostContinuation with it on the IO dispatcher. It then reads mutableToggleOne before
 * starting the per-device nickname updates. AddPelmeNixJob wraps that function as a suspend lambda
 * over a CoroutineScope.
 */
package app.ssid

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.util.EzmUtils

/**
 * Each pair is (MAC, nickname): the MAC goes into both the batch body and each update, while the
 * nickname is used only in the update.
 */
suspend fun addPelmeNixJob(pelmeNix: List<Pair<String, String>>, vm: PelmeNixViewModel) {
    // MACs into JSON body
    val body = JsonArray().apply {
        pelmeNix.forEach {
            add(JsonObject().apply { addProperty("mac", it.first) })
        }
    }
    withContext(Dispatchers.IO) {
        PelmeNixPostContinuation(vm, body, null).invokeSuspend(Unit)
    }
    // Only an explicit false stops here, so a null value still goes on to the renames.
    if (vm.mutableToggleOne.value == false)
        return
    // rename smart cast
    var result = true
    // After one update fails, result stays false and every later pair is skipped. The toggle is
    // also read again before each call. Example: with three pairs where the second call throws,
    // the first is renamed, the third is never sent, and false is posted.
    pelmeNix.forEach { (mac, nick) ->
        if (result) {
            // update nickname
            val body = JsonObject().apply {
                addProperty("nickname", nick)
                addProperty("is_favorite", false)
            }
            result =
                if (vm.mutableToggleOne.value == false) false
                else
                    try {
                        EzmUtils.getEzmClient()
                            .updateClientInfo(
                                vm.orgId,
                                vm.hvId,
                                vm.networkId,
                                mac,
                                body
                            )
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
        }
    }
    // update result
    vm.mutableToggleOne.postValue(result)
}

/**
 * The coroutine body that PelmeNixViewModel.submitDevices launches: runs addPelmeNixJob.
 */
class AddPelmeNixJob(
    private val pelmeNix: List<Pair<String, String>>,
    private val vm: PelmeNixViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; invoking the lambda runs addPelmeNixJob with the stored list
     * and view model.
     */
    override suspend fun invoke(p1: CoroutineScope) = addPelmeNixJob(pelmeNix, vm)
}
