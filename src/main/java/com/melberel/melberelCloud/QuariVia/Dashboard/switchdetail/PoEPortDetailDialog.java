/*
 * Full-screen bottom dialog that shows a switch's PoE budget: a scale labelled with the total
 * capacity and its half, then one row per port with the port index, its power draw and a usage
 * bar. The constructor sets up the dialog, its dismiss paths and the window styling. setPoE fills
 * the content and should be called before show().
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.melberelCloud.R;

import java.util.List;

import my.util.PortDataHandler;

public class PoEPortDetailDialog {
    private Dialog mDialog;
    private TextView tvMiddle;
    private TextView tvMax;
    private LinearLayout llContent;

    /**
     * Only structure and dismiss handling are set up here, and labels and rows stay empty until
     * setPoE runs.
     */
    public PoEPortDetailDialog(Context context) {
        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.setContentView(R.layout.dialog_poe_port_detail); // 對話框設定佈局
        mDialog.setCancelable(true);// 點選Dialog外部隐藏Dialog
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                close();
                return true;
            }
            return false;
        });

        ConstraintLayout clEmpty = mDialog.findViewById(R.id.cl_empty);
        TextView tvClose = mDialog.findViewById(R.id.tv_close);
        tvMiddle = mDialog.findViewById(R.id.tv_single_port_middle);
        tvMax = mDialog.findViewById(R.id.tv_single_port_end);
        llContent = mDialog.findViewById(R.id.ll_poe_list);

        // Close Dialog by clicking empty area
        clEmpty.setOnClickListener(v -> close());

        // Close view
        tvClose.setOnClickListener(v -> close());

        // 設置對話框全局顯示
        try {
            Window window = mDialog.getWindow();
            if (window == null) {
                throw new NullPointerException();
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPoE(float capacity, List<PortDataHandler.RegularPort> poePorts){
        // The int casts truncate and do not round. For capacity 75.5, the end label reads "75W"
        // and the middle label reads (int)37.75, which gives "37W".
        tvMax.setText((int)capacity + "W");
        tvMiddle.setText((int)(capacity / 2) + "W");

        // poePorts must not be null. Each call appends rows to the container without clearing it,
        // so calling twice lists every port twice.
        for(PortDataHandler.RegularPort port : poePorts){
            View itemView = LayoutInflater.from(mDialog.getContext()).inflate(R.layout.item_port_poe, llContent, false);

            TextView tvIndex = itemView.findViewById(R.id.tv_index);
            tvIndex.setText(String.valueOf(port.getIndex()));

            TextView tvPower = itemView.findViewById(R.id.tv_power);
            // The value becomes text through string concatenation. For example, a draw of 15.4
            // gives "15.4W", which the check below leaves unchanged.
            String powerStr = port.getPoePowerDraw() + "W";
            // Drop a trailing ".0" only, e.g. "10.0W" -> "10W"
            if(powerStr.endsWith(".0W")){
                powerStr = powerStr.substring(0, powerStr.length() - 3) + "W";
            }
            tvPower.setText(powerStr);

            ProgressBar pbPoE = itemView.findViewById(R.id.pb_poe_single);
            // The bar shows the port's own used percentage as an integer, not a share computed
            // from capacity here.
            pbPoE.setProgress(port.getSinglePortUsedPercentage());

            llContent.addView(itemView);
        }
    }

    public void show() {
        mDialog.show();
    }

    /**
     * This method is private, so callers cannot dismiss the dialog through it. It closes through
     * the back key, the close text, a tap on the empty area, or a touch outside.
     */
    private void close() {
        mDialog.dismiss();
    }
}
