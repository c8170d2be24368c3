/*
 * Background task whose getResult calls deleteUser(true) on the API client and returns the reply,
 * converted with getAsJsonObject, to the listener. The activity argument is not kept.
 */
package app.account.tasks;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class ProfileFetchTask extends EzmAsyncTask {

    public ProfileFetchTask(UserProfileActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener resultListener) {
        super(handler, resultListener);
    }

    @Override
    public void setFinish() {

    }

    @Override
    public Object getResult() throws Exception {
        FalconApi ezmApi = EzmUtils.getEzmClient();
        return ezmApi.deleteUser(true).getAsJsonObject();
    }
}
