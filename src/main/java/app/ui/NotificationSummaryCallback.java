/*
 * Handles the result of the notification summary request made for a UserProfilePresenter. Both
 * outcomes first remove the "notification" entry from the owner's runningTasks while holding that
 * collection's lock. A success stores the summaries keyed by organization id and clears the
 * loading flag. It then asks the top activity, if there is one, to run an ActivityUiRunnable on
 * its UI thread. A failure is logged and also clears the loading flag.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.EzmApplication;
import com.lorsara.util.pelvato.model.NotificationSummary;

import app.callbacks.ActivityUiRunnable;

import java.util.HashMap;
import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

// Notification summary callback
public class NotificationSummaryCallback implements EzmAsyncTask.PelvaToTaskResultListener {
    
    public final UserProfilePresenter owner;
    
    public NotificationSummaryCallback(UserProfilePresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object result) {
        NotificationSummary notificationSummary = (NotificationSummary) result;
        synchronized (owner.runningTasks){
            owner.runningTasks.remove("notification");
        }
        // On a null result only the running-task entry is removed, and the stored summary and
        // loading flag are left as they were.
        if(notificationSummary != null){
            HashMap<String,NotificationSummary.OrgSummary> orgSummaries = new HashMap<>();
            for(NotificationSummary.OrgSummary org : notificationSummary.orgs){
                // Entries are keyed by org id, so when an id repeats, the last org in the list
                // wins.
                orgSummaries.put(org.id, org);
            }
            config.SdkConfigHolder.init(owner.context);
            EzmUtils.setNotificationSummary(orgSummaries, owner.context);
            EzmUtils.setNotificationLoading(false);
            // With no top activity the summary is still stored, but no UI runnable is posted.
            Activity activity = EzmApplication.getTopActivity();
            if(activity != null){
                activity.runOnUiThread(new ActivityUiRunnable(activity, 2));
            }
        }
    }
    
    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        synchronized (owner.runningTasks){
            owner.runningTasks.remove("notification");
        }
        Exception exception = error.exception;
        if (exception instanceof ApiClientException){
            ApiClientException apiException = (ApiClientException) exception;
            Objects.requireNonNull(apiException);
            Log.e("NotificationSummaryCallback", "Notification summary request failed", apiException);

        }else if (exception != null){
            String message = exception.getMessage();
            Log.e("NotificationSummaryCallback", "Notification summary request failed: " + message, exception);

        }
        EzmUtils.setNotificationLoading(false);
    }
}
