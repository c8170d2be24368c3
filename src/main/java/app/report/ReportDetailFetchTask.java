/*
 * Background task whose getResult returns the Ezm client's schedule list for the activity's orgId
 * without parsing; ScheduleRefreshListener reads that reply as JSON holding a schedules array.
 */
package app.report;

import android.os.Handler;

import com.melberel.melberelCloud.report.ReportDetailActivity;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class ReportDetailFetchTask extends EzmAsyncTask {
    public final ReportDetailActivity activity;

    public ReportDetailFetchTask(ReportDetailActivity activity, Handler handler,
            EzmAsyncTask.PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        return EzmUtils.getEzmClient().listSchedules(activity.orgId);
    }
}
