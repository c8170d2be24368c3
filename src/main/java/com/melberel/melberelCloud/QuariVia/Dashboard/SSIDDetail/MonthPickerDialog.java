/*
 * Shows a full-screen bottom dialog with a NumberPicker over a fixed list of labels and reports
 * the chosen index to the listener when apply is tapped. show() preselects the entry equal to a
 * given label, falling back to the first. Cancel and the empty area close the dialog without any
 * callback.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

import java.util.Arrays;

public class MonthPickerDialog {
    public Dialog dialog;
    public NumberPicker monthPicker;
    public OnMonthSelectedListener listener;
    public String[] months;

    public interface OnMonthSelectedListener {
        void onRegionSelected(int selectedIndex);
    }
    
    public MonthPickerDialog(@NonNull Context context, OnMonthSelectedListener listener, @NonNull String[] months) {
        this.listener = listener;
        this.dialog = new Dialog(context, R.style.BottomDialog);
        this.dialog.setContentView(R.layout.dialog_bottom_regular);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);

        ConstraintLayout cl_empty = (ConstraintLayout) this.dialog.findViewById(R.id.cl_empty);
        TextView tv_cancel = (TextView) this.dialog.findViewById(R.id.tv_cancel);
        cl_empty.setOnClickListener(v -> dismiss());
        tv_cancel.setOnClickListener(v -> dismiss());

        this.monthPicker = this.dialog.findViewById(R.id.picker_month);
        // Scrolling stops at the first and last label instead of wrapping around.
        this.monthPicker.setWrapSelectorWheel(false);
        // An empty array is replaced by one blank label, so the picker range is 0..0 rather than
        // 0..-1.
        if (months.length > 0) {
            this.months = months;
        } else {
            this.months = new String[] { " " };
        }
        this.monthPicker.setDisplayedValues(this.months);
        this.monthPicker.setMinValue(0);
        // Values run from 0 to length-1, so each picker value is a direct index into months.
        this.monthPicker.setMaxValue(this.months.length - 1);

        this.dialog.findViewById(R.id.tv_apply).setOnClickListener(view -> {
            // The dialog is closed before the listener runs.
            dismiss();
            if (null != this.listener) {
                // The picker value is the 0-based index into the labels, as every listener reads it.
                this.listener.onRegionSelected(this.monthPicker.getValue());
            }
        });

        // A missing window is turned into an exception that is only logged, so the dialog is still
        // built with default window settings.
        try{
            Window regionWindow = this.dialog.getWindow();
            if (regionWindow != null) {
                regionWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                regionWindow.setBackgroundDrawableResource(android.R.color.transparent);
                regionWindow.getAttributes().windowAnimations = R.style.Animation_bottom_top;
            } else {
                throw new NullPointerException();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void show(String currentMonth) {
        // Matching uses equals on the labels. With months {"Jan","Feb","Mar"}, show("Feb") selects
        // 1, while a label not in the list selects 0.
        int index = Arrays.asList(this.months).indexOf(currentMonth);
        if (index >= 0) {
            this.monthPicker.setValue(index);
        } else {
            this.monthPicker.setValue(0);
        }
        this.dialog.show();
    }

    private void dismiss() {
        this.dialog.dismiss();
    }
}
