/*
 * Background task whose getResult calls deleteSupportTicket on the API client and returns the raw
 * reply to the listener. The activity argument is not kept, and setFinish does nothing.
 */
package app.account.tasks;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.UserProfile.PassCodeActivity;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class PassCodeRequestTask extends EzmAsyncTask {

    public PassCodeRequestTask(PassCodeActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener resultListener) {
        super(handler, resultListener);
    }

    @Override
    public void setFinish() {

    }

    @Override
    public Object getResult() throws Exception {
        FalconApi api = EzmUtils.getEzmClient();
        return api.deleteSupportTicket();
    }
}
