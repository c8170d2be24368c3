/*
 * Click handler for the backup sort dialog, with action selecting the behaviour: 0 sorts by name,
 * and any other value closes the dialog.
 */
package app.dialog;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;

public final class NameSortClickListener implements View.OnClickListener {

    public final NetworkBackupFilterDialog sortDialog;
    public final int action;

    public NameSortClickListener(NetworkBackupFilterDialog sortDialog, int action) {
        this.action = action;
        this.sortDialog = sortDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                NetworkBackupFilterDialog sortDialog = this.sortDialog;
                // Tapping name while already sorted by name flips the direction; switching from
                // another field always starts ascending.
                if (sortDialog.sortField == QuariViaNetworkBackupActivity.SortField.NAME) {
                    sortDialog.ascending = !sortDialog.ascending;

                } else {
                    sortDialog.sortField = QuariViaNetworkBackupActivity.SortField.NAME;
                    sortDialog.ascending = true;
                }

                sortDialog.refreshSortIcons();
                break;
            }

            default:
                // Closes without writing anything back to the activity.
                sortDialog.dialog.dismiss();
                break;

        }
    }
}
