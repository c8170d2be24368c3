/*
 * Shows an option dialog for one switch port with the port number, displayed as soon as it is
 * constructed. Reset and port-setting taps each call their callback first and then dismiss; cancel
 * only dismisses.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melberel.melberelCloud.R;

public class SwitchPortOptionDialog {
    private final Dialog mDialog;

    public SwitchPortOptionDialog(Context context, OnCallback onCallback, String portNumber) {
        mDialog = new Dialog(context, R.style.RegularDialog);
        mDialog.setContentView(R.layout.dialog_switch_port_option);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        View.OnClickListener cancelListener = v -> mDialog.dismiss();
        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(cancelListener);
        TextView tvPort = mDialog.findViewById(R.id.tv_port);
        tvPort.setText(portNumber);

        mDialog.findViewById(R.id.tv_reset).setOnClickListener(v -> {
            onCallback.onResetCallback();
            mDialog.dismiss();
        });

        mDialog.findViewById(R.id.ll_setting).setOnClickListener(v -> {
            onCallback.onPortSettingCallback();
            mDialog.dismiss();
        });
        mDialog.show();
    }

    /**
     * Both callbacks run from click listeners before the dialog is dismissed, so code that runs in
     * them sees the dialog still showing.
     */
    public interface OnCallback {
        void onResetCallback();

        void onPortSettingCallback();
    }
}
