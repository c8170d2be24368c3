/*
 * Sends the report payload to the schedule API on the IO dispatcher. When the JSON reply has an
 * "upload_url", it saves the task's cover-letter logo to cache and uploads that file to the URL.
 * It then sets the view model's upload-finished flag. If any step throws, it prints the trace and
 * refetches the report task.
 */
package app.ui

import android.net.Uri
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import my.util.EzmUtils

class ReportTaskUploader(
    private val viewModel: TaskDetailViewModel,
    private val reportId: String,
    private val reportPayload: JsonElement
) {
    suspend fun upload() {
        viewModel.setProgressVisible(true)
        try {
            val result = withContext(Dispatchers.IO) { EzmUtils.getEzmClient()
                .updateSchedule(viewModel.orgId, reportId, reportPayload.toString()).asJsonObject }
            println(result.toString())

            // The logo step runs only when the server returns an upload URL. Otherwise the flow
            // goes straight to marking the upload finished.
            if (result.has("upload_url")) {
                val logoFileName = viewModel.reportTask.value!!.coverLetter.logoFileName
                val logoUrl = Uri.parse(viewModel.reportTask.value!!.coverLetter.logoUrl)
                val uploadUrl = result.get("upload_url").asString
                val file = TaskDetailViewModel.saveLogoToCache(viewModel, logoFileName, logoUrl)!!
                TaskDetailViewModel.uploadLogoFile(viewModel, uploadUrl, file)
            }
            viewModel._uploadFinished.value = true
        } catch (e: Exception) {
            e.printStackTrace()

            // 發生錯誤時重新取回 ReportTask 物件
            viewModel.viewModelScope.launch {
                // The refetch runs in its own coroutine in the view model's scope, so upload()
                // returns without waiting for it.
                GetReportTaskFromApiJob(viewModel)()
            }
        }
    }
}
