/*
 * Routes a click from the alert settings fragment by the constructor id. Id 0 opens a picker over
 * fixed minute values. Any other id dismisses the fragment's current dialog.
 */
package app.ap.general;

import android.view.View;

import app.dashboard.handlers.DashboardActionHandler;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingFragment;

public final class SsidIntervalClickListener implements View.OnClickListener {
    public final int id;
    public final NetworkAlertSettingFragment fragment;

    public SsidIntervalClickListener(NetworkAlertSettingFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                String[] items = new String[]{"1", "5", "10", "15", "30", "60"};
                // The picker starts at the text currently in tvMinute. The choice is handled by
                // DashboardActionHandler with id 4.
                new MonthPickerDialog(fragment.requireContext(), new DashboardActionHandler(fragment, items, 4), items).show(fragment.tvMinute.getText().toString());
                break;
            default:
                fragment.dialog.dialog.dismiss();
                break;
        }
    }
}
