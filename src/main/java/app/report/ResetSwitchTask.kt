/*
 * After suspending for 500 ms, turns the activity's enable switch off.
 */
package app.report

import com.melberel.melberelCloud.report.TaskDetailActivity
import kotlinx.coroutines.delay

class ResetSwitchTask(private val activity: TaskDetailActivity) {
    suspend fun execute() {
        delay(500)
        activity.mBinding.enableSwitch.isChecked = false
    }
}
