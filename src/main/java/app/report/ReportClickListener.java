/*
 * Click handler whose action is set by kind at construction: kind 0 calls the owning
 * ReportFragment's retry callback, and any other kind dismisses the fragment's report filter
 * dialog.
 */
package app.report;

import android.view.View;

import com.melberel.melberelCloud.report.ReportFragment;

public final class ReportClickListener implements View.OnClickListener {
    public final int kind;
    public final ReportFragment owner;

    public ReportClickListener(ReportFragment reportFragment, int i) {
        this.kind = i;
        this.owner = reportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.callback.onRetry();
                return;
            default:
                this.owner.reportFilter.dialog.dismiss();
                return;
        }
    }
}
