/*
 * Checks the 5 GHz client limit field after each edit and stores the value in the activity's radio
 * handler. Blank text or zero clears the limit. A value from 1 up to getMaxClientLimit5 is stored.
 * Text that fails to parse or is out of range keeps the previous limit and switches the field to
 * the error border.
 */
package app.dashboard.devicedetail;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.pelvato.R;
import androidx.core.content.ContextCompat;

public class ClientLimit5Watcher implements TextWatcher {

    public final DashboardDeviceDetailActivity_RadioSetting activity;

    public ClientLimit5Watcher(DashboardDeviceDetailActivity_RadioSetting a) {
        activity = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            String value = editable.toString();
            // Blank text is treated as 0. Text that is not a valid int makes Integer.valueOf
            // throw, which lands in the catch block.
            int number = value.isEmpty() ? 0 : Integer.valueOf(value);

            // If the maximum is 200, for example, 200 passes and 201 is rejected with the error
            // border.
            if (number < 0 || number > activity.radioHandler.getMaxClientLimit5()) {
                throw new IllegalStateException("");
            }

            if (number == 0) {
                activity.radioHandler.setClientLimit5(null);
                // The text is cleared 50 ms later because setText inside afterTextChanged would
                // run this watcher again. The second run sees empty text, sets null once more, and
                // stops because the length is 0.
                new Handler().postDelayed(() -> {
                    if (activity.clientLimit5Edit.length() > 0) {
                        activity.clientLimit5Edit.setText("");
                    }
                }, 50);
            } else {
                activity.radioHandler.setClientLimit5(number);
            }

            activity.clientLimit5Edit.setBackground(
                ContextCompat.getDrawable(activity, R.drawable.border_edit_text)
            );

            // Requiring focus keeps text set by code, which also fires this watcher, from showing
            // the save button.
            if (activity.clientLimit5Edit.hasFocus()) {
                activity.saveButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            activity.clientLimit5Edit.setBackground(
                ContextCompat.getDrawable(activity, R.drawable.border_edit_text_error)
            );
        }
    }
}
