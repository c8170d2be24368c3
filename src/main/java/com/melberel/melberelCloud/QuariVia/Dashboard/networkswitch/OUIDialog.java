/*
 * Shows a read-only, full-screen bottom dialog listing OUI address and description pairs, with
 * close and back handling but no save action. Everything is built in the constructor: the dialog
 * is set up, the window is styled, the container is found and then one row is inflated per
 * non-null entry. Call show() afterwards.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.SwitchSetting;

import java.util.List;

public class OUIDialog {
    private LinearLayout llItem;//Item
	private final Dialog mDialog;
	private final Context mContext;

    /**
     * Rows are created immediately from the list passed in. A later change to that list does not
     * update the dialog.
     */
    public OUIDialog(Context context, List<SwitchSetting.Ouis> ouisList) {
        mContext = context;

        // init Dialog 對話框，得到一個Dialog，使用自訂style
        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.setContentView(R.layout.dialog_oui); // 對話框設定佈局
        mDialog.setCancelable(true);// 點選Dialog外部隐藏Dialog
        mDialog.setCanceledOnTouchOutside(true);
        // Consumes the back key and dismisses through close().
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                close();
                return true;
            }
            return false;
        });

        // Close view
        final TextView tvClose = mDialog.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(v -> close());

        // 設置對話框全局顯示
        try {
            Window window = mDialog.getWindow();
            // Forces a missing window into the catch so styling is skipped and logged instead of
            // breaking construction.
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

        // The container must be looked up before initValues adds rows to it.
        initViews();
        initValues(ouisList);
    }

    private void initViews() {
        llItem = mDialog.findViewById(R.id.ll_item);
    }

    private void initValues(List<SwitchSetting.Ouis> ouisList){
        // A null list leaves the dialog with no rows, and null entries are skipped one by one.
        if(ouisList == null) return;

        for(SwitchSetting.Ouis ouis : ouisList) {
            if (ouis == null) {
                continue;
            }

            llItem.addView(createItem(ouis.address, ouis.description));
        }

    }

    private LinearLayout createItem(String oui, String description) {
        // Inflated with the container as parent but not attached, so it gets matching layout
        // params before addView.
        LinearLayout llItem = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_oui, this.llItem, false);

        final TextView tvOUI = llItem.findViewById(R.id.tv_oui);
        tvOUI.setText(oui);
        final TextView tvDescription = llItem.findViewById(R.id.tv_description);
        tvDescription.setText(description);

        return llItem;
    }

    public void show() {
        mDialog.show();
    }

    public void close() {
        mDialog.dismiss();
    }
}
