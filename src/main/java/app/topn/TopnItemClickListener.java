package app.topn;

import app.databinding.TopnItemBinding;
import app.ui.DashboardPanel;

/**
 * What a row click on one top-N page needs: the pager that shows the page, the page's type, its
 * rows and the page's views. ReportItemClickListener does the work.
 */
public final class TopnItemClickListener implements DashboardPanel.ItemClickListener {
    public final DashboardPanel.TopnPagerAdapter pagerAdapter;
    public final DashboardPanel.TopnType topnType;
    public final DashboardPanel.TopnRow[] rows;
    public final TopnItemBinding binding;

    public TopnItemClickListener(DashboardPanel.TopnPagerAdapter pagerAdapter, DashboardPanel.TopnType topnType,
                                 DashboardPanel.TopnRow[] rows, TopnItemBinding binding) {
        this.pagerAdapter = pagerAdapter;
        this.topnType = topnType;
        this.rows = rows;
        this.binding = binding;
    }
}
