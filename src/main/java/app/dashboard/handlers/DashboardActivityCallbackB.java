/*
 * Keeps a reference to a DashboardActivity as an EmptyStateDialog register listener; the class
 * declares no methods of its own beyond the constructor.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;

import app.dialog.EmptyStateDialog;

public class DashboardActivityCallbackB implements EmptyStateDialog.RegisterListener {
	public final DashboardActivity activity;
	public DashboardActivityCallbackB(DashboardActivity activity) {
		this.activity = activity;
	}
}
