/*
 * Click handler for the backup sort dialog. Action 0 selects network as the sort field; any other
 * value applies the dialog's choice to the activity and closes the dialog.
 */
package app.dialog;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;

public final class NetworkSortClickListener implements View.OnClickListener {

    public final NetworkBackupFilterDialog sortDialog;
    public final int action;

    public NetworkSortClickListener(NetworkBackupFilterDialog sortDialog, int action) {
        this.action = action;
        this.sortDialog = sortDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                NetworkBackupFilterDialog sortDialog = this.sortDialog;
                // Same rule as the name sort: repeat taps flip the direction, and switching fields
                // resets it to ascending.
                if (sortDialog.sortField == QuariViaNetworkBackupActivity.SortField.NETWORK) {
                    sortDialog.ascending = !sortDialog.ascending;

                } else {
                    sortDialog.sortField = QuariViaNetworkBackupActivity.SortField.NETWORK;
                    sortDialog.ascending = true;
                }

                sortDialog.refreshSortIcons();
                break;
            }

            default: {
                NetworkBackupFilterDialog sortDialog = this.sortDialog;
                NetworkBackupFilterDialog.FilterListener listener = sortDialog.listener;
                QuariViaNetworkBackupActivity.SortField sortField = sortDialog.sortField;
                boolean ascending = sortDialog.ascending;

                // The listener must be an QuariViaNetworkBackupActivity, or this cast throws.
                QuariViaNetworkBackupActivity activity = (QuariViaNetworkBackupActivity) listener;
                // The activity is updated and backups reload only when the field or direction
                // changed, so confirming an unchanged choice just closes.
                if (sortField != activity.sortField || ascending != activity.sortAscending) {
                    activity.sortField = sortField;
                    activity.sortAscending = ascending;
                    activity.updateSortLabel();
                    activity.loadBackups();
                }

                // The dialog is dismissed whether or not anything changed.
                sortDialog.dialog.dismiss();
                break;
            }

        }
    }
}
