/*
 * Reloads the edited task from the server. On the IO dispatcher it lists the organisation's
 * schedules, and Gson parses the "schedules" array. The entry whose id matches the current task
 * then replaces the task and its logo URL.
 */
package app.ui

import com.google.gson.Gson
import com.lorsara.util.pelvato.model.ReportTask
import my.util.EzmUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetReportTaskFromApiJob(private val viewModel: TaskDetailViewModel) {
    suspend operator fun invoke() {
        viewModel.setProgressVisible(true)
        try {
            val apiResponse = withContext(Dispatchers.IO) {
                EzmUtils.getEzmClient().listSchedules(viewModel.orgId).asJsonObject }
            val json = apiResponse.get("schedules").asJsonArray
            val dataList = Gson().fromJson<List<ReportTask>>(json, ReportTaskListType().type)
            // If no entry matches, the task is left untouched, but the loading and logo-changed
            // flags are still cleared.
            val task = dataList.firstOrNull() { (it.id == viewModel.reportTask.value!!.id) }
            if(null!=task) {
                viewModel.reportTask.let {
                    viewModel._editingTask.value = task
                }
                val logoUrl = task.coverLetter.logoUrl
                viewModel._logoUrl.value = logoUrl
            }
            viewModel._loading.value = false
            viewModel._logoChanged.value = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs after success and failure alike, because exceptions are only printed.
        viewModel.setProgressVisible(false)
    }
}
