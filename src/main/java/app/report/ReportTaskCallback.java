/*
 * Host callbacks for report tasks: loading state, loaded item count and keys, report selection,
 * dismiss, refresh and retry, plus an org network admin check.
 */
package app.report;

import com.lorsara.util.pelvato.model.OrganizationReport;
import com.lorsara.util.pelvato.model.ReportTask;

import java.util.List;

public interface ReportTaskCallback {
    void setLoading(boolean isLoading);
    void onItemsLoaded(int total, List<String> keys);
    void onReportSelected(OrganizationReport.Report data, boolean isGenerated, ReportTask task);
    void onDismiss();
    boolean isOrgNetworkAdmin();
    void onRefresh();
    void onRetry();
}
