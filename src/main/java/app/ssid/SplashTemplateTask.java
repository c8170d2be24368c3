/*
 * Background task for the clone screen that fetches splash page templates for the ids held by the
 * activity and picks one of the requested type. It keeps only templates of that type, then looks
 * for the first one with the "Saved Page" style. Follow-up work goes to the main thread: a found
 * template is posted through ActionRunnable kind 0, templates without a saved page go to
 * DispatchRunnable, and no templates at all hides loading. The raw response text is returned as
 * the task result.
 */
package app.ssid;

import android.os.Handler;
import android.os.Looper;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CloneSSIDActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.SplashPageTemplate;

import app.dispatch.DispatchRunnable;
import pelvato.api.FalconApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class SplashTemplateTask extends EzmAsyncTask {
    public final CloneSSIDActivity activity;
    public final String templateType;

    /**
     * templateType is the only type kept; templates of any other type are skipped.
     */
    public SplashTemplateTask(CloneSSIDActivity activity, Handler handler, PelvaToTaskResultListener resultListener, String templateType) {
        super(handler, resultListener);
        this.activity = activity;
        this.templateType = templateType;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        // The UI follow-ups below are posted to the main looper, so they run on the main thread
        // whichever thread calls getResult.
        FalconApi api = EzmUtils.getEzmClient();
        JsonElement result = api.listSsidSplashTemplates(this.activity.orgId, this.activity.hvId, this.activity.networkId,
                this.activity.facebookWifiId);
        // The response must be an object holding a "templates" array. Otherwise an exception
        // leaves getResult, which declares throws Exception.
        JsonArray array = result.getAsJsonObject().getAsJsonArray("templates");
        // Group the templates of the selected type
        Map<String, List<SplashPageTemplate>> resultMap = new HashMap<>();
        for (int i = 0; i < array.size(); i++) {
            JsonObject json = array.get(i).getAsJsonObject();
            String type = json.get("type").getAsString();
            if (this.templateType.equals(type)) {
                List<SplashPageTemplate> list;
                // Only one type passes the filter, so the map ends with at most one key. The first
                // match creates the list and later matches append to it. Types [A, B, A] with
                // templateType A give {A: [first, third]}.
                if (resultMap.containsKey(type) && resultMap.get(type) != null) {
                    list = resultMap.get(type);
                } else {
                    list = new ArrayList<>();
                    resultMap.put(type, list);
                }
                if (list != null) {
                    // Each entry is parsed again from its JSON text into a SplashPageTemplate.
                    list.add(new Gson().fromJson(json.toString(), SplashPageTemplate.class));
                }
            }
        }
        // This is null when nothing matched; the empty list put in its place lets the check below
        // skip a null test.
        List<SplashPageTemplate> templates = resultMap.get(this.templateType);
        if (templates == null) {
            templates = new ArrayList<>();
        }
        if (!templates.isEmpty()) {
            // Find the first template saved with the "Saved Page" style
            String s = "";
            // The server's array order is kept, so the earliest "Saved Page" template wins.
            for (SplashPageTemplate template : templates) {
                String style = template.style;
                if (style != null && style.equals("Saved Page")) {
                    s = template.template;
                    break;
                }
            }
            // A matching template whose text is empty counts the same as finding no saved page.
            if (!"".equals(s)) {
                // The type and the found text go to ActionRunnable kind 0, which posts the
                // template back under "Saved Page".
                new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, this.templateType, s, 0));
            } else {
                // There are templates of this type, but none is a saved page with text, so
                // DispatchRunnable takes over.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 20));
            }
        } else {
            // No template of the selected type at all: there is nothing to apply, so loading ends and
            // the clone screen closes.
            new Handler(Looper.getMainLooper()).post(() -> CloneSSIDActivity.hideLoadingAfterDelay(activity));
        }
        // The whole response is returned as text, whichever branch ran above.
        return result.toString();
    }
}
