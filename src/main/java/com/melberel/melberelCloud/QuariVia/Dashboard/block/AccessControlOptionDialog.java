/*
 * Shows a cancelable dialog offering block, VIP and normal access, reports the tapped option
 * through OnCallback.select and then dismisses. The cancel button, back and a touch outside
 * dismiss it without any callback. Creating an instance shows the dialog at once, and network mode
 * hides the normal option.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.block;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melberel.melberelCloud.R;

public class AccessControlOptionDialog {

    private Dialog mDialog;
    private OnCallback callback;

    public interface OnCallback {
        void select(ClientAccessControlActivity.ACCESS_STATE state);
    }

    public AccessControlOptionDialog(Context context, OnCallback onCallback, boolean isNetworkMode) {
        callback = onCallback;
        mDialog = new Dialog(context, R.style.RegularDialog);
        mDialog.setContentView(R.layout.dialog_access_control_option);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        TextView tv_block = mDialog.findViewById(R.id.tv_block);
        TextView tv_vip = mDialog.findViewById(R.id.tv_vip);
        TextView tv_normal = mDialog.findViewById(R.id.tv_normal);
        TextView mCancel = mDialog.findViewById(R.id.tv_cancel);

        mCancel.setOnClickListener(v -> mDialog.dismiss());

        tv_block.setOnClickListener(v -> {
            callback.select(ClientAccessControlActivity.ACCESS_STATE.BLOCK);
            mDialog.dismiss();
        });

        tv_vip.setOnClickListener(v -> {
            callback.select(ClientAccessControlActivity.ACCESS_STATE.VIP);
            mDialog.dismiss();
        });

        tv_normal.setOnClickListener(v -> {
            callback.select(ClientAccessControlActivity.ACCESS_STATE.NONE);
            mDialog.dismiss();
        });

        // Only the ll_normal row is hidden; tv_normal keeps its listener but cannot be tapped
        // while the row is gone.
        if(isNetworkMode){
            mDialog.findViewById(R.id.ll_normal).setVisibility(View.GONE);
        }else {
            mDialog.findViewById(R.id.ll_normal).setVisibility(View.VISIBLE);
        }

        mDialog.show();
    }
}
