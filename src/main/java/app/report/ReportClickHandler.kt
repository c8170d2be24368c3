/*
 * Handles clicks on the report screens, with the integer type choosing the action. Types 0 and 1
 * read a choice from tagged image views in a bottom sheet. They copy it into the view model's
 * editing task only when it differs from the saved task, then close the sheet. Type 2 and every
 * other value open a delete confirmation dialog for a report row or a task row; its confirm button
 * runs a ClickHandler built from the row's id and adapter position.
 */
package app.report

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.melberel.melberelCloud.report.ReportDetailActivity
import com.melberel.melberelCloud.report.TaskActivity
import com.melberel.melberelCloud.report.TaskDetailActivity
import com.melberel.pelvato.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorsara.util.pelvato.model.OrganizationReport
import com.lorsara.util.pelvato.model.ReportTask
import app.dashboard.handlers.ClickHandler
import app.dialog.RegularDialog
import app.ui.ReportDetailAdapter
import app.ui.ReportTaskAdapter

/**
 * The three Any? fields are cast differently per type, so each caller must pass the owner, target
 * and item types that the matching branch expects.
 */
class ReportClickHandler(
    @JvmField val owner: Any?,
    @JvmField val target: Any?,
    @JvmField val item: Any?,
    @JvmField val type: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (type) {
            // Apply the dashboard period picked in the bottom sheet
            0 -> {
                val activity = owner as TaskDetailActivity
                val views = target as List<ImageView>
                val bottomSheet = item as BottomSheetDialog
                val viewModel = activity.mViewModel
                // The tag of the visible image is the chosen period; the String cast needs at
                // least one image to be visible.
                val correctOne = views.firstOrNull { it.isVisible }?.tag as String
                // The choice is compared against the saved task, not the editing copy, so picking
                // the current period only closes the sheet.
                if (correctOne != viewModel.reportTask.value!!.configuration.dashboardPeriod) {
                    viewModel.showLoading()
                    viewModel._editingTask.value!!.configuration.dashboardPeriod = correctOne
                    // Assigning the mutated object back sets a new value on _editingTask; changing
                    // the field alone sets none.
                    viewModel._editingTask.value = viewModel._editingTask.value
                }
                bottomSheet.dismiss()
            }
            // Apply the cover letter style picked in the bottom sheet
            1 -> {
                val activity = owner as TaskDetailActivity
                val imageView = target as ImageView
                val bottomSheet = item as BottomSheetDialog
                val viewModel = activity.mViewModel
                val style = imageView.tag as String
                // As in type 0, only a style that differs from the saved cover letter starts
                // loading and edits the task.
                if (style != viewModel.reportTask.value!!.coverLetter.style) {
                    viewModel.showLoading()
                    viewModel._editingTask.value!!.coverLetter.style = style
                    viewModel._editingTask.value = viewModel._editingTask.value
                }
                bottomSheet.dismiss()
            }
            // Ask before deleting a report
            2 -> {
                val viewHolder = owner as ReportDetailAdapter.ReportViewHolder
                val listener = target as ReportDetailAdapter.ReportActionListener
                val reportDetail = item as OrganizationReport.ReportDetail
                val position = viewHolder.adapterPosition
                val fileName = reportDetail.fileName
                val reportId = reportDetail.id
                // The listener is expected to be the activity itself, which supplies the strings
                // and holds the dialog.
                val activity = listener as ReportDetailActivity
                val title = activity.getString(R.string.Delete)
                val message = activity.getString(R.string.DeleteReportAlertMessage)
                val dialog = RegularDialog(
                    activity, title, message, activity.getString(R.string.Delete),
                    ClickHandler(activity, reportId, position), activity.getString(R.string.Cancel)
                )
                // The dialog is kept on the activity and shown through that reference.
                activity.regularDialog = dialog
                dialog.setPositiveTextColor(R.color.redPrimary)
                activity.regularDialog?.dialog?.show()
            }
            // Ask before removing a task
            else -> {
                val reportTaskViewHolder = owner as ReportTaskAdapter.ReportTaskViewHolder
                val reportTaskCallback = target as ReportTaskAdapter.ReportTaskCallback
                val task = item as ReportTask
                val position = reportTaskViewHolder.adapterPosition
                val reportId = task.id
                // As in type 2, the callback must be the hosting TaskActivity.
                val activity = reportTaskCallback as TaskActivity
                val title = activity.getString(R.string.Delete)
                val message = activity.getString(R.string.RemoveTaskAlertMessage)
                val dialog = RegularDialog(
                    activity, title, message, activity.getString(R.string.Delete),
                    ClickHandler(activity, position, reportId, 2), activity.getString(R.string.Cancel)
                )
                activity.regularDialog = dialog
                dialog.setPositiveTextColor(R.color.redPrimary)
                activity.regularDialog?.dialog?.show()
            }
        }
    }
}
