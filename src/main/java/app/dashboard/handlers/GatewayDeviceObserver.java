/*
 * One class serves two observed streams, so the mode chosen at construction must match the value
 * type the observed data emits, or the cast throws ClassCastException. Both branches act only
 * through the activity passed in.
 */
package app.dashboard.handlers;

import androidx.lifecycle.Observer;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_gateway;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.GatewayDeviceList;

import app.dialog.RegularDialog;
import my.util.EzmUtils;

/**
 * Observer for the gateway detail screen: mode 0 shows a loaded device (or an error dialog),
 * other modes react to the edit flag by saving the new name or leaving edit mode.
 */
public final class GatewayDeviceObserver implements Observer {
    public final int mode;
    public final DashboardDeviceDetailActivity_gateway activity;

    public GatewayDeviceObserver(DashboardDeviceDetailActivity_gateway a, int m) {
        mode = m;
        activity = a;
    }

    @Override
    public void onChanged(Object arg) {
        switch (this.mode) {
            case 0: { final DashboardDeviceDetailActivity_gateway a = activity;
                GatewayDeviceList.GatewayDevice data = (GatewayDeviceList.GatewayDevice) arg;
        // Loading is switched off before the null check, so it ends for both a loaded device and a
        // failure.
        a.setLoading(false);
        if (data == null) {
            String title = a.getString(R.string.OperationFailTitle);
            String message = a.getString(R.string.OperationFailMessage);
            String btn = a.getString(R.string.OK);
            // The same listener, with mode 1, is given to the dialog and also set on its positive
            // button.
            GatewayClickListener l = new GatewayClickListener(a, 1);
            RegularDialog d = new RegularDialog(a, title, message, btn, l);
            d.positiveButton.setOnClickListener(l);
            a.listHelper = d;
            d.dialog.show();
        } else {
            a.bindDevice(data);
        }
        return;
    }
    default: { final DashboardDeviceDetailActivity_gateway a = activity;
        // A null Boolean throws NullPointerException when it is unboxed in the test below.
        Boolean data = (Boolean) arg;
        if (data) {
            // The new device object sets only name, taken from the input field, and the keyboard
            // is hidden before the update is requested.
            GatewayDeviceList.GatewayDevice device = new GatewayDeviceList.GatewayDevice();
            device.name = a.binding.etInput.getText().toString();
            EzmUtils.hideKeyboard(a, a.getCurrentFocus());
            a.viewModel.updateDevice(device, true);
        } else {
            a.setEditMode(false);
        }
        return;
    }
    }
    }
}
