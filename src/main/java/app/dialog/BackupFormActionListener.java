/*
 * Routes clicks on the site-setting form to one of four actions, chosen by the action code fixed
 * at construction. The actions are: open a picker over the loaded backup names, show an info popup
 * under the local-credential icon, cancel the form, or save it. BackupFormSaveListener attaches
 * the OK case to its region-mismatch confirmation, so that case saves and then closes the
 * confirmation.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkBackup;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.handlers.DashboardActionHandler;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import my.util.EzmUtils;

import app.dashboard.handlers.InfoDialog;

public final class BackupFormActionListener implements View.OnClickListener {

    /**
     * Any code outside 0 to 2 falls through to the OK branch.
     */
    static final int ACTION_CANCEL = 0;
    static final int ACTION_BACKUP_LIST = 1;
    static final int ACTION_LOCAL_CREDENTIAL_INFO = 2;
    static final int ACTION_OK = 3;

    public final SiteSettingDialog form;
    public final int action;

    public BackupFormActionListener(SiteSettingDialog form, int action) {
        this.action = action;
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case ACTION_BACKUP_LIST:
                Context context = v.getContext();
                List<String> netNames = new ArrayList<>();
                // Names follow the order of form.backups, which BackupListResultListener fills; an
                // empty list gives a picker with no entries.
                for (NetworkBackup.BackupData data : form.backups) netNames.add(data.name);
                MonthPickerDialog monthPickerDialog = new MonthPickerDialog(
                        context,
                        new DashboardActionHandler(form, netNames, 13),
                        netNames.toArray(new String[0]));
                monthPickerDialog.show(form.backupText.getText().toString());
                break;
            case ACTION_LOCAL_CREDENTIAL_INFO:
                int[] location = new int[2];
                this.form.localInfoIcon.getLocationOnScreen(location);
                // The anchor is centred horizontally on the icon and sits 4 dp above its bottom
                // edge. For example, an icon at x=100 that is 24 px wide gives x=112.
                location[0] = (int) (location[0] + this.form.localInfoIcon.getMeasuredWidth() / 2f);
                location[1] = location[1] + this.form.localInfoIcon.getMeasuredHeight() - EzmUtils.convertDPtoPixel(this.form.context, 4f);
                String message = this.form.context.getString(R.string.CreateLocalCredentialInfo);
                new InfoDialog(this.form.context, message, 2, true).showAt(location);
                break;
            case ACTION_CANCEL:
                this.form.dismiss();
                break;
            case ACTION_OK:
            default:
                this.form.save();
                // This branch expects form.alertDialog to hold the region confirmation that
                // BackupFormSaveListener built before this click.
                this.form.alertDialog.dialog.dismiss();
                break;
        }
    }
}
