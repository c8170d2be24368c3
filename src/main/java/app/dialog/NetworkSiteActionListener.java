/*
 * Click handler for the network site screen, with action choosing what a tap opens: 0 opens a
 * configuration option picker, 1 opens a time zone list, and any other value closes the activity's
 * warning dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melberel.pelvato.R;

import java.util.List;

import app.ssid.OptionPickerCallback;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import my.dialog.NetworkSiteActivity;

public final class NetworkSiteActionListener implements View.OnClickListener {

    public final NetworkSiteActivity activity;
    public final int action;

    public NetworkSiteActionListener(NetworkSiteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                NetworkSiteActivity activity = this.activity;
                Context context = v.getContext();
                String defaultConfig = context.getString(R.string.Default_configuration);
                String cloneFromBackup = context.getString(R.string.Clone_from_backup);
                String[] config = new String[]{defaultConfig, cloneFromBackup};
                // The same two localized labels go to both the callback and the picker, so the
                // labels and the picked index stay in step. The config field's current text is
                // passed to show.
                OptionPickerCallback callbacks = new OptionPickerCallback(activity, config, 13);
                MonthPickerDialog dialog = new MonthPickerDialog(context, callbacks, config);
                String currentConfig = activity.configText.getText().toString();
                dialog.show(currentConfig);
                break;
            }

            case 1:
                // The keyboard is hidden first so it does not cover the list.
                activity.hideKeyboard();
                List<String> tzTables = activity.timezoneUtil.getDisplayList();
                String[] tzArray = tzTables.toArray(new String[0]);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);

                builder.setTitle(R.string.Time_Zone);
                // The item listener gets the same list the array was built from, so a tapped
                // position maps back to the same entry.
                builder.setItems(tzArray, new NetworkSiteItemClickListener(activity, tzTables));
                builder.show();
                break;

            default:
                // Reached for any action other than 0 or 1.
                activity.warningDialog.dialog.dismiss();
                break;

        }
    }
}
