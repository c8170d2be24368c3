/*
 * Fetches the notification summary in the background and parses the JSON into a
 * NotificationSummary. NotificationListListener casts that result back.
 */
package app.callbacks;

import android.os.Handler;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.lorsara.util.pelvato.model.NotificationSummary;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class NotificationSummaryTask extends EzmAsyncTask {

    public NotificationSummaryTask(Activity_Login activity, Handler handler,
                                   PelvaToTaskResultListener listener) {
        // The activity argument is not kept, and only the handler and listener reach the base
        // task.
        super(handler, listener);
    }

    @Override
    public Object getResult() throws Exception {
        final NotificationSummary summary = EzmGsonUtils.parseJsonResult(
                NotificationSummary.class, EzmUtils.getEzmClient().getNotificationSummary());
        return summary;
    }

    @Override
    public void setFinish() {}
}
