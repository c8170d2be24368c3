/*
 * Turns a View click into one of five actions chosen by kind: opening a month picker for a text
 * field, posting a report-detail change, starting a task load, forwarding a client row action, or
 * recording a network switch toggle. The target, position and payload fields are untyped, and each
 * branch casts them to the classes it expects, so a caller must pair each kind with matching
 * objects or the click throws ClassCastException. Branches 1 and 2 follow one order: flag the
 * activity's result, show loading, start the request, then dismiss the dialog.
 */
package app.dashboard.handlers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.report.PositionRunner
import app.report.ReportDetailDoneListener
import app.report.ReportDetailPostTask
import app.report.TaskDeleteListener
import app.report.TaskLoadTask
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog
import com.melberel.melberelCloud.report.ReportDetailActivity
import com.melberel.melberelCloud.report.TaskActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.ui.ClientTrackerAdapter
import app.ui.NetworkHierarchyAdapter
import app.ui.callback.EventRelay
import notificationsettings.NetworkSubscriptionFragment

class ClickHandler(val target: Any, val position: Int, val payload: Any, val kind: Int) : View.OnClickListener {
    /**
     * Builds a kind-1 handler: the activity becomes target, the Int named listener becomes
     * position, and task becomes payload.
     */
    constructor(activity: ReportDetailActivity, task: String, listener: Int) : this(activity, listener, task, 1)
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val picker = target as CosPickerDialog
                val i = position
                val view1 = payload as TextView
                picker.dialog.setOnKeyListener(BackKeyListener.INSTANCE)
                // The picker offers the eight choices "1" through "8", and show receives the text
                // view's current text.
                val ss = arrayOf<String?>("1", "2", "3", "4", "5", "6", "7", "8")
                val monthPicker = MonthPickerDialog(picker.context, QueueSelectListener(picker, view1, ss, i), ss)
                picker.monthPicker = monthPicker
                monthPicker.show(view1.text.toString())
            }
            1 -> {
                val activity = target as ReportDetailActivity
                val s = payload as String
                val i = position
                val ids = JsonArray()
                ids.add(s)
                val body = JsonObject()
                // For s = "abc" the body becomes {"ids":["abc"],"is_delete_schedule":false}.
                body.add("ids", ids)
                body.addProperty("is_delete_schedule", false)
                val runner = PositionRunner(activity, i, 0)
                activity.setLoading(true)
                val intent: Intent = activity.intent
                // The update flag and RESULT_OK are set before the request finishes,
                // so they stay even if it fails.
                intent.putExtra("PARAM_IS_UPDATE", true)
                activity.setResult(Activity.RESULT_OK, intent)
                val doneListener = ReportDetailDoneListener(activity, runner)
                // The clicked position reaches the completion path only through runner, which
                // doneListener wraps.
                ReportDetailPostTask(activity, activity.handler, doneListener, body)
                activity.regularDialog.dialog.dismiss()
            }
            2 -> {
                val activity = target as TaskActivity
                val i = position
                val s = payload as String
                val intent: Intent = activity.intent
                // Unlike branch 1, the result is set before loading is shown, and
                // TaskDeleteListener receives the clicked position i.
                intent.putExtra("PARAM_IS_UPDATE", true)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.setLoading(true)
                val deleteListener = TaskDeleteListener(activity, i)
                TaskLoadTask(activity, activity.handler, deleteListener, s)
                activity.regularDialog.dialog.dismiss()
            }
            3 -> {
                val adapter = target as ClientTrackerAdapter
                // Read at click time: a row moved by a removal above it is not rebound, so its
                // bind-time position is stale. A row being removed has no position.
                val i = (payload as ClientTrackerAdapter.ClientViewHolder).bindingAdapterPosition
                if (i == RecyclerView.NO_POSITION) return
                val client = adapter.currentList[i]
                val listener = adapter.listener
                // A listener of any other type is ignored, so the click does nothing.
                if (listener is ClientTrackerAdapter.ClientListener) {
                    listener.onItemAction(i, client)
                }
            }
            else -> {
                val v = target as NetworkHierarchyAdapter
                val i = position
                val holder = payload as NetworkHierarchyAdapter.NetworkViewHolder
                // Stores the switch's current checked state at index i of selected, overwriting
                // any earlier value there.
                v.selected.set(i, holder.enableSwitch.isChecked)
                // Requires the adapter's listener to be an EventRelay whose target is a
                // NetworkSubscriptionFragment; marking it changed and showing save lets the user
                // keep the edit.
                val fragment = (v.listener as EventRelay).target as NetworkSubscriptionFragment
                fragment.changed = true
                fragment.hostActivity.setSaveVisible(true)
            }
        }
    }
}
