/*
 * Builds a full-screen bottom dialog that lists a CoS or DSCP queue mapping, one row per value
 * with its queue number. If editing is enabled, each queue can be changed through a 1–8 picker.
 * The constructor normalises the input list, copies its entries, sets up the window and builds the
 * rows. Edits go only into the copy, which is handed to the callback method matching the type when
 * save is tapped. While the picker is open the back key is swallowed; afterwards it again closes
 * the dialog.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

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

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.RegularBottomDialog;
import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.SwitchSetting;

import java.util.ArrayList;
import java.util.List;

public class QoSDialog {
    // UI
    private TextView tvSave;
    private LinearLayout llItem;

    private RegularBottomDialog optionDialog;

    // data
    public enum QueueMappingType {
        COS, DSCP
    }
    private final QueueMappingType mType;
    /**
     * Working copy of the mapping; the rows and picker change these items, not the caller's.
     */
    private final List<SwitchSetting.QueueMappingItem> mDataList = new ArrayList<>();
    private final Context mContext;
    private final Dialog mDialog;
    private final OnSavedCallback mCallback;

    public QoSDialog(QueueMappingType type, OnSavedCallback callback,
                     Context context, boolean enableEdit,
                     List<SwitchSetting.QueueMappingItem> queue) {
        mType = type;
        mContext = context;
        mCallback = callback;
        // queue default size check
        if (queue == null) queue = new ArrayList<>();
        // A list whose size does not match the type is replaced by defaults. For CoS that is eight
        // entries with ids 0–7 mapped to queues 1–8. For DSCP it is 64 entries where id i maps to
        // queue i/8+1, so id 19 maps to queue 3. The caller's list is cleared and refilled in
        // place.
        if (type == QueueMappingType.COS) {
            if (queue.size() != 8) {
                queue.clear();
                for (int i=0; i < 8; ++i) {
                    queue.add(new SwitchSetting.QueueMappingItem(i, i+1));
                }
            }
        }
        else if (type == QueueMappingType.DSCP) {
            if (queue.size() != 64) {
                queue.clear();
                for (int i=0; i < 64; ++i) {
                    queue.add(new SwitchSetting.QueueMappingItem(i, i/8+1));
                }
            }
        }
        // Each entry is copied, so edits in the dialog do not change the caller's item objects.
        for (SwitchSetting.QueueMappingItem q: queue) {
            mDataList.add(new SwitchSetting.QueueMappingItem(q.id, q.queue));
        }

        // dialog construct
        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.setContentView(R.layout.dialog_qos);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        setBackEnable(true);
        mDialog.findViewById(R.id.tv_close).setOnClickListener(v -> close());
        // Save passes the internal list itself, not a copy, and then dismisses the dialog.
        mDialog.findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (mType == QueueMappingType.COS)
                mCallback.onCoSSaved(mDataList);
            else
                mCallback.onDSCPSaved(mDataList);
            close();
        });
        try {
            Window window = mDialog.getWindow();
            // A missing window is turned into an exception, so the sizing steps are skipped and
            // the error is only logged; the dialog then keeps its default window setup.
            if (null == window) throw new NullPointerException();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // view search & set
        initViews();
        initValues(enableEdit);
    }

    private void initViews() {
        tvSave = mDialog.findViewById(R.id.tv_save);
        llItem = mDialog.findViewById(R.id.ll_item);
    }

    private void initValues(boolean enableEdit) {
        if (mType == QueueMappingType.COS) {
            ((TextView) mDialog.findViewById(R.id.title)).setText(mContext.getString(R.string.dashboard_switch_cos));
            ((TextView) mDialog.findViewById(R.id.item_title)).setText(mContext.getString(R.string.dashboard_switch_cos));
        }
        else {
            ((TextView) mDialog.findViewById(R.id.title)).setText(mContext.getString(R.string.dashboard_switch_dscp));
            ((TextView) mDialog.findViewById(R.id.item_title)).setText(mContext.getString(R.string.dashboard_switch_dscp));
        }

        for (int i = 0 ; i < mDataList.size(); ++i) {
            SwitchSetting.QueueMappingItem q = mDataList.get(i);
            // The picker later writes back through the row index i, not through the id.
            if (q == null) continue;
            llItem.addView(createItem(enableEdit, i, q.id, q.queue));
        }
    }

    private void setBackEnable(boolean enable) {
        // When enabled, back closes the whole dialog; when disabled, the key is consumed and
        // nothing happens.
        if (enable) {
            mDialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 按下返回鍵時要執行的動作
                    close();
                    return true;
                }

                return false;
            });
        }
        else {
            mDialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
    }

    private LinearLayout createItem(boolean enableEdit, int index, int id, int queue) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.item_qos, llItem, false);
        ((TextView) layout.findViewById(R.id.tv_cos)).setText(String.valueOf(id));
        TextView tvQueue = layout.findViewById(R.id.tv_queue);
        tvQueue.setText(String.valueOf(queue));
        if (enableEdit)
            layout.findViewById(R.id.ll_queue).setOnClickListener(v -> showOptionDialog(index, tvQueue));

        return layout;
    }

    private void showOptionDialog(int index, TextView tvQueue) {
        setBackEnable(false);
        // Option position i maps to queue i+1, and the picked value is written to both the row
        // text and the working item.
        String[] queueData = {"1","2","3","4","5","6","7","8"};
        optionDialog = new RegularBottomDialog(mContext, i -> {
            tvQueue.setText(queueData[i]);
            mDataList.get(index).queue = Integer.parseInt(queueData[i]);
            tvSave.setVisibility(View.VISIBLE);
            optionDialog.close();
        }, d -> setBackEnable(true), queueData);
        optionDialog.show(tvQueue.getText().toString());
    }

    public void show() {
        mDialog.show();
    }

    public void close() {
        mDialog.dismiss();
    }

    public interface OnSavedCallback {
        void onCoSSaved(List<SwitchSetting.QueueMappingItem> queue);
        void onDSCPSaved(List<SwitchSetting.QueueMappingItem> queue);
    }
}
