/*
 * Fetches the notification summary as JSON from EzmUtils.getEzmClient() and parses it into a
 * NotificationSummary. That object is the result of an EzmAsyncTask built with the given handler
 * and result listener.
 */
package app.ui;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.lorsara.util.pelvato.model.NotificationSummary;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class NotificationSummaryTask extends EzmAsyncTask {

    public NotificationSummaryTask(UserProfilePresenter context, Handler h, EzmAsyncTask.PelvaToTaskResultListener resultListener) {
        super(h, resultListener);
    }

    @Override
    public Object getResult() throws Exception {
        JsonElement json = EzmUtils.getEzmClient().getNotificationSummary();
        NotificationSummary result = (NotificationSummary) EzmGsonUtils.parseJsonResult(NotificationSummary.class, json);
        return result;
    }

    @Override
    public void setFinish() {

    }
}
