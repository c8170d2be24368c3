package notificationsettings;

import com.melberel.melberelCloud.Notification.NotificationSettingActivity;
import com.lorsara.util.pelvato.model.NotificationSettingProfile;

import my.util.EzmAsyncTask;

/**
 * Applies the loaded settings to both tabs; a failure is applied as a null profile, which shows
 * the failure dialog.
 */
public class NotificationTaskListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final NotificationSettingActivity activity;

    public NotificationTaskListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        NotificationSettingActivity.ezmTask = null;
        activity.setLoading(false);
        // Posted through the pager, so the profile is applied once the pager has made both tabs' views.
        activity.pager.post(() -> NotificationSettingActivity.applyProfile(activity, (NotificationSettingProfile) result));
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        NotificationSettingActivity.ezmTask = null;
        activity.setLoading(false);
        NotificationSettingActivity.applyProfile(activity, null);
    }
}
