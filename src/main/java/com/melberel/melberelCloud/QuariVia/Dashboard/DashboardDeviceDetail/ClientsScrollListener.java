/*
 * Loads the next page of clients as the list scrolls. When no load is running, fewer clients are
 * loaded than the total, and the last visible row is within three of the end, it asks the activity
 * for clients starting at the current item count.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ClientsScrollListener extends RecyclerView.OnScrollListener {
	public final DashboardDeviceDetailActivity_Clients clientsActivity;
	public ClientsScrollListener(DashboardDeviceDetailActivity_Clients clientsActivity) {
		super();
		this.clientsActivity = clientsActivity;
	}
	
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		final int itemCount = clientsActivity.clientsAdapter.getItemCount();
		final int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
		boolean isIdle;
		synchronized (DashboardDeviceDetailActivity_Clients.handler) {
			isIdle = clientsActivity.asyncTask == null;
		}
		// Example: 20 of 50 clients loaded and the last visible position is 17, so 17 + 3 >= 20
		// and loadClients(20) fetches from offset 20.
		if (isIdle && itemCount < clientsActivity.totalClientCount && (lastVisiblePosition + 3) >= itemCount && itemCount < clientsActivity.totalClientCount) {
			clientsActivity.loadClients(itemCount);
		}
	}
}
