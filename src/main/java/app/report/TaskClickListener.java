/*
 * Click handler for TaskActivity whose kind picks the action: kind 0 acts as the back button, kind
 * 1 opens the sort helper with the current sort mode and direction, and any other kind dismisses
 * the helper's dialog.
 */
package app.report;

import android.view.View;

import com.melberel.melberelCloud.report.TaskActivity;

public final class TaskClickListener implements View.OnClickListener {
    public final int kind;
    public final TaskActivity activity;

    public TaskClickListener(TaskActivity taskActivity, int i) {
        this.kind = i;
        this.activity = taskActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                activity.helper.show(activity.sortMode, activity.sortAscending);
                return;
            default:
                this.activity.helper.dialog.dismiss();
                return;
        }
    }
}
