package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.melberel.pelvato.R;

import app.dashboard.handlers.TargetActionClickListener;

public class DeviceOptionDialog {

    public interface DeviceOptionListener {
    }

    public Dialog dialog;
    public DeviceOptionListener listener;

    /**
     * Builds and shows the dialog at once. "From inventory" opens the inventory selection and
     * dismisses it; the other two options only dismiss it, and tapping outside or pressing back
     * also cancels it.
     */
    public DeviceOptionDialog(Context context, DeviceOptionListener confirmHandler) {
        this.listener = confirmHandler;
        dialog = new Dialog(context, R.style.RegularDialog);
        dialog.setContentView(R.layout.dialog_device_option);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView from_inventory = (TextView) dialog.findViewById(R.id.tv_from_inventory);
        TextView new_device = (TextView) dialog.findViewById(R.id.tv_new);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);

        cancel.setOnClickListener(view -> dialog.dismiss());
        from_inventory.setOnClickListener(new TargetActionClickListener(this, 1));
        new_device.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

}
