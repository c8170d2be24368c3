/*
 * Background task that fetches the TFA config from the client in EzmUtils.getEzmClient() and
 * parses it into a TfaProfile, the type ProfileResultListener casts to. It sends no request body,
 * does not keep its activity argument, and has an empty setFinish.
 */
package app.listeners;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.melberel.melberelCloud.TFAOverviewActivity;
import com.lorsara.util.pelvato.model.TfaProfile;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class FetchProfileTask extends EzmAsyncTask {

    public FetchProfileTask(TFAOverviewActivity tFAOverviewActivity, Handler handler, PelvaToTaskResultListener resultListener) {
        super(handler, resultListener);
    }

    @Override
    public Object getResult() throws Exception {
        JsonElement jsonData = EzmUtils.getEzmClient().getTfaConfig();
        return EzmGsonUtils.parseJsonResult(TfaProfile.class, jsonData);
    }

    @Override
    public void setFinish() {
    }
}
