/*
 * Shows a full-screen bottom dialog for editing a password, prefilled with the password passed in
 * and wired to handlers for the change button, the visibility toggle, text edits, touch and focus.
 * It records the starting guideline percent so the layout can be restored. isValidPassword holds
 * the password rules: 8 to 64 characters, ASCII only, and all hex digits when exactly 64 long.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.melberel.pelvato.R;

import app.dashboard.ClickDispatcher;
import app.dashboard.handlers.TargetActionClickListener;
import app.ssid.ActionTextWatcher;
import app.ssid.BackKeyListener;
import app.ssid.FocusChangeListener;
import app.ssid.FocusTouchListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.view.CustomEditText;

public class PasswordDialog {
    public Dialog dialog;
    public CustomEditText passwordEdit;
    public ImageView visibilityToggle;
    public boolean passwordVisible = false;
    public TextView changeButton;
    public PasswordListener listener;
    /**
     * Keeps the value passed in, while currentPassword starts equal to it.
     */
    public String originalPassword;
    public String currentPassword;
    public Guideline topGuideline;
    // The guideline's percent from the layout, restored when the password field loses focus.
    public float topGuidePercent;
    public PasswordDialog(@NonNull Context context, String originalPassword, PasswordListener listener) {
        this.listener = listener;

        this.dialog = new Dialog(context, R.style.BottomDialog);
        this.dialog.setContentView(R.layout.dialog_security_password);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setOnKeyListener(new BackKeyListener(this, 0));

        ConstraintLayout cl_empty = (ConstraintLayout) this.dialog.findViewById(R.id.cl_empty);
        TextView tv_cancel = (TextView) this.dialog.findViewById(R.id.tv_cancel);
        // Both the empty area and cancel just close the dialog; neither reports anything to the
        // listener.
        cl_empty.setOnClickListener(v -> this.dialog.dismiss());
        tv_cancel.setOnClickListener(v -> this.dismiss());

        this.changeButton = this.dialog.findViewById(R.id.tv_change);
        this.visibilityToggle = this.dialog.findViewById(R.id.iv_visible);
        this.passwordEdit = this.dialog.findViewById(R.id.et_password);
        this.topGuideline = this.dialog.findViewById(R.id.gl_top);
        // Read once right after setContentView, so it holds the layout value before any focus
        // handling moves the guideline.
        this.topGuidePercent = ((ConstraintLayout.LayoutParams) this.topGuideline.getLayoutParams()).guidePercent;

        this.originalPassword = originalPassword;
        this.currentPassword = originalPassword;
        this.passwordEdit.setText(originalPassword);

        this.changeButton.setOnClickListener(new TargetActionClickListener(this, 9));

        this.visibilityToggle.setOnClickListener(new ClickDispatcher(this, 28));

        this.passwordEdit.addTextChangedListener(new ActionTextWatcher(this));
        this.passwordEdit.setOnTouchListener(FocusTouchListener.FOCUS_REQUEST);
        this.passwordEdit.setOnFocusChangeListener(new FocusChangeListener(this, 0));

        // A missing window is turned into an exception that is only logged, so construction still
        // completes.
        try{
            Window macWindow = this.dialog.getWindow();
            if (macWindow != null) {
                macWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                macWindow.setBackgroundDrawableResource(android.R.color.transparent);
                macWindow.getAttributes().windowAnimations = R.style.Animation_bottom_top;
            } else {
                throw new NullPointerException();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null password throws NullPointerException at the length check.
     */
    public final boolean isValidPassword(String password) {
        // Length is counted in UTF-16 units, but any non-ASCII character is rejected below, so for
        // a passing password units and characters agree.
        if(password.length() < 8 || password.length() > 64 ) {
            return false;
        }

        // Non-ASCII
        Pattern nonAsciiP = Pattern.compile("[^\\x00-\\x7F+$]");
        // The class excludes 0x00 to 0x7F plus '+' and '$', which are ASCII anyway, so it matches
        // any character above 0x7F. Every match is gathered and any match at all rejects the
        // password; for example, "pässword" fails.
        Matcher nonAsciiM = nonAsciiP.matcher(password);
        StringBuilder nonAsciiString = new StringBuilder();

        while (nonAsciiM.find()) {
            nonAsciiString.append(nonAsciiM.group());
        }

        if(!nonAsciiString.toString().equals("")) {
            return false;
        }

        // HEX
        if(password.length() == 64) {
            // Only a password exactly 64 long must be all hex: 64 characters containing one 'g'
            // fail, while 63 characters containing a 'g' pass.
            Pattern hexP = Pattern.compile("[^a-fA-F0-9]");
            Matcher hexM = hexP.matcher(password);
            StringBuilder hexString = new StringBuilder();

            while (hexM.find()) {
                hexString.append(hexM.group());
            }

            if(!hexString.toString().equals("")) {
                return false;
            }
        }

        return true;
    }

    private void dismiss() {
        this.dialog.dismiss();
    }
    public interface PasswordListener {
    }
}
