/*
 * Handles clicks on NetworkSiteActivity for picking a backup, requesting a delete and confirming
 * it. Delete hides the keyboard. If the network has devices it shows the prebuilt warningDialog;
 * otherwise it builds a confirmation. That confirmation's Delete button is another instance of
 * this class with ACTION_OK, and its Cancel button closes it through NetworkSiteClickListener.
 * Confirming dismisses the dialog, turns on loading and creates a DeleteNetworkTask with a
 * DeleteNetworkResultListener for the current networkId.
 */
package app.dialog;

import android.view.View;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkBackup;

import java.util.ArrayList;
import java.util.List;

import app.ui.dispatch2.BackupListChoiceListener;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import my.dialog.NetworkSiteActivity;

public final class NetworkSiteBackupDeleteListener implements View.OnClickListener {

    static final int ACTION_BACKUP_LIST = 0;
    static final int ACTION_DELETE = 1;
    static final int ACTION_OK = 2;

    public final NetworkSiteActivity activity;
    public final int action;

    public NetworkSiteBackupDeleteListener(NetworkSiteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case ACTION_BACKUP_LIST:
                List<String> names = new ArrayList<>();
                // Names follow the order of backupBackupDataList; an empty list gives an empty
                // picker.
                for (NetworkBackup.BackupData data : activity.backupBackupDataList) {
                    names.add(data.name);
                }
                MonthPickerDialog monthPickerDialog = new MonthPickerDialog(
                        v.getContext(),
                        new BackupListChoiceListener(activity, names, 10),
                        names.toArray(new String[0]));
                monthPickerDialog.show(activity.backupText.getText().toString());
                break;
            case ACTION_DELETE:
                this.activity.hideKeyboard();
                if (this.activity.hasDevices) {
                    this.activity.warningDialog.dialog.show();
                } else {
                    String title = this.activity.getString(R.string.DeleteNetworkAlertTitle);
                    // The name in the message is the edit box text as typed, without trimming.
                    String message = String.format(this.activity.getString(R.string.DeleteNetworkAlertMessage),
                            this.activity.nameEditText.getEditableText().toString());
                    // Kept in extraDialog because both the OK branch below and
                    // NetworkSiteClickListener's cancel branch dismiss it from that field.
                    this.activity.extraDialog = new RegularDialog(this.activity,
                            title,
                            message,
                            this.activity.getString(R.string.Delete),
                            new NetworkSiteBackupDeleteListener(this.activity, ACTION_OK),
                            this.activity.getString(R.string.Cancel),
                            new NetworkSiteClickListener(this.activity, NetworkSiteClickListener.ACTION_CANCEL));
                    this.activity.extraDialog.setPositiveTextColor(R.color.redPrimary);
                    this.activity.extraDialog.dialog.show();
                }
                break;
            case ACTION_OK:
            default:
                // Expects extraDialog to have been built by the delete branch; codes above 1 also
                // land here.
                this.activity.extraDialog.dialog.dismiss();
                String networkId = this.activity.networkId;
                DeleteNetworkResultListener listener = new DeleteNetworkResultListener(this.activity);
                // Loading stays on until DeleteNetworkResultListener clears it on failure, on a
                // 200 reply or on any other code.
                this.activity.setLoading(true);
                new DeleteNetworkTask(this.activity, this.activity.handler, listener, networkId);
                break;
        }
    }
}
