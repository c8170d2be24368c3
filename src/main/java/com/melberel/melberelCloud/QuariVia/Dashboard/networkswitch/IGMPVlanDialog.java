/*
 * Shows a full-screen bottom dialog with one checkbox row per VLAN, editing a private copy of the
 * caller's list. The constructor does all setup in order: it copies the list, configures the
 * dialog and its back-key, close and save handlers, styles the window, finds the row container and
 * inflates the rows. A checkbox change writes into the copy and makes Save visible. Save hands the
 * copy to the callback and then dismisses; call show() to display it.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.SwitchSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述 NetworkWideSwitch 功能Dropdown Dialog
 */
public class IGMPVlanDialog {
    private LinearLayout llItem;//Item

    /**
     * Holds new VlanItem objects built from the caller's items, so checkbox edits never touch the
     * caller's objects. This same list, null entries included, is what the Save callback receives.
     */
    private final List<SwitchSetting.VlanItem> mVlanList = new ArrayList<>();
    private final TextView tvSave;

    private final Context mContext;
    private final OnSavedCallback mCallback;
    private final Dialog mDialog;

    public IGMPVlanDialog(Context context, OnSavedCallback callback, boolean isEditable, List<SwitchSetting.VlanItem> vlanList) {
        mContext = context;
        mCallback = callback;
        if(vlanList != null){
            for(SwitchSetting.VlanItem data : vlanList){
                // Each item is copied field by field; a null entry stays null, and initValues
                // skips it.
                mVlanList.add(data == null ? null : new SwitchSetting.VlanItem(data.id, data.isEnable));
            }
        }

        // init Dialog 對話框，得到一個Dialog，使用自訂style
        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.setContentView(R.layout.dialog_vlan); // 對話框設定佈局
        mDialog.setCancelable(true);// 點選Dialog外部隐藏Dialog
        mDialog.setCanceledOnTouchOutside(true);
        // Back is handled here and consumed (returns true), so the dialog is dismissed through
        // close() instead of the default cancel path.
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

        // Save view
        tvSave = mDialog.findViewById(R.id.tv_save);
        // Every row goes back to the caller, changed or not, in original order.
        tvSave.setOnClickListener(v -> {
            mCallback.onIGMPVlanSaved(mVlanList);
            close();
        });

        // 設置對話框全局顯示
        try {
            Window window = mDialog.getWindow();
            if (window == null) {
                // A missing window is turned into an exception so the catch skips the styling and
                // logs it, rather than failing construction.
                throw new NullPointerException();
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initViews must run first, because createItem inflates against llItem and initValues adds
        // the rows to it.
        initViews();
        initValues(isEditable);
    }

    private void initViews() {
        llItem = mDialog.findViewById(R.id.ll_item);
    }

    private void initValues(boolean isEditable) {
        // The loop index counts null entries too, so each row keeps the real list position. For
        // [A, null, B], the rows get index 0 and index 2.
        for(int i = 0; i < mVlanList.size(); i++){
            SwitchSetting.VlanItem vlan = mVlanList.get(i);

            if(vlan == null){
                continue;
            }

            llItem.addView(createItem(isEditable, i, vlan.id, vlan.isEnable));
        }
    }

    /**
     * 新增Item
     *
     * @param id       vlanId
     * @param isEnable 是否開啟
     * @return llItem 佈局
     */
    private LinearLayout createItem(boolean isEditable, int index, int id, boolean isEnable) {
        // Inflating against the container with attachToRoot false gives the row the parent's
        // layout params; initValues adds it.
        LinearLayout llItem = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_vlan_igmp_snooping, this.llItem, false);
        final TextView tvId = llItem.findViewById(R.id.tv_id);
        tvId.setText(String.valueOf(id));
        final AppCompatCheckBox cbIsEnable = llItem.findViewById(R.id.cb_enable);
        cbIsEnable.setChecked(isEnable);
        // A disabled checkbox takes no user input, so in read-only mode the listener below is not
        // triggered by the user and Save is not revealed this way.
        cbIsEnable.setEnabled(isEditable);
        cbIsEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Writes the new state into the copy at the captured list position. Nothing is sent
            // until Save is pressed.
            mVlanList.get(index).isEnable = isChecked;
            tvSave.setVisibility(View.VISIBLE);
        });

        return llItem;
    }

    public interface OnSavedCallback {
        /**
         * 儲存IGMP Snooping設定
         *
         * @param vlanList 更新後VLAN清單
         */
        void onIGMPVlanSaved(List<SwitchSetting.VlanItem> vlanList);
    }

    public void show() {
        mDialog.show();
    }

    public void close() {
        mDialog.dismiss();
    }
}
