package app.ssid;

import android.os.Handler;
import android.os.Looper;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
        JsonElement response = ezmClient.listSsidSplashTemplates(activity.orgId, activity.hvId, activity.networkId, this.ssidId);
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper keeps the follow-up work off the background thread. A POST
        // refused with 409 means the SSID already has a "Saved Page" template, so that one is
        // patched with the page instead; without one, loading ends.
        handler.post(() -> {
            JsonArray templates = response.getAsJsonObject().getAsJsonArray("templates");
            for (JsonElement element : templates) {
                JsonObject template = element.getAsJsonObject();
                if (template.has("style") && "Saved Page".equals(template.get("style").getAsString())) {
                    activity.templateManager.patchTemplate(ssidId, template.get("id").getAsString(), "Saved Page", activity.templateHtml);
                    return;
                }
            }
            activity.setLoading(false);
        });
        return response.toString();
    }

    public SsidRequestTask(CreateSSIDActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener, String ssidId) {
        super(handler, listener);
        this.activity = activity;
        this.ssidId = ssidId;
    }
}
