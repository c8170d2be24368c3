/*
 * Asks the clients fragment for the next page when the user scrolls down near the end of the
 * loaded list, but only while no load task is pending. Both the pending task and the server total
 * it compares against are kept on the fragment.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ClientsScrollListener extends RecyclerView.OnScrollListener {

    public final DashboardClientsFragment clientsFragment;

    public ClientsScrollListener(DashboardClientsFragment clientsFragment) {
        this.clientsFragment = clientsFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dy > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (layoutManager == null) return;

            boolean idle;
            // The fragment's load callbacks write currentTask under this same lock.
            synchronized (DashboardClientsFragment.syncLock) {
                idle = clientsFragment.currentTask == null;
            }

            // load the next page when the end of the list is near
            if (idle) {
                int itemCount = layoutManager.getItemCount();
                // For example, with 30 of 75 clients loaded and position 27 as the last fully
                // visible item, 27 + 3 >= 30, so loadClients(30) requests the next page.
                if (itemCount < clientsFragment.clientCount && layoutManager.findLastCompletelyVisibleItemPosition() + 3 >= itemCount) {
                    if (itemCount < clientsFragment.clientCount) {
                        clientsFragment.loadClients(itemCount);
                    }
                }
            }
        }
    }
}
