/*
 * Shows a full-screen bottom dialog for editing an SSID password and reports the outcome through
 * Callback. The constructor loads the layout, fills the field with the current password, then
 * wires listeners. Typing re-validates the text and enables or greys the change button. Focusing
 * the field raises the top guideline and opens the keyboard. Pressing change compares the trimmed
 * text with the original and either reports no change, reports a valid new password, or keeps the
 * dialog open.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import com.melberel.melberelCloud.R;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.view.CustomEditText;

public class SecurityPasswordDialog {
    /**
     * Guideline percentages for the top guideline: 0.5 while the field has focus, 0.7 otherwise.
     */
    private static final float EXPAND = 0.5F;
    private static final float REGULAR = 0.7F;

    private Dialog mDialog;
    private TextView tvChange;
    private CustomEditText etPassword;
    private ImageView ivPasswordVisible;
    private boolean isPasswordVisible = false;
    private Guideline mGlTop;
    /**
     * oldPassword is the value passed in and stays fixed; newPassword holds the trimmed field text
     * from the last change click.
     */
    private String oldPassword, newPassword;

    private Callback mCallback;

    SecurityPasswordDialog(Context context, String password, Callback callback) {
        mCallback = callback;
        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.setContentView(R.layout.dialog_security_password);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // Back is consumed and routed to close() so every exit dismisses the dialog the same way.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                close();
                return true;
            } else {
                return false;
            }
        });

        ConstraintLayout cl_empty = mDialog.findViewById(R.id.cl_empty);
        TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
        // The transparent area around the sheet and the cancel label both dismiss without invoking
        // the callback.
        cl_empty.setOnClickListener(view -> close());
        tv_cancel.setOnClickListener(view -> close());

        findViews();
        oldPassword = password;
        // The text is set before setListeners adds the TextWatcher, so the initial fill does not
        // run setChangeButtonEnable and the button keeps its layout state.
        etPassword.setText(password);
        newPassword = oldPassword;
        setListeners();

        try {
            Window window = mDialog.getWindow();
            // A missing window is turned into an exception so the catch logs it and skips the
            // full-screen, transparent, animated window setup.
            if (window == null) throw new NullPointerException();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        tvChange = mDialog.findViewById(R.id.tv_change);
        ivPasswordVisible = mDialog.findViewById(R.id.iv_visible);
        etPassword = mDialog.findViewById(R.id.et_password);
        mGlTop = mDialog.findViewById(R.id.gl_top);
    }

    private void setListeners() {
        tvChange.setOnClickListener(view -> {
            try {
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(mDialog.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etPassword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
            // Only the trimmed text is compared, so typing the original password with extra spaces
            // around it counts as unchanged.
            newPassword = etPassword.getEditableText().toString().trim();
            if (oldPassword.equals(newPassword)) {
                mCallback.changePassword(false, oldPassword);
                close();
            } else {
                // An invalid new password leaves the dialog open with no callback.
                if (checkChangePassword(newPassword)) {
                    mCallback.changePassword(true, newPassword);
                    close();
                }
            }
        });

        ivPasswordVisible.setOnClickListener(view -> {
            //設定圖片
            isPasswordVisible = !isPasswordVisible;
            if (isPasswordVisible) {
                ivPasswordVisible.setImageDrawable(ContextCompat.getDrawable(mDialog.getContext(), R.drawable.eye_slash));
                // A null transformation shows the characters as typed; a new
                // PasswordTransformationMethod masks them again.
                etPassword.setTransformationMethod(null);
            } else {
                ivPasswordVisible.setImageDrawable(ContextCompat.getDrawable(mDialog.getContext(), R.drawable.ic_visible));
                etPassword.setTransformationMethod(new PasswordTransformationMethod());
            }
            // Puts the cursor back at the end of the text after the display mode switches.
            etPassword.setSelection(etPassword.getEditableText().toString().length());
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setChangeButtonEnable(checkChangePassword(editable.toString()));
            }
        });

        // While the field is unfocused, DOWN and UP are consumed and UP only requests focus, so
        // the first tap focuses without the default handling; once focused, touches pass through.
        View.OnTouchListener touchListener = (view, motionEvent) -> {
            if (!view.isFocused() && (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.requestFocus();
                }
                return true;
            }
            return false;
        };

        etPassword.setOnTouchListener(touchListener);

        View.OnFocusChangeListener focusChangeListener = ((view, isHasFocus) -> {
            // On focus the guideline moves to 0.5 at once and the keyboard opens after 125 ms; on
            // losing focus the guideline returns to 0.7 after 175 ms.
            if (etPassword.isFocused()) {
                mGlTop.setGuidelinePercent(EXPAND);
                if (isHasFocus) {
                    new Handler().postDelayed(() -> openKeyboard((EditText) view), 125);
                }
            } else {
                new Handler().postDelayed(() -> mGlTop.setGuidelinePercent(REGULAR), 175);
            }
        });

        etPassword.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * Accepts 8 to 64 characters, all ASCII, and a 64-character value only if every character is
     * hex. A 63-character value containing 'g' passes; the same 'g' in a 64-character value fails.
     */
    private boolean checkChangePassword(String password) {
        return password.length() >= 8 && password.length() <= 64 &&
                checkValidASCII(password) &&
                ((password.length() == 64 && checkValidHEX(password)) || password.length() != 64);
    }

    private void setChangeButtonEnable(boolean isEnable) {
        tvChange.setEnabled(isEnable);
        if (isEnable)
            tvChange.setTextColor(ContextCompat.getColor(mDialog.getContext(), R.color.textColorAction));
        else
            tvChange.setTextColor(ContextCompat.getColor(mDialog.getContext(), R.color.textColorAction_disable));
    }

    /**
     * Collects every character matched by the class; the string is valid only when nothing outside
     * 0x00–0x7F is found.
     */
    private boolean checkValidASCII(String string) {
        final Pattern ASCII = Pattern.compile("[^\\x00-\\x7F+$]");
        Matcher m = ASCII.matcher(string);
        StringBuilder msg = new StringBuilder();
        while (m.find()) msg.append(m.group());
        return msg.toString().equals("");
    }

    /**
     * Valid only when no character outside 0-9, a-f and A-F is found.
     */
    private boolean checkValidHEX(String string) {
        final Pattern HEX = Pattern.compile("[^a-fA-F0-9]");
        Matcher m = HEX.matcher(string);
        StringBuilder msg = new StringBuilder();
        while (m.find()) msg.append(m.group());
        return msg.toString().equals("");
    }

    public void show() {
        mDialog.show();
    }

    private void close() {
        mDialog.dismiss();
    }

    private void openKeyboard(EditText editText) {
        try {
            editText.setSelection(editText.getEditableText().toString().length());
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(mDialog.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isChanged is false when the trimmed text equals the original password, which is then passed
     * back unchanged.
     */
    public interface Callback {
        void changePassword(boolean isChanged, String password);
    }
}
