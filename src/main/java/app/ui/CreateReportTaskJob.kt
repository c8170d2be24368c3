package app.ui

import android.net.Uri
import com.lorsara.util.pelvato.model.ReportTask
import my.util.EzmUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates the task on the server, then uploads the logo if the response carries an upload_url.
 */
class CreateReportTaskJob(private val viewModel: TaskDetailViewModel, private val task: ReportTask) {
    suspend operator fun invoke() {
        viewModel.setProgressVisible(true)
        try {
            // The task is sent with logoUrl null, and the field stays null afterwards. The local
            // URI is kept to read the image.
            val _logoUrl = task.coverLetter.logoUrl
            task.coverLetter.logoUrl = null
            val jsonObject = withContext(Dispatchers.IO) { EzmUtils.getEzmClient().createSchedule(viewModel.orgId, task).asJsonObject }
            println(jsonObject.toString())
            // 1 check for an upload link
            if (jsonObject.has("upload_url")) {
                // 2 get logo file and upload link
                val name = viewModel.reportTask.value!!.coverLetter.logoFileName
                val uri = Uri.parse(_logoUrl)
                val uploadUrl = jsonObject.get("upload_url").asString
                // 3 save logo
                val uploadFile = TaskDetailViewModel.saveLogoToCache(viewModel, name, uri)
                // 4 upload image to cloud
                TaskDetailViewModel.uploadLogoFile(viewModel, uploadUrl, uploadFile!!)
            }
            // Reached only when every step succeeded; errors hide the progress and report false.
            viewModel._uploadFinished.setValue(true)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.setProgressVisible(false)
            viewModel._uploadFinished.setValue(false)
        }
    }
}
