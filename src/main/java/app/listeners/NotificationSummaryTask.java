/*
 * Fetches the notification summary and parses it into a NotificationSummary. When finished it
 * clears the activity's handle to itself, which the listeners use to tell whether this request is
 * still pending.
 */
package app.listeners;

import android.os.Handler;

import com.melberel.melberelCloud.OrgListActivity;
import com.lorsara.util.pelvato.model.NotificationSummary;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class NotificationSummaryTask extends EzmAsyncTask {

    public final OrgListActivity activity;

    public NotificationSummaryTask(OrgListActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public void setFinish() {
        // Clearing orgStatTask is what allows OrgListResultListener to call updateOrgCounts.
        activity.orgStatTask = null;
    }

    @Override
    public Object getResult() throws Exception {
        return EzmGsonUtils.parseJsonResult(NotificationSummary.class, EzmUtils.getEzmClient().getNotificationSummary());
    }

}
