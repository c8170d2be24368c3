/*
 * Background task that sends the given JSON body as an update to the activity's organization
 * report and parses the reply into an OrganizationReport. The field holds the caller's body
 * object, so edits made to it after construction and before getResult runs are part of the
 * request.
 */
package app.report;

import android.os.Handler;

import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.OrganizationReport;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class ReportDetailPostTask extends EzmAsyncTask {
    public final ReportDetailActivity activity;
    public final JsonObject body;

    public ReportDetailPostTask(ReportDetailActivity activity, Handler handler,
            EzmAsyncTask.PelvaToTaskResultListener listener, JsonObject body) {
        super(handler, listener);
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        return EzmGsonUtils.parseJsonResult(OrganizationReport.class,
                EzmUtils.getEzmClient().updateOrganizationReport(activity.orgId, body));
    }
}
