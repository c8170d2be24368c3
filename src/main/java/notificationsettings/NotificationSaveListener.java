package notificationsettings;

import com.melberel.melberelCloud.Notification.NotificationSettingActivity;
import com.melberel.pelvato.R;

import app.dialog.RegularDialog;

import my.util.EzmAsyncTask;

/**
 * A saved profile closes the settings screen; a failed save keeps the edits and says so.
 */
public class NotificationSaveListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final NotificationSettingActivity activity;

    public NotificationSaveListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        NotificationSettingActivity.ezmTask = null;
        activity.setLoading(false);
        activity.setSaveVisible(false);
        activity.finish();
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        NotificationSettingActivity.ezmTask = null;
        activity.setLoading(false);
        new RegularDialog(activity, activity.getString(R.string.OperationFailTitle),
                activity.getString(R.string.OperationFailMessage), activity.getString(R.string.OK)).dialog.show();
    }
}
