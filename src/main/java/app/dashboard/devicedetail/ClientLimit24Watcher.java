/*
 * Checks the 2.4 GHz client limit field after each edit and stores the value in the activity's
 * radio handler. Empty text or zero clears the limit. A number from 1 up to the handler's maximum
 * is stored. Non-numeric or out-of-range text leaves the stored limit unchanged and gives the
 * field the error border.
 */
package app.dashboard.devicedetail;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.pelvato.R;
import androidx.core.content.ContextCompat;

public class ClientLimit24Watcher implements TextWatcher {

    public final DashboardDeviceDetailActivity_RadioSetting activity;

    public ClientLimit24Watcher(DashboardDeviceDetailActivity_RadioSetting a) {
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
            // Empty text counts as 0. Non-numeric text, or a number too large for an int, makes
            // Integer.valueOf throw and ends up in the catch block.
            int number = value.isEmpty() ? 0 : Integer.valueOf(value);

            // With a maximum of 64, for example, 64 is stored while 65 is rejected.
            if (number < 0 || number > activity.radioHandler.getMaxClientLimit24()) {
                throw new IllegalStateException("");
            }

            if (number == 0) {
                activity.radioHandler.setClientLimit24(null);
                // The field is cleared 50 ms later rather than inside afterTextChanged, because
                // setText here would re-enter this watcher. When the delayed clear runs, the
                // watcher sees empty text, stores null again, and does not post another clear
                // because the length check fails.
                new Handler().postDelayed(() -> {
                    if (activity.clientLimit24Edit.length() > 0) {
                        activity.clientLimit24Edit.setText("");
                    }
                }, 50);
            } else {
                activity.radioHandler.setClientLimit24(number);
            }

            activity.clientLimit24Edit.setBackground(
                ContextCompat.getDrawable(activity, R.drawable.border_edit_text)
            );

            // The save button is shown only while the field has focus, so programmatic setText
            // calls that trigger this watcher do not reveal it.
            if (activity.clientLimit24Edit.hasFocus()) {
                activity.saveButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            activity.clientLimit24Edit.setBackground(
                ContextCompat.getDrawable(activity, R.drawable.border_edit_text_error)
            );
        }
    }
}
