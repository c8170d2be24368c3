/*
 * Shows a bottom-anchored dialog with a wheel of region names and reports the chosen position to a
 * listener. The constructor builds and styles the dialog once from the caller's array.
 * showWithSelection then sets the wheel and opens it, and can be called again later. Apply passes
 * the wheel's index to the listener and closes the dialog, while Cancel, a tap on cl_empty or the
 * back key only close it.
 */
package com.melberel.melberelCloud.Login;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

import java.util.Arrays;
import java.util.List;

public class RegionPickerDialog {
    public RegionSelectListener listener;
    public Dialog dialog;
    public NumberPicker picker;
    public String[] regions;

    public interface RegionSelectListener {
        void onRegionSelected(int index);
    }

    public RegionPickerDialog(Context context,RegionSelectListener listener,String[] regions) {
        this.listener = listener;
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_login_region);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Back key closes the picker
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                return true;
            }
            return false;
        });
        ConstraintLayout cl_empty = dialog.findViewById(R.id.cl_empty);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        cl_empty.setOnClickListener(view -> dialog.dismiss());
        tv_cancel.setOnClickListener(view -> dialog.dismiss());
        picker = dialog.findViewById(R.id.picker_month);
        // Without wrapping, the wheel stops at the first and last region instead of cycling round.
        picker.setWrapSelectorWheel(false);
        this.regions = regions;
        picker.setDisplayedValues(regions);
        picker.setMinValue(0);
        // The array must hold at least one entry. With three regions the range is 0 to 2, so the
        // wheel's value indexes straight into regions.
        picker.setMaxValue(regions.length - 1);
        dialog.findViewById(R.id.tv_apply).setOnClickListener(view -> {
            // The listener gets the index, not the string, and none of the closing paths calls it.
            listener.onRegionSelected(picker.getValue());
            dialog.dismiss();
        });
        // If there is no window, the thrown exception lands in the catch, which only logs it, so
        // the dialog still works but without full-screen sizing or animation.
        try {
            Window window = dialog.getWindow();
            if (window == null) {
                throw new NullPointerException();
            }
            // The window fills the screen, so cl_empty can catch taps
            // around the panel.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showWithSelection(String selection) {
        List<String> list = Arrays.asList(regions);
        // indexOf compares with equals and returns the first match, so a selection that is absent
        // or null leaves the wheel on the first entry.
        int index = list.indexOf(selection);
        if(index >= 0) {
            picker.setValue(index);
        } else {
            picker.setValue(0);
        }
        dialog.show();
    }
}
