/*
 * Clears the info layout's padding on all four sides after a 100 ms suspending delay.
 */
package app.report

import com.melberel.melberelCloud.report.TaskDetailActivity
import kotlinx.coroutines.delay

class ResetPaddingTask(private val activity: TaskDetailActivity) {
    suspend fun execute() {
        delay(100)
        activity.mBinding.infoLayout.setPadding(0, 0, 0, 0)
    }
}
