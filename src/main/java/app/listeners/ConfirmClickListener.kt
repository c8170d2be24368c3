package app.listeners

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.melberel.melberelCloud.OrgListActivity
import com.melberel.melberelCloud.report.TaskDetailActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shawnlin.numberpicker.NumberPicker

/**
 * The meaning of owner, source, extra and targetView depends on type. 0 creates an organization,
 * and any other value updates a schedule.
 */
class ConfirmClickListener(val owner: Any?,val source: Any?,val extra:Any?,val targetView: View,val dialog: BottomSheetDialog,val type: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val activity = owner as OrgListActivity
                val edtOrgName = source as EditText
                val tvPlan = extra as TextView
                val tvTime = targetView as TextView
                // Values are read from the views before the dialog is dismissed.
                val orgName = edtOrgName.editableText.toString().trim()
                val planValue: String = tvPlan.text.toString()
                val timeZone = activity.timezoneUtil.convertDisplay(tvTime.text.toString()).id
                dialog.dismiss()
                activity.presenter.setLoading(true)
                CreateOrgTask(activity, OrgListActivity.mainHandler,OrgConfigListener(activity,planValue, timeZone), orgName, planValue, timeZone)

            }
            else -> {
                val radioGroup = owner as RadioGroup
                val taskDetailActivity = source as TaskDetailActivity
                val tvList = extra as List<*>
                val npShowTime = targetView as NumberPicker
                // A radio button must be checked, otherwise the lookup yields null and the
                // assignment fails.
                val choose: RadioButton = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)!!
                val ruleType = choose.tag as String
                // A "once" rule has no interval, so unit and count are passed as null.
                if (ruleType == "once")
                    taskDetailActivity.mViewModel.updateSchedule(ruleType,null,null)
                else {
                    // The selected unit is the one whose background is set
                    val unit = tvList.firstOrNull { (it as TextView).background != null }!!
                    val unitValue = (unit as TextView).tag as String
                    val intUnitValue: Int= unitValue.toInt()
                    taskDetailActivity.mViewModel.updateSchedule(ruleType,intUnitValue,npShowTime.value)

                }
                taskDetailActivity.showSchedule()
                dialog.dismiss()
            }
        }
        return
    }
}
