package app.ssid;

import android.os.Handler;
import android.os.Looper;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class SsidRequestTask extends EzmAsyncTask {
    public final CreateSSIDActivity activity;
    public final String ssidId;

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        // Runs off the main thread. The splash template response is handed to a runnable posted on
        // the main looper, and its string form is also returned as the task result.
        FalconApi ezmClient = EzmUtils.getEzmClient();
        CreateSSIDActivity createSSIDActivity = this.activity;
        com.google.gson.i_2 response = ezmClient.listSsidSplashTemplates(createSSIDActivity.orgId, createSSIDActivity.hvId, createSSIDActivity.networkId, this.ssidId);
        Handler handler = new Handler(Looper.getMainLooper());
        String str = this.ssidId;
        // Posting to the main looper keeps the follow-up work off the background thread.
        handler.post(new androidx.emoji2.text.f_2(this, str, response, 2));
        return response.toString();
    }

    public SsidRequestTask(CreateSSIDActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener, String ssidId) {
        super(handler, listener);
        this.activity = activity;
        this.ssidId = ssidId;
    }
}
