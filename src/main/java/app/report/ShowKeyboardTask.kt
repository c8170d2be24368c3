/*
 * A suspend block run in a coroutine scope that waits 100 ms, then asks the activity to show the
 * keyboard for the name input.
 */
package app.report

import com.melberel.melberelCloud.report.TaskDetailActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowKeyboardTask(
    private val activity: TaskDetailActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(100)
        activity.showKeyboard(activity.mBinding.nameInput)
    }
}
