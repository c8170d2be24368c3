/*
 * Click listener on the report detail screen. Type 0 opens the task detail screen for the current
 * task, and any other type dismisses the helper's dialog.
 */
package app.report;

import android.content.Intent;
import android.view.View;

import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.melberel.melberelCloud.report.TaskDetailActivity;
import com.google.gson.Gson;

public final class ReportButtonClickListener implements View.OnClickListener {
    public final int type;
    public final ReportDetailActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Intent intent = new Intent(activity, TaskDetailActivity.class);
                intent.putExtra("PARAM_ORG_ID", activity.orgId);
                intent.putExtra("PARAM_IS_ADMIN", activity.isAdmin);
                // The task crosses to the next screen as Gson JSON text under PARAM_TASK_DATA
                // rather than as an object.
                String reportDetail = new Gson().toJson(activity.task);
                intent.putExtra("PARAM_TASK_DATA", reportDetail);
                // Request code 1000 marks the result when the task screen returns to this
                // activity.
                activity.startActivityForResult(intent, 1000);
                break;
            }
            default: {
                this.activity.helper.dialog.dismiss();
                break;
            }
        }
    }

    public ReportButtonClickListener(ReportDetailActivity reportDetailActivity,
                                     int i) {
        this.type = i;
        this.activity = reportDetailActivity;
    }
}
