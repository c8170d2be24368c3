/*
 * Background task that fetches the reports of the activity's orgId and parses the reply into an
 * OrganizationReport, the type ReportDetailReloadListener casts its result to; setFinish does
 * nothing.
 */
package app.report;

import android.os.Handler;

import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.lorsara.util.pelvato.model.OrganizationReport;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class ReportDetailLoadTask extends EzmAsyncTask {
    public final ReportDetailActivity activity;

    public ReportDetailLoadTask(ReportDetailActivity activity, Handler handler,
            EzmAsyncTask.PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public Object getResult() throws Exception {
        return EzmGsonUtils.parseJsonResult(OrganizationReport.class,
                EzmUtils.getEzmClient().listReports(activity.orgId));
    }

    @Override
    public void setFinish() {
    }
}
