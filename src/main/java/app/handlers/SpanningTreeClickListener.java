package app.handlers;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SpanningTreeSettingActivity;

import app.dashboard.handlers.ActionDispatcher;

public final class SpanningTreeClickListener implements View.OnClickListener {
    public final int action;
    public final SpanningTreeSettingActivity activity;

    public SpanningTreeClickListener(SpanningTreeSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 opens the protocol picker. Every other value applies the settings.
        switch (action) {
            case 0:
                // The protocol picker only opens when editing is allowed and both switches are on
                if (activity.editable && activity.stpSwitch.isChecked() && activity.cbOverride.isChecked()) {
                    // The raw values go to ActionDispatcher and their display labels go to the
                    // picker. Both arrays keep the same order, so index 0 is rstp and index 1 is
                    // mstp.
                    String[] protocols = {"rstp", "mstp"};
                    String[] labels = new String[2];
                    for (int i = 0; i < 2; i++) {
                        labels[i] = activity.getProtocolName(protocols[i]);
                    }
                    String current = activity.tvProtocol.getText().toString();
                    // Unlike the QoS pickers, this dialog is not stored on the activity.
                    new MonthPickerDialog(activity,
                            new ActionDispatcher(activity, protocols, 6), labels).show(current);
                }
                break;
            default:
                activity.finishWithResult(true);
                break;
        }
    }
}
