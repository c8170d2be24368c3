/*
 * Listener for a reload of the organization's reports: on success it finds the report whose id
 * equals the activity's reportId and shows its title and detail list, then on either outcome
 * constructs a ReportDetailFetchTask paired with a ScheduleRefreshListener.
 */
package app.report;

import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.lorsara.util.pelvato.model.OrganizationReport;

import my.util.EzmAsyncTask;

public class ReportDetailReloadListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final ReportDetailActivity activity;

    public ReportDetailReloadListener(ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
        // Reload the report schedules
        ScheduleRefreshListener refreshListener = new ScheduleRefreshListener(activity);
        new ReportDetailFetchTask(activity, activity.handler, refreshListener);
    }

    @Override
    public void onSuccess(Object result) {
        OrganizationReport cloudReport = (OrganizationReport) result;
        // Only the first report with a matching id is applied; if none matches, the title and list
        // stay unchanged, and a null report id throws NullPointerException.
        for (OrganizationReport.Report report : cloudReport.getReportList()) {
            if (report.getId().equals(activity.reportId)) {
                activity.tv_title.setText(report.getTitle());
                activity.updateReportList(report.getDetailList());
                break;
            }
        }
        // Reload the report schedules
        ScheduleRefreshListener refreshListener = new ScheduleRefreshListener(activity);
        new ReportDetailFetchTask(activity, activity.handler, refreshListener);
    }
}
