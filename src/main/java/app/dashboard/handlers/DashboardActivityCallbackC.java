/*
 * Keeps a reference to a DashboardActivity as an EmptyStateDialog assign listener; the class
 * declares no methods of its own beyond the constructor.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;

import app.dialog.EmptyStateDialog;

public class DashboardActivityCallbackC implements EmptyStateDialog.AssignListener {
	public final DashboardActivity activity;
	public DashboardActivityCallbackC(DashboardActivity activity) {
		this.activity = activity;
	}
}
