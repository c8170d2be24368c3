package app.report

import com.melberel.melberelCloud.report.TaskDetailActivity
import kotlinx.coroutines.delay

/**
 * Shows the keyboard for etTask after 100 ms; cancelling during the delay skips it.
 */
class ShowKeyboardTask(private val activity: TaskDetailActivity) {
    suspend fun execute() {
        delay(100)
        activity.showKeyboard(activity.mBinding.nameInput)
    }
}
