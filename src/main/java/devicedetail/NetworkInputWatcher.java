package devicedetail;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_NetworkSetting;

/**
 * Watches the five address fields. Only edits made while one of them has focus count, and each
 * restarts the 500 ms wait, so the inputs are checked once, 500 ms after the last change.
 */
public class NetworkInputWatcher implements TextWatcher {
    public final DashboardDeviceDetailActivity_NetworkSetting activity;

    public NetworkInputWatcher(DashboardDeviceDetailActivity_NetworkSetting activity) {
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
        if (activity.ipv4Input.isFocused() || activity.subnetInput.isFocused() || activity.gatewayInput.isFocused()
                || activity.dns1Input.isFocused() || activity.dns2Input.isFocused()) {
            activity.delayHandler.removeCallbacks(activity.delayedRunnable);
            activity.delayHandler.postDelayed(activity.delayedRunnable, 500);
        }
    }
}
