package pelmenix

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.util.EzmUtils

/**
 * Removes the edit sheet's PelmeNix device from the SSID profile. Success tells the sheet's
 * listener and closes the sheet; failure only hides the progress.
 */
class PelmeNixRequestJob(
    private val dialog: PelmeNixEditDialog,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val result = try {
            EzmUtils.getEzmClient().deletePelmenixDevices(
                dialog.firstText, dialog.secondText, dialog.thirdText, dialog.fourthText,
                listOf(dialog.pelmeNixInfo.id)
            )
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        withContext(Dispatchers.Main) { dialog.onJobDone(result) }
    }
}
