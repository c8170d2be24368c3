/*
 * A bottom-sheet dialog that shows a fixed list of strings in a NumberPicker and reports the
 * chosen index to a listener. The picker's values run from 0 to values.length - 1, so each value
 * is the index of its string. Save passes that index to onRegionSelected and dismisses the dialog,
 * while tapping the empty area or Cancel goes through ClickListener mode 10. Callers show the
 * dialog by calling selectValue, which sets the starting entry.
 */
package app.dashboard.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.ssid.ClickListener;
import com.melberel.pelvato.R;

public class ValuePickerDialog {
    public Dialog dialog;
    public NumberPicker picker;
    public ValueSelectListener listener;
    public String[] values;

    public interface ValueSelectListener {
        void onRegionSelected(int pos);
    }

    public ValuePickerDialog(Context context, ValueSelectListener listener, String[] values) {
        this.listener = listener;
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_time);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout ll_empty = dialog.findViewById(R.id.ll_empty);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        ClickListener cancelListener = new ClickListener(this, 10);
        ll_empty.setOnClickListener(cancelListener);
        tv_cancel.setOnClickListener(cancelListener);
        TextView tv_save = dialog.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(v -> {
            listener.onRegionSelected(picker.getValue());
            dialog.dismiss();
        });

        picker = dialog.findViewById(R.id.picker);
        this.values = values;
        picker.setDisplayedValues(this.values);
        picker.setMinValue(0);
        // The range covers indices 0 to length - 1, so an array of three strings gives picker
        // values 0, 1 and 2.
        picker.setMaxValue(this.values.length - 1);

        try {
            Window w = dialog.getWindow();
            if (w == null) {
                throw new NullPointerException();
            }
            // A full-screen transparent window lets the empty area, which cancels, fill the space
            // around the picker.
            w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            w.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value must not be null, because equals is called on it; if no entry matches, the picker
     * starts at index 0, and for "b" in {"a", "b"} it starts at 1.
     */
    public void selectValue(String value) {
        int pos = 0;
        for (int i = 0; i < values.length; i++) {
            if (value.equals(values[i])) {
                pos = i;
                break;
            }
        }
        picker.setValue(pos);
        dialog.show();
    }
}
