/*
 * Shows a full-screen dialog with a transparent background whose number picker lists the given
 * strings, and reports the chosen index through OnSaveCallback. The constructor builds the dialog,
 * fills the picker, and wires the empty area, the cancel text, the back key and the apply button.
 * show(value) then preselects the matching entry before displaying the dialog. Every close path
 * only dismisses the dialog, so the callback fires only from the apply button.
 */
package com.melberel.melberelCloud.Login;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.melberelCloud.R;

import java.util.Arrays;

/**
 * Bottom dialog with a picker for choosing one of the given values.
 */
public class Dialog_LoginRegion {

    // Interface
    public interface OnSaveCallback {
        /**
         * Receives the picker value, which is an index into the array passed to the constructor,
         * because initValue sets the range to 0..length-1.
         */
        void save(int index);
    }

    // Callback
    private OnSaveCallback callback;

    // Widget
    private Dialog mDialog;
    private NumberPicker picker;

    private String[] stringArray;

    public Dialog_LoginRegion(Context context, OnSaveCallback onSaveCallback,
                              String[] valueArray) {
        this.callback = onSaveCallback;
        this.mDialog = new Dialog(context, R.style.BottomDialog);
        this.mDialog.setContentView(R.layout.dialog_login_region);
        this.mDialog.setCancelable(true);
        this.mDialog.setCanceledOnTouchOutside(true);
        // Back is handled and consumed here, so the dialog closes through close() instead of the
        // default cancel handling.
        this.mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                close();
                return true;
            }
            return false;
        });

        ConstraintLayout cl_empty = this.mDialog.findViewById(R.id.cl_empty);
        TextView tv_cancel = this.mDialog.findViewById(R.id.tv_cancel);
        cl_empty.setOnClickListener(v -> close());
        tv_cancel.setOnClickListener(v -> close());
        this.picker = this.mDialog.findViewById(R.id.picker_month);
        // Without wrapping, scrolling stops at the first and last entries.
        this.picker.setWrapSelectorWheel(false);

        // Must run after the picker lookup above, since initValue writes to the picker.
        initValue(valueArray);

        this.mDialog.findViewById(R.id.tv_apply).setOnClickListener(v -> {
            Dialog_LoginRegion.this.callback.save(Dialog_LoginRegion.this.picker.getValue());
            close();
        });

        // Window setup failures, including the explicit throw when there is no window, are only
        // printed; the dialog still works but keeps its default size, background and animation.
        try {
            Window window = this.mDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams windowAttributes = window.getAttributes();
                windowAttributes.windowAnimations = R.style.Animation_bottom_top;
            } else {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public Dialog_LoginRegion(Context context, OnSaveCallback onSaveCallback,
                              String[] valueArray, String str) {
        // Builds the same dialog as the three-argument constructor, then replaces the apply
        // button's label with str.
        this(context, onSaveCallback, valueArray);
        ((TextView) this.mDialog.findViewById(R.id.tv_apply)).setText(str);
    }

    private void initValue(String[] valueArray) {
        this.stringArray = valueArray;
        this.picker.setDisplayedValues(valueArray);
        this.picker.setMinValue(0);
        // The range 0..length-1 makes each picker value an index into stringArray; for three
        // regions the values are 0, 1 and 2.
        this.picker.setMaxValue(valueArray.length - 1);
    }

    public void show(String value) {
        setCurrentPosition(value);
        this.mDialog.show();
    }

    /**
     * Looks up str by equals in the stored array; a null or unknown value falls back to the first
     * entry. For example, in {"A","B"} the value "B" selects 1, while "C" selects 0.
     */
    private void setCurrentPosition(String str) {
        int currentPosition = Arrays.asList(this.stringArray).indexOf(str);
        if (currentPosition >= 0) {
            this.picker.setValue(currentPosition);
        } else {
            this.picker.setValue(0);
        }
    }

    private void close() {
        this.mDialog.dismiss();
    }
}
