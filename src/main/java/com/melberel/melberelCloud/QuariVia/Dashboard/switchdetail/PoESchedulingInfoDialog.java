/*
 * Builds a full-screen bottom dialog that shows one weekday schedule entry for a port. It displays
 * the port label, the translated weekday, whether the period is PoE on or off, its time range, and
 * the reset time or an off label. The constructor wires every close path (back key, tap on the
 * empty area, the close text) to dismiss and looks up the text views once. show fills those views
 * and displays the dialog, so it can be called repeatedly on the same instance.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.SwitchPoEScheduling;

public class PoESchedulingInfoDialog {
    private final Dialog mDialog;
    private TextView tvPort, tvWeekday, tvStatus, tvStatusTime, tvPoEReset;

    public PoESchedulingInfoDialog(Context context) {
        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.setContentView(R.layout.dialog_poe_scheduling_info);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // Consumes the back key and dismisses through close; any other key falls through to
        // default handling.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                close();
                return true;
            }
            return false;
        });

        ConstraintLayout clEmpty = mDialog.findViewById(R.id.cl_empty);
        TextView tvClose = mDialog.findViewById(R.id.tv_close);
        clEmpty.setOnClickListener(v -> close());
        tvClose.setOnClickListener(v -> close());

        findViews();

        // Makes the window fill the screen with a transparent background and sets the
        // bottom-to-top animation style. A null window is thrown into the catch and only logged,
        // which leaves the dialog with its default window settings.
        try {
            Window mWindow = mDialog.getWindow();
            if (mWindow != null) {
                mWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams wlp = mWindow.getAttributes();
                wlp.windowAnimations = R.style.Animation_bottom_top;
            } else {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        tvPort = mDialog.findViewById(R.id.tv_port);
        tvWeekday = mDialog.findViewById(R.id.tv_weekday);
        tvStatus = mDialog.findViewById(R.id.tv_status);
        tvStatusTime = mDialog.findViewById(R.id.tv_status_time);
        tvPoEReset = mDialog.findViewById(R.id.tv_reset);
    }

    /**
     * info and its weekday and action are dereferenced directly, so none of them may be null. Any
     * action other than "on" is shown as off.
     */
    public void show(String port, SwitchPoEScheduling.SchedulingDetail info) {
        tvPort.setText(mDialog.getContext().getString(R.string.port) + " " + port);
        tvWeekday.setText(translateWeekday(info.weekday));

        if (info.action.equals("on")) {
            tvStatus.setText(mDialog.getContext().getString(R.string.poe_on));
        } else {
            tvStatus.setText(mDialog.getContext().getString(R.string.poe_off));
        }

        // Times are shown as given, for example "08:00 ~ 17:30".
        tvStatusTime.setText(info.startTime + " ~ " + info.endTime);

        if (info.isResetEnabled) {
            tvPoEReset.setText(info.resetTime);
        } else {
            tvPoEReset.setText(mDialog.getContext().getString(R.string.off));
        }

        mDialog.show();
    }

    private void close() {
        mDialog.dismiss();
    }

    /**
     * Any key outside the seven lowercase weekday names yields an empty string.
     */
    private String translateWeekday(String schedulingDetail) {
        Context context = mDialog.getContext();
        switch (schedulingDetail) {
            case "sunday":
                return context.getString(R.string.sunday);
            case "monday":
                return context.getString(R.string.monday);
            case "tuesday":
                return context.getString(R.string.tuesday);
            case "wednesday":
                return context.getString(R.string.wednesday);
            case "thursday":
                return context.getString(R.string.thursday);
            case "friday":
                return context.getString(R.string.friday);
            case "saturday":
                return context.getString(R.string.saturday);
            default:
                return "";
        }
    }
}
