/*
 * Task listener that, on success, casts the result to OrganizationReport (another type throws
 * ClassCastException) and posts onDone; both outcomes clear the activity's loading state.
 */
package app.report;

import android.os.Handler;

import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.lorsara.util.pelvato.model.OrganizationReport;

import my.util.EzmAsyncTask;

public class ReportDetailDoneListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final ReportDetailActivity activity;
    public final Runnable onDone;

    public ReportDetailDoneListener(ReportDetailActivity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
        activity.setLoading(false);
    }

    @Override
    public void onSuccess(final Object result) {
        final OrganizationReport cloudReport = (OrganizationReport) result;
        // new Handler() binds to the current thread's Looper, so onDone runs later on that thread
        // instead of inline.
        new Handler().post(onDone);

        activity.setLoading(false);
    }
}
