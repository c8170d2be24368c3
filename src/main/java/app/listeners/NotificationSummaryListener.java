/*
 * Receives the notification summary for all organizations, stores it by organization id, and
 * refreshes the per-org counts when the org list request is not also in flight. Failures are only
 * logged.
 */
package app.listeners;

import android.util.Log;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.OrgListActivity;
import com.lorsara.util.pelvato.model.NotificationSummary;

import java.util.HashMap;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class NotificationSummaryListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final OrgListActivity activity;

    public NotificationSummaryListener(OrgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        NotificationSummary summary = (NotificationSummary) result;

        if (summary != null) {
            // Keyed by organization id. If two entries share an id, the later one replaces the
            // earlier.
            HashMap<String, NotificationSummary.OrgSummary> map = new HashMap<>();

            for (NotificationSummary.OrgSummary orgSummary : summary.orgs) {
                map.put(orgSummary.id, orgSummary);
            }

            EzmUtils.setNotificationSummary(map, activity.getBaseContext());

            // The counts are rebuilt here only when no org list task is pending.
            // OrgListResultListener makes the mirror check on orgStatTask, so whichever request
            // lands with the other already cleared triggers the update.
            if (activity.orgListTask == null) {
                activity.updateOrgCounts();
            }

        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        final Exception exception = error.exception;
        // API client errors and other exceptions go to separate log calls. A failure with no
        // exception logs nothing.
        if (exception instanceof ApiClientException) {
            ApiClientException ace = (ApiClientException) exception;
            Log.e("NotificationSummaryListener", "Notification summary request failed", ace);
        } else if (exception != null) {
            String msg = exception.getMessage();
            Log.e("NotificationSummaryListener", "Notification summary request failed: " + msg, exception);
        }
    }

}
