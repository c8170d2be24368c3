/*
 * Receives the notification summary fetch. On success it stores the per-organisation unread counts
 * and refreshes the front screen. On both paths it removes the "notification" entry from the
 * activity's running tasks.
 */
package app.callbacks;

import android.app.Activity;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.lorsara.util.pelvato.model.NotificationSummary;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

import com.melberel.melberelCloud.NotificationData.NotificationProfile_store;
import com.melberel.melberelCloud.NotificationData.OrgNotificationProfile;

public class NotificationListListener
        implements EzmAsyncTask.PelvaToTaskResultListener {
    public final Activity_Login login;

    public NotificationListListener(Activity_Login login) {
        this.login = login;
    }

    @Override
    public void onSuccess(Object result) {
        NotificationSummary summary = (NotificationSummary)result;
        // The map is locked for the removal because other code may touch it at the same time; both
        // paths remove the key before any other work.
        synchronized(login.runningTasks) {
            login.runningTasks.remove("notification");
        }

        // A null summary skips every update, including clearing the loading flag.
        if (summary != null) {
            // Keyed by organisation id, so for duplicate ids the last entry in the list wins.
            HashMap<String, NotificationSummary.OrgSummary> set = new HashMap<>();
            Iterator iterator = summary.orgs.iterator();

            while(iterator.hasNext()) {
                NotificationSummary.OrgSummary orgSummary = (NotificationSummary.OrgSummary) iterator.next();
                set.put(orgSummary.id, orgSummary);
            }

            // The store is initialised before it is cleared and refilled, and the old rows are
            // removed so organisations missing from this summary do not keep old counts.
            NotificationProfile_store.init(login.getBaseContext());
            // The org rows of the unread badges start from the summary's counts.
            NotificationProfile_store.clearAllorgInfo(login);
            for (NotificationSummary.OrgSummary orgSummary : summary.orgs) {
                // A null unread count is stored as 0, and each row is tied to the current sign-in
                // account.
                NotificationProfile_store.addOrgInfo(login, new OrgNotificationProfile(orgSummary.id, orgSummary.name,
                        orgSummary.unread_count == null ? 0 : orgSummary.unread_count, EzmUtils.getDatabaseSigninAccount(login)));
            }
            EzmUtils.setNotificationSummary(set, this.login);
            EzmUtils.setNotificationLoading(false);
            // There may be no activity in front, and then only the stored data changes.
            Activity topActivity = EzmApplication.getTopActivity();
            if (topActivity != null) {
                topActivity.runOnUiThread(new ActivityUiRunnable(topActivity, 0));
            }

        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        synchronized(login.runningTasks) {
            login.runningTasks.remove("notification");
        }

        Exception error1 = error.exception;
        if (error1 instanceof ApiClientException) {
            Objects.requireNonNull((ApiClientException) error1);
        } else if (error1 != null) {
            error1.getMessage();
        }

        // On failure the loading flag is cleared, but the stored counts are kept.
        EzmUtils.setNotificationLoading(false);
    }
}
