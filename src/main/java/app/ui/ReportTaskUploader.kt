package app.ui

import android.net.Uri
import com.google.gson.JsonElement
import coroutines.CoroutineLauncher
import coroutines.DefaultDispatchers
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
            val result = EzmUtils.getEzmClient()
                .updateReportTask(viewModel.orgId, reportId, reportPayload.toString()).asJsonObject
            println(result.toString())

            // The logo is uploaded only when the response includes upload_url; otherwise the
            // report update alone counts as finished.
            if (result.has("upload_url")) {
                val logoFileName = viewModel.editingTaskData.value!!.coverLetter.logoFileName
                val logoUrl = Uri.parse(viewModel.editingTaskData.value!!.coverLetter.logoUrl)
                val uploadUrl = result.get("upload_url").asString
                // A null cached file throws here, so uploadFinished stays unset and the report is
                // fetched again.
                val file = viewModel.saveLogoToCache(logoFileName, logoUrl)!!
                viewModel.uploadLogoFile(uploadUrl, file)
            }
            viewModel.uploadFinished.value = true
        } catch (e: Exception) {
            e.printStackTrace()

            // 發生錯誤時在背景重新取回 ReportTask 物件
            CoroutineLauncher.launch(
                viewModel.viewModelScope,
                DefaultDispatchers.background
            ) {
                GetReportTaskFromApiJob(viewModel).execute()
            }
        }
    }
}
