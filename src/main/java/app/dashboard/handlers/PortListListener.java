/*
 * Takes the result of a port trunk list fetch for a switch detail screen. It copies the fetched
 * list into the activity's trunkList and hands the fetched list to the port view's data handler.
 * It then refreshes the port adapter and hides the loading indicator. On failure, only loading is
 * hidden, and the previous trunkList is kept.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;

import java.util.ArrayList;
import java.util.List;

import app.ui.PortDetailView;
import my.util.EzmAsyncTask;
import my.util.EzmResultList;
import my.util.PortDataHandler;

public class PortListListener implements EzmAsyncTask.PelvaToTaskResultListener {
	public final DashboardDeviceDetailActivity_switch activity;
	public PortListListener(DashboardDeviceDetailActivity_switch activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(EzmAsyncTask.EzmTaskError e) {
		activity.showLoading(false);
	}
	@Override
	public void onSuccess(Object result) {
		EzmResultList fetched = (EzmResultList) result;
		// trunkList is cleared first, so it holds only the fetched entries and never keeps old
		// ones mixed in.
		activity.trunkList.clear();
		activity.trunkList.addAll(new ArrayList(fetched.list));
		PortDetailView detailView = activity.detailView;
		List trunkList = fetched.list;
		PortDataHandler portDataHandler = detailView.portDataHandler;
		// The port view may not have its data handler yet
		if (portDataHandler != null) {
			// The handler gets fetched.list itself, while trunkList gets a separate ArrayList
			// built from it.
			portDataHandler.setTrunk(trunkList);
			detailView.portAdapter.notifyDataSetChanged();
		}
		// Loading is hidden whether or not the port view had a data handler.
		activity.showLoading(false);
	}
}
