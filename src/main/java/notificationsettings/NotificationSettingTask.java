package notificationsettings;

import android.os.Handler;

import com.melberel.melberelCloud.Notification.NotificationSettingActivity;
import com.lorsara.util.pelvato.model.NotificationSettingProfile;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Without a profile it loads the user's notification settings; with one it saves that profile.
 */
public class NotificationSettingTask extends EzmAsyncTask {
    public final NotificationSettingProfile profile;

    public NotificationSettingTask(NotificationSettingActivity activity, Handler handler, PelvaToTaskResultListener listener) {
        this(activity, handler, listener, null);
    }

    public NotificationSettingTask(NotificationSettingActivity activity, Handler handler, PelvaToTaskResultListener listener, NotificationSettingProfile profile) {
        super(handler, listener);
        this.profile = profile;
    }

    @Override
    public Object getResult() throws Exception {
        if (profile == null) {
            return EzmGsonUtils.parseJsonResult(NotificationSettingProfile.class, EzmUtils.getEzmClient().getNotificationSettings());
        }
        return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().updateNotificationSettings(profile));
    }

    @Override
    public void setFinish() {
    }
}
