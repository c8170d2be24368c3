package app.ap.general;

import android.view.View;

import app.dashboard.handlers.DashboardActionHandler;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingFragment;

/**
 * id 0 opens the interval picker. Any other id dismisses the dialog currently stored on the
 * fragment.
 */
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
                NetworkAlertSettingFragment alertFragment = this.fragment;
                int SETTING_INTERVAL_CODE = NetworkAlertSettingFragment.DEFAULT_VALUE;
                String[] items = new String[]{"1", "5", "10", "15", "30", "60"};
                // The picker gets these choices and the text currently in tvMinute.
                new MonthPickerDialog(alertFragment.requireContext(), new DashboardActionHandler(alertFragment, items, 4), items).show(alertFragment.tvMinute.getText().toString());
                break;
            default:
                NetworkAlertSettingFragment networkAlertSettingFragment = this.fragment;
                // The fragment's dialog must already be set. ClientNameWatcher sets it before
                // passing this listener with id 1 as the cancel action.
                networkAlertSettingFragment.dialog.dialog.dismiss();
                break;
        }
    }
}
