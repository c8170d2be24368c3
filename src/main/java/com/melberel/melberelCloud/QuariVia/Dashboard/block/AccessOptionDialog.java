/*
 * Builds and immediately shows a cancelable dialog offering block, VIP, none and cancel. Each
 * option's TextView is wired to a dispatching click listener that carries this dialog, and
 * hideNone can hide the none row.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.block;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melberel.pelvato.R;

import app.ssid.ClickDispatcher;
import app.ssid.ClickListener;
import app.ssid.DispatchClickListener;

import app.dashboard.handlers.TargetActionClickListener;

public class AccessOptionDialog {

    public Dialog dialog;
    public AccessOptionDialog.AccessOptionListener listener;

    public AccessOptionDialog(Context context, AccessOptionDialog.AccessOptionListener listener, boolean hideNone) {
        this.listener = listener;

        dialog = new Dialog(context, R.style.RegularDialog);
        dialog.setContentView(R.layout.dialog_access_control_option);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvBlock = dialog.findViewById(R.id.tv_block);
        TextView tvVip = dialog.findViewById(R.id.tv_vip);
        TextView tvNone = dialog.findViewById(R.id.tv_normal);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(new DispatchClickListener(this, 3));
        tvBlock.setOnClickListener(new ClickListener(this, 11));
        tvVip.setOnClickListener(new TargetActionClickListener(this, 14));
        tvNone.setOnClickListener(new ClickDispatcher(this, 3));

        View llNormal = dialog.findViewById(R.id.ll_normal);
        // GONE removes the row from layout, so the remaining options close up instead of leaving a
        // blank space.
        llNormal.setVisibility(hideNone ? View.GONE : View.VISIBLE);
        dialog.show();
    }

    /**
     * Declares no methods; the listener is only kept in the listener field.
     */
    public interface AccessOptionListener {
    }
}
