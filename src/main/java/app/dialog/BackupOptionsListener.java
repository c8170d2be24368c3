/*
 * Opens one of two pickers for the site-setting form. One is a time-zone list built from
 * form.timezoneUtil, whose choice goes to SelectionDialogClickListener. The other is a two-entry
 * chooser between the default configuration and cloning from a backup, whose choice goes to
 * ActionDispatcher.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melberel.pelvato.R;

import java.util.List;

import app.dashboard.handlers.ActionDispatcher;
import app.quarivia.SelectionDialogClickListener;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

public final class BackupOptionsListener implements View.OnClickListener {

    /**
     * Any code other than 0 opens the time-zone list, because that case shares the default branch.
     */
    static final int ACTION_CONFIG_SELECTOR = 0;
    static final int ACTION_BACKUP_TIMEZONE_LIST = 1;

    public final SiteSettingDialog form;
    public final int action;

    public BackupOptionsListener(SiteSettingDialog form, int action) {
        this.action = action;
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case ACTION_BACKUP_TIMEZONE_LIST:
            default:
                this.form.hideKeyboard();
                // The same list backs the dialog items and is handed to the click listener, so
                // both see the entries in the same order.
                List<String> timezones = form.timezoneUtil.getDisplayList();
                AlertDialog.Builder builder1 = new AlertDialog.Builder(form.context, R.style.AlertDialog);
                builder1.setTitle(R.string.Time_Zone)
                        .setItems(timezones.toArray(new String[0]),
                                new SelectionDialogClickListener(form, timezones, 1)
                        );
                builder1.show();
                break;
            case ACTION_CONFIG_SELECTOR:
                Context context = v.getContext();
                // The order fixes the picker entries: default configuration first, clone from
                // backup second.
                String[] actions = new String[]{
                        context.getString(R.string.Default_configuration),
                        context.getString(R.string.Clone_from_backup)};
                MonthPickerDialog monthPickerDialog = new MonthPickerDialog(
                        context,
                        new ActionDispatcher(form, actions, 12),
                        actions);
                monthPickerDialog.show(form.configText.getText().toString());
                break;
        }
    }
}
