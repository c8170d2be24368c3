package pelmenix

import com.google.gson.JsonObject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.util.EzmUtils

/**
 * Renames the edit sheet's PelmeNix device. Success tells the sheet's listener and closes the
 * sheet; failure only hides the progress so the user can try again.
 */
class SavePelmeNixTask(
    private val dialog: PelmeNixEditDialog,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val body = JsonObject().apply {
            addProperty("nickname", name)
            addProperty("is_favorite", false)
        }
        val result = try {
            EzmUtils.getEzmClient().updateClientInfo(
                dialog.firstText, dialog.secondText, dialog.thirdText, dialog.pelmeNixInfo.mac, body
            )
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        withContext(Dispatchers.Main) { dialog.onJobDone(result) }
    }
}
