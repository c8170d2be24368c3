/*
 * Builds and at once shows a dialog offering to create a new SSID or clone one, and forwards the
 * choice to OnCallback. The isShowClone flag decides at construction whether the clone row
 * appears. Each choice calls its callback before dismissing, while cancel just dismisses.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melberel.melberelCloud.R;

public class SSIDOptionDialog {
    private OnCallback callback;
    private Dialog mDialog;


    public interface OnCallback {
        void createNewSSID();

        void cloneSSID();
    }

    public SSIDOptionDialog(Context context, boolean isShowClone, OnCallback onSaveCallback) {
        callback = onSaveCallback;
        mDialog = new Dialog(context, R.style.RegularDialog);
        mDialog.setContentView(R.layout.dialog_ssid_option);

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);


        if (isShowClone) {
            mDialog.findViewById(R.id.ll_clone).setVisibility(View.VISIBLE);
        } else {
            // GONE removes the clone row's space from the layout, not just its visibility.
            mDialog.findViewById(R.id.ll_clone).setVisibility(View.GONE);
        }

        TextView tvNew = mDialog.findViewById(R.id.tv_new);
        TextView tvClone = mDialog.findViewById(R.id.tv_clone);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(v -> mDialog.dismiss());
        tvNew.setOnClickListener(v -> {
            callback.createNewSSID();
            mDialog.dismiss();
        });
        tvClone.setOnClickListener(v -> {
            callback.cloneSSID();
            mDialog.dismiss();
        });

        // Showing happens inside the constructor, so building an instance is enough to display it.
        mDialog.show();
    }

}
