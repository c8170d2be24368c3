/*
 * Shows a full-screen bottom dialog with a NumberPicker over a list of labels supplied by the
 * caller. show preselects the label that matches the given text. save reports the picked position,
 * not the label, to the callback and then closes. Tapping the empty area or cancel just closes the
 * dialog.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.melberel.melberelCloud.R;

public class TimeDialog {
    // UI
    private String[] displayValue;
    private OnSaveCallback callback;

    private Dialog mDialog;
    private NumberPicker picker;

    public TimeDialog(Context context, OnSaveCallback callback, String[] display) {
        this.callback = callback;

        // dialog construct
        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.setContentView(R.layout.dialog_time);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        LinearLayout emptyBtn = mDialog.findViewById(R.id.ll_empty);
        TextView cancel = mDialog.findViewById(R.id.tv_cancel);
        emptyBtn.setOnClickListener(v -> close());
        cancel.setOnClickListener(v -> close());
        mDialog.findViewById(R.id.tv_save).setOnClickListener(v -> save());
        picker = mDialog.findViewById(R.id.picker);
        displayValue = display;
        initValue();
        try {
            Window window = mDialog.getWindow();
            // Window sizing failures are only logged, and the dialog still shows with its default
            // window settings.
            if (null == window) throw new NullPointerException();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initValue() {
        picker.setDisplayedValues(displayValue);
        picker.setMinValue(0);
        // Picker values are indices from 0 to length-1 into displayValue; for example, four labels
        // give 0–3.
        picker.setMaxValue(displayValue.length -1);
    }

    public void show(String time) {
        // A time that matches none of the labels falls back to the first one, and with duplicate
        // labels the first match wins.
        int showIndex = 0;
        for (int i = 0 ; i < displayValue.length; ++i) {
            if (time.equals(displayValue[i])) {
                showIndex = i;
                break;
            }
        }
        picker.setValue(showIndex);
        mDialog.show();
    }

    public void close() {
        mDialog.dismiss();
    }

    private void save() {
        // Reports picker.getValue(), which is an index into the display array given to the
        // constructor.
        callback.save(picker.getValue());
        close();
    }

    public interface OnSaveCallback {
        void save(int index);
    }

}
