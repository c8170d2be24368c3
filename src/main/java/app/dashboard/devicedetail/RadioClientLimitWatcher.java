/*
 * Checks the client-limit text field of the radio settings screen after every edit and pushes
 * accepted values into the activity's radioHandler. Input from 0 to getMaxClientLimit6 is
 * accepted. Anything else, including text that Integer.parseInt rejects, leaves radioHandler
 * unchanged and gives the field the error border.
 */
package app.dashboard.devicedetail;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.dispatch.DispatchRunnable;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.pelvato.R;

import compat.ThemeResources;

public class RadioClientLimitWatcher implements TextWatcher {
    public final DashboardDeviceDetailActivity_RadioSetting activity;
    public RadioClientLimitWatcher(DashboardDeviceDetailActivity_RadioSetting activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            String input = s.toString();
            // An empty field counts as 0, which is accepted and stored as null rather than 0.
            int number = (!input.isEmpty()) ? Integer.parseInt(input) : 0;
            if (number < 0 || number > activity.radioHandler.getMaxClientLimit6()) {
                // out of range: the catch block marks the field as invalid
                throw new IllegalStateException("");
            }
            else {
                if (number == 0) {
                    activity.radioHandler.setClientLimit6(null);
                    // new Handler() binds to the calling thread's looper; after 50 ms it runs a
                    // DispatchRunnable built from this watcher and 14.
                    Handler handler = new Handler();
                    handler.postDelayed(new DispatchRunnable(this, 14), 50);
                } else {
                    activity.radioHandler.setClientLimit6(number);
                }
                activity.clientLimit6Edit.setBackground(ThemeResources.DrawableLoader.getDrawable(activity, R.drawable.border_edit_text));
                // The hint appears only while the field has focus, and nothing here hides it
                // again.
                if (activity.clientLimit6Edit.hasFocus()) {
                    activity.limitHint6Text.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            activity.clientLimit6Edit.setBackground(ThemeResources.DrawableLoader.getDrawable(activity, R.drawable.border_edit_text_error));
        }
    }

}
