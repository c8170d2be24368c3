/*
 * Asks a log tab for its next page while the user scrolls down near the end of the list, passing
 * the current row count as the offset.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LogScrollListener extends RecyclerView.OnScrollListener {
    public final LogListFragment fragment;

    public LogScrollListener(LogListFragment logListFragment) {
        this.fragment = logListFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls and horizontal-only scrolls (dy <= 0) never page.
        if (dy <= 0) {
            return;
        }
        // The list must use a LinearLayoutManager, or this cast throws ClassCastException; a null
        // manager skips paging.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            LogListFragment.LogLoadCallback logLoadCallback = fragment.loadCallback;
            if (logLoadCallback != null && logLoadCallback.isNotLoading(fragment.eventsType)) {
                // For example, with 20 of 57 rows held and row 17 fully visible, 17 + 3 >= 20, so
                // loadMoreLogs is asked for offset 20. Nothing is asked while a load is recorded,
                // or once 57 rows are held.
                int itemCount = linearLayoutManager.getItemCount();
                // load the next page when fewer than all logs are shown and the end is near
                if (itemCount < this.fragment.totalCount && linearLayoutManager.findLastCompletelyVisibleItemPosition() + 3 >= itemCount) {
                    fragment.loadCallback.loadMoreLogs(fragment.eventsType, itemCount);
                }
            }
        }
    }
}
