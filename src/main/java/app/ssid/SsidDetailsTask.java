/*
 * Background task for the clone screen that fetches the SSID profile for the ids held by the
 * activity. It parses the profile into SsidDetails and returns that as the task result, the type
 * CloneSsidResultListener's onSuccess casts to.
 */
package app.ssid;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CloneSSIDActivity;
import com.lorsara.util.pelvato.model.SsidDetails;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class SsidDetailsTask extends EzmAsyncTask {
    public final CloneSSIDActivity activity;

    public SsidDetailsTask(CloneSSIDActivity activity, Handler handler, PelvaToTaskResultListener resultListener) {
        super(handler, resultListener);
        this.activity = activity;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi api = EzmUtils.getEzmClient();
        // parseJsonResult turns the JSON returned by getSsidProfile into an SsidDetails object.
        return EzmGsonUtils.parseJsonResult(SsidDetails.class,
                api.getSsidProfile(this.activity.orgId, this.activity.hvId,
                        this.activity.networkId, this.activity.facebookAuthId));
    }
}
