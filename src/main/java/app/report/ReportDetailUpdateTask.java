/*
 * Background task that asks the Ezm client to send report email for the activity's orgId with the
 * given key and ids, returning the reply as a JsonObject.
 */
package app.report;

import android.os.Handler;

import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.google.gson.JsonArray;

import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class ReportDetailUpdateTask extends EzmAsyncTask {
    public final ReportDetailActivity activity;
    public final List ids;
    public final String key;

    public ReportDetailUpdateTask(ReportDetailActivity activity, Handler handler,
            EzmAsyncTask.PelvaToTaskResultListener listener, List<String> ids, String key) {
        super(handler, listener);
        this.activity = activity;
        this.ids = ids;
        this.key = key;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        // ids are copied into a Gson JsonArray in list order; an empty list sends an empty array
        // and duplicates are kept.
        JsonArray idArray = new JsonArray();
        for (String id : (List<String>) ids) {
            idArray.add(id);
        }
        return EzmUtils.getEzmClient().sendReportEmail(activity.orgId, key, idArray).getAsJsonObject();
    }
}
