/*
 * Shows a full-screen bottom dialog with a single NumberPicker over a fixed list of strings, and
 * passes the chosen index to OnSaveCallback when apply is tapped. The base constructor builds the
 * dialog, wires its buttons and fills the picker once. show then preselects the row whose text
 * matches a given string, and close dismisses the dialog. The two other constructors call the base
 * one first, then either relabel the apply button or attach a dismiss listener.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.melberelCloud.R;

import java.util.Arrays;

public class RegularBottomDialog {
    private Dialog mDialog;
    private OnSaveCallback callback;

    /**
     * Changed only by show and close, not by the Dialog's own cancel paths such as back press or
     * outside touch.
     */
    private boolean isShowing = false;
    private NumberPicker picker;
    private String[] stringArray;


    public interface OnSaveCallback {
        void save(int selectedIndex);
    }

    public RegularBottomDialog(Context context, OnSaveCallback onSaveCallback, String[] valueArray) {
        callback = onSaveCallback;
        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.setContentView(R.layout.dialog_bottom_regular);

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        // Tapping the empty area or cancel closes the dialog without calling the callback.
        ConstraintLayout layout = mDialog.findViewById(R.id.cl_empty);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
        layout.setOnClickListener(v -> close());
        tvCancel.setOnClickListener(v -> close());

        picker = mDialog.findViewById(R.id.picker_month);
        // With wrapping off, scrolling stops at the first and last rows instead of cycling around.
        picker.setWrapSelectorWheel(false);

        initValue(valueArray);

        mDialog.findViewById(R.id.tv_apply).setOnClickListener(v -> {
            // The picker's minimum is 0, so its value is an index into stringArray and not a
            // label.
            callback.save(picker.getValue());
            close();
        });

        try {
            Window window = mDialog.getWindow();

            // The throw lands in the catch below, so a missing window only skips sizing,
            // transparency and animation, and construction still completes.
            if (window == null) {
                throw new NullPointerException();
            }

            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public RegularBottomDialog(Context context, OnSaveCallback onSaveCallback,
                               String[] valueArray, String positiveButtonText) {
        this(context, onSaveCallback, valueArray);
        ((TextView) mDialog.findViewById(R.id.tv_apply)).setText(positiveButtonText);
    }

    public RegularBottomDialog(Context context, OnSaveCallback onSaveCallback,
                               DialogInterface.OnDismissListener dismissListener, String[] valueArray) {
        this(context, onSaveCallback, valueArray);
        // This listener runs on every dismiss, including the one made by close.
        mDialog.setOnDismissListener(dismissListener);
    }

    private void initValue(String[] value) {
        // An empty array is swapped for a single blank entry, so the range becomes 0 to 0 and
        // never 0 to -1. Three values give a range of 0 to 2, and an empty input reports index 0
        // for the blank row.
        if (value.length > 0) {
            stringArray = value;
        } else {
            stringArray = new String[]{" "};
        }
        picker.setDisplayedValues(stringArray);
        picker.setMinValue(0);
        picker.setMaxValue(stringArray.length - 1);
    }

    public void show(String currentValue) {
        setCurrentPosition(currentValue);
        mDialog.show();
        isShowing = true;
    }

    private void setCurrentPosition(String currentValue) {
        // Matching uses equals on the first occurrence, so duplicates resolve to the earliest row.
        // A null or unknown value selects row 0.
        int index = Arrays.asList(stringArray).indexOf(currentValue);
        if (index >= 0) {
            picker.setValue(index);
        } else {
            picker.setValue(0);
        }
    }

    public void close() {
        mDialog.dismiss();
        isShowing = false;
    }

    public boolean isShowing() {
        return isShowing;
    }
}
