/*
 * Click handler bound to a list position whose kind picks the behavior. Kind 0 starts the
 * ReportFragment's refresh indicator, gathers the detail ids of the report at that position,
 * passes them with the index to the fragment's callback and dismisses the filter dialog. Any other
 * kind handles a tap on a DashboardPanel TopnListAdapter row: when that row is not already the
 * stored one for its TopnType, it fills the page's detail texts with the row's traffic and share
 * of total usage, then marks the row selected and redraws the list.
 */
package app.report;

import android.view.View;

import com.melberel.melberelCloud.report.ReportFragment;
import com.lorsara.util.pelvato.model.OrganizationReport;

import java.util.ArrayList;

import app.topn.TopnItemClickListener;
import app.databinding.TopnItemBinding;
import app.ui.DashboardPanel;

public final class ReportItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * Constructor order is target, position, kind.
     */
    public ReportItemClickListener(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReportFragment reportFragment = (ReportFragment) this.target;
                int reportIndex = this.position;
                reportFragment.swipeRefresh.setRefreshing(true);
                ArrayList arrayList = new ArrayList();
                // The index is read against the adapter's current list at click time, so a list
                // replaced since binding can yield a different report or
                // IndexOutOfBoundsException.
                for (OrganizationReport.ReportDetail reportDetail : reportFragment.reportAdapter.getCurrentList().get(reportIndex).getDetailList()) {
                    arrayList.add(reportDetail.getId());
                }
                reportFragment.callback.onItemsLoaded(reportIndex, arrayList);
                reportFragment.reportFilter.dialog.dismiss();
                return;
            default:
                DashboardPanel.TopnListAdapter topnListAdapter = (DashboardPanel.TopnListAdapter) this.target;
                int rowIndex = this.position;
                DashboardPanel.ItemClickListener itemClickListener = topnListAdapter.clickListener;
                // Without a click listener the detail texts are left alone, but the selection
                // still moves below.
                if (itemClickListener != null) {
                    TopnItemClickListener clickHandler = (TopnItemClickListener) itemClickListener;
                    DashboardPanel.TopnPagerAdapter topnPagerAdapter = clickHandler.pagerAdapter;
                    DashboardPanel.TopnType topnType = clickHandler.topnType;
                    DashboardPanel.TopnRow[] topnRowArr = clickHandler.rows;
                    TopnItemBinding topnItemBinding = clickHandler.binding;
                    Integer num = topnPagerAdapter.pageIndexes.get(topnType);
                    // Tapping the row already stored for this TopnType in pageIndexes skips the
                    // detail refresh; a new row is stored first.
                    if (num == null || num.intValue() != rowIndex) {
                        topnPagerAdapter.pageIndexes.put(topnType, Integer.valueOf(rowIndex));
                        DashboardPanel.TopnRow topnRow = topnRowArr[rowIndex];
                        long j = 0;
                        // j totals usage over all rows for the percentage: usages 30, 50 and 20
                        // give 100, and the tapped row's 30 is passed with 100 to formatPercent.
                        for (DashboardPanel.TopnRow topnRow2 : topnRowArr) {
                            try {
                                j += topnRow2.usage;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        String formatBytes = DashboardPanel.formatBytes(topnPagerAdapter.panel, topnRow.download);
                        String formatBytes2 = DashboardPanel.formatBytes(topnPagerAdapter.panel, topnRow.upload);
                        String formatBytes3 = DashboardPanel.formatBytes(topnPagerAdapter.panel, topnRow.download + topnRow.upload);
                        topnItemBinding.percentText.setText(DashboardPanel.formatPercent(topnPagerAdapter.panel, topnRow.usage, j));
                        topnItemBinding.totalText.setText(formatBytes3);
                        topnItemBinding.downloadText.setText(formatBytes);
                        topnItemBinding.uploadText.setText(formatBytes2);
                        topnItemBinding.detailLayout.setVisibility(View.VISIBLE);
                        topnPagerAdapter.bindRowItem(topnItemBinding, rowIndex, topnRowArr);
                    }
                }
                topnListAdapter.selectedPosition = rowIndex;
                topnListAdapter.notifyDataSetChanged();
                return;
        }
    }
}
