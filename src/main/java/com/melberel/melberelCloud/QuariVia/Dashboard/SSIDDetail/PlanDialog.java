/*
 * Dialog (BottomDialog style) for entering an access plan: a duration with an hour or day choice,
 * and a simultaneous-user count that is either limited or unlimited. The constructor builds a
 * full-screen, transparent-background dialog and connects the empty area, cancel, add, both text
 * fields, the radio group and focus changes to shared dispatcher classes. isInputValid reports
 * whether the current entries form a usable plan.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.dashboard.ClickDispatcher;
import app.dashboard.FocusChangeDispatcher;
import app.dashboard.TouchFocusHandler;
import app.dashboard.handlers.TargetActionClickListener;
import app.dashboard.handlers.BackKeyDismissListener;
import app.diag.RadioGroupListener;
import app.ssid.ClickListener;
import app.ssid.VisibilityTextWatcher;

import com.melberel.pelvato.R;

import my.view.CustomEditText;

public class PlanDialog {

    public interface PlanDialogListener {
    }

    public Guideline topGuideline;
    /** The guideline's layout position, restored once neither field has focus. */
    public float topGuidePercent;

    public CustomEditText timeInput;
    public RadioButton hourRadio;

    public CustomEditText userInput;

    public RadioGroup simultaneousGroup;
    public RadioButton limitedRadio;

    public TextView addButton;

    public Dialog dialog;
    public PlanDialogListener listener;

    public PlanDialog(Context context, PlanDialogListener plain) {
        listener = plain;
        // The dialog closes on back or on a touch outside; the key listener also receives key
        // events first.
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_plan);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new BackKeyDismissListener(this, 1));

        ConstraintLayout clEmpty = dialog.findViewById(R.id.cl_empty);
        TextView cancelButton = dialog.findViewById(R.id.tv_cancel);
        clEmpty.setOnClickListener(new ClickListener(this, 2));
        cancelButton.setOnClickListener(new TargetActionClickListener(this, 5));

        addButton = dialog.findViewById(R.id.tv_add);
        timeInput = dialog.findViewById(R.id.et_time);
        userInput = dialog.findViewById(R.id.et_user);
        RadioGroup timeGroup = dialog.findViewById(R.id.rg_time);
        hourRadio = dialog.findViewById(R.id.rb_hour);
        RadioButton dayRadio = dialog.findViewById(R.id.rb_day);
        simultaneousGroup = dialog.findViewById(R.id.rg_simultaneous);
        limitedRadio = dialog.findViewById(R.id.rb_limited);
        RadioButton unlimitedRadio = dialog.findViewById(R.id.rb_unlimited);
        topGuideline = dialog.findViewById(R.id.gl_top);
        // Read once here, before any focus change can move the guideline.
        topGuidePercent = ((ConstraintLayout.LayoutParams) topGuideline.getLayoutParams()).guidePercent;

        addButton.setOnClickListener(new ClickDispatcher(this, 24));
        // One watcher instance serves both text fields, and one focus dispatcher is shared the
        // same way below.
        VisibilityTextWatcher enableListener = new VisibilityTextWatcher(this);
        timeInput.addTextChangedListener(enableListener);
        userInput.addTextChangedListener(enableListener);
        simultaneousGroup.setOnCheckedChangeListener(new RadioGroupListener(this, 2));
        timeInput.setOnTouchListener(TouchFocusHandler.defaultTouchHandler);
        userInput.setOnTouchListener(TouchFocusHandler.defaultTouchHandler);
        FocusChangeDispatcher focusListener = new FocusChangeDispatcher(this, 4);
        timeInput.setOnFocusChangeListener(focusListener);
        userInput.setOnFocusChangeListener(focusListener);

        // set width = max & height = max
        try {
            Window window = dialog.getWindow();
            // A missing window is turned into an exception so it is caught and logged below; the
            // sizing and animation setup is then skipped, but the dialog is still built.
            if (window == null)
                throw new NullPointerException();

            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Setting the window animation style before showing gives the dialog its slide
            // transition.
            window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The time must parse as an int greater than 0. Empty, non-numeric or overflowing text throws
     * NumberFormatException, which is caught and yields false. When limited is checked, the user
     * field must also be non-blank; it is only checked for blankness, not parsed. Examples: "12"
     * with unlimited gives true, "0" gives false, and "12" with limited and a blank user field
     * gives false.
     */
    public final boolean isInputValid() {
        boolean valid = false;

        try {
            String timeStr = timeInput.getEditableText().toString();
            int time = Integer.parseInt(timeStr);
            valid = time > 0;

            if (limitedRadio.isChecked() && (userInput.getEditableText() == null || userInput.getEditableText().toString().trim().isEmpty())) {
                valid = false;
            }
        }
        catch (Exception ex) {
            //ignore
        }

        return valid;
    }
}
