/*
 * Presents a bottom-sheet dialog for choosing a network's security type and, for the PSK types,
 * entering a password before reporting the choice through Callback. The constructor builds the
 * dialog, looks up the views and checks the button for the starting type. Only after that does it
 * attach listeners, so that first check does not run the selection logic. Choosing a button runs
 * selectRadioButton, which maps the button to a type string, unchecks the others and moves one
 * programmatically built password view into the chosen row. The selection listener and a text
 * watcher on the field turn Apply on or off. Pressing Apply sends the new type, plus the password
 * for PSK types, and closes the dialog.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.melberel.melberelCloud.QuariVia.Dashboard.InfoDialog;
import com.melberel.melberelCloud.R;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.util.EzmUtils;
import my.view.CustomEditText;

public class SecurityDialog {
    /**
     * Fixed view id given to the password field created in initEditTextView.
     */
    private static final int ID_EDIT_TEXT = 10000000;
    private Dialog mDialog;
    private Callback mCallback;

    private RadioButton[] radioButtons;
    private RadioButton rbOpen;
    private RadioButton rbOwe;
    private RadioButton rbWpa2;
    private RadioButton rbWpa3;
    private RadioButton rbMixed;
    private RadioButton rbWpa2Enterprise;
    private RadioButton rbWpa3Enterprise;
    private ImageView ivWPA2Note;
    private ImageView ivWPA3Note;

    private ConstraintLayout clMain;
    private LinearLayout llRadio;
    private TextView tvApply;

    /**
     * oldType is the type the dialog opened with, and newType follows the current selection and is
     * what Apply reports. Comparing the two decides whether Apply is enabled and whether the
     * password view appears.
     */
    private String oldType;
    private String newType;
    /**
     * Starting password, never null; setEditTextView puts it into the field each time the password
     * view is attached.
     */
    private String password;
    private CustomEditText etPassword;
    private ImageView ivVisible;
    private LinearLayout selectedParent;
    /**
     * Wrapper holding the "Password" label and the input row. Only one instance is built, and it
     * is moved between rows.
     */
    private LinearLayout editTextView;
    /**
     * Last chosen button, selected again after the password field loses focus to rebuild the
     * layout.
     */
    private CompoundButton selectRadioButton;

    /**
     * Open and OWE are reported with the one-argument method, and the three PSK types with the
     * two-argument one.
     */
    interface Callback {
        void updateSecurityType(String securityType);
        void updateSecurityType(String securityType, String password);
    }

    SecurityDialog(Context context, String securityType, String password, Callback callback) {
        oldType = securityType;
        newType = securityType;

        // A null password becomes empty, so later setText calls and length checks need no null
        // handling.
        if (password == null) {
            this.password = "";
        } else {
            this.password = password;
        }

        mCallback = callback;

        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.setContentView(R.layout.dialog_security);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // Back is consumed and closes the dialog directly through close().
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                close();
                return true;
            }
            return false;
        });
        // Tapping the empty area or Cancel dismisses the dialog without calling the callback.
        ConstraintLayout clEmpty = mDialog.findViewById(R.id.cl_empty);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);

        clEmpty.setOnClickListener(view -> close());
        tvCancel.setOnClickListener(view -> close());

        // Order matters. initViews creates editTextView, which selectRadioButton (called from
        // initValues) detaches and resizes. Listeners come last so the setChecked calls in
        // initValues do not fire them.
        initViews();
        initValues();
        setListeners();

        // An OWE start is shown as Open. Checking rbOpen here fires the listener, which unchecks
        // rbOwe and, because "OWE" differs from "Open", enables Apply at once.
        if (securityType.equals("OWE")) {
            newType = "Open";
            rbOpen.setChecked(true);
        }


        // Makes the dialog fill the screen over a transparent background with the bottom-to-top
        // animation. If the window is missing, the exception is printed and the dialog still shows
        // without this styling.
        try {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
            } else {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {
        clMain = mDialog.findViewById(R.id.cl_main);
        tvApply = mDialog.findViewById(R.id.tv_change);
        llRadio = mDialog.findViewById(R.id.ll_radio);
        rbOpen = mDialog.findViewById(R.id.rb_open);
        rbOwe = mDialog.findViewById(R.id.rb_owe);
        rbWpa2 = mDialog.findViewById(R.id.rb_wpa2);
        rbWpa3 = mDialog.findViewById(R.id.rb_wpa3);
        rbMixed = mDialog.findViewById(R.id.rb_mixed);
        rbWpa2Enterprise = mDialog.findViewById(R.id.rb_wpa2_enterprise);
        rbWpa3Enterprise = mDialog.findViewById(R.id.rb_wpa3_enterprise);
        // Every button must be listed here, because the loop in selectRadioButton unchecks only
        // the buttons in this array.
        radioButtons = new RadioButton[]{rbOpen, rbOwe, rbWpa2, rbWpa3, rbMixed, rbWpa2Enterprise, rbWpa3Enterprise};
        ivWPA2Note = mDialog.findViewById(R.id.iv_wpa2);
        ivWPA3Note = mDialog.findViewById(R.id.iv_wpa3);


        editTextView = initEditTextView();

        // Both states map to the same colour, so the enterprise buttons keep one tint whether
        // enabled or disabled.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled}, //disabled
                        new int[]{android.R.attr.state_enabled} //enabled
                },
                new int[] {
                        ContextCompat.getColor(mDialog.getContext(), R.color.text_description_black8),
                        ContextCompat.getColor(mDialog.getContext(), R.color.text_description_black8)
                }
        );

        rbWpa2Enterprise.setButtonTintList(colorStateList);//set the color tint list
        rbWpa2Enterprise.invalidate();

        rbWpa3Enterprise.setButtonTintList(colorStateList);//set the color tint list
        rbWpa3Enterprise.invalidate();
    }

    private void setListeners() {
        // Hides the keyboard first; any failure there is ignored so Apply still proceeds.
        tvApply.setOnClickListener(view -> {
            try {
                ((InputMethodManager) Objects.requireNonNull(mDialog.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(etPassword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception exception) {
            }

            // Open and OWE apply at once. PSK types apply only if the field's current text passes
            // checkChangePassword; otherwise the dialog stays open. Any other type, including the
            // enterprise ones, does nothing.
            switch (newType) {
                case "OWE":
                case "Open":
                    mCallback.updateSecurityType(newType);
                    close();
                    break;
                case "WPA2-PSK":
                case "WPA3-PSK(SAE) - WPA3 only":
                case "WPA3/WPA2-PSK mixed":
                    String password = etPassword.getEditableText().toString();
                    if (checkChangePassword(password)) {
                        mCallback.updateSecurityType(newType, password);
                        close();
                    }
                    break;
            }
        });

        // Handles only the newly checked button. The unchecked events produced by the loop in
        // selectRadioButton arrive with selected false and are ignored.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (compoundButton, selected) -> {
            if (selected) {
                selectRadioButton = compoundButton;
                selectRadioButton(compoundButton);

                // Returning to the starting type disables Apply. For a changed PSK type, the
                // stored starting password, not the field's text, decides the initial state. The
                // text watcher then updates Apply as the user types.
                if (oldType.equals(newType)) {
                    setApplyButtonEnable(false);
                } else {
                    switch (newType) {
                        case "OWE":
                        case "Open":
                            setApplyButtonEnable(true);
                            break;
                        case "WPA2-PSK":
                        case "WPA3-PSK(SAE) - WPA3 only":
                        case "WPA3/WPA2-PSK mixed":
                            setApplyButtonEnable(checkChangePassword(password));
                            break;
                    }
                }
            }
        };
        // The enterprise buttons get no listener here, so only initValues checks them.
        rbOpen.setOnCheckedChangeListener(onCheckedChangeListener);
        rbOwe.setOnCheckedChangeListener(onCheckedChangeListener);
        rbWpa2.setOnCheckedChangeListener(onCheckedChangeListener);
        rbWpa3.setOnCheckedChangeListener(onCheckedChangeListener);
        rbMixed.setOnCheckedChangeListener(onCheckedChangeListener);

        // Places the info popup 24 dp below the icon's top-left position in the window.
        ivWPA2Note.setOnClickListener(view -> {
            int[] location = new int[2];
            ivWPA2Note.getLocationInWindow(location);
            location[1] += EzmUtils.convertDPtoPixel(view.getContext(), 24);
            InfoDialog infoDialog = new InfoDialog(view.getContext(),
                    view.getContext().getString(R.string.dashboard_ssid_enterprise_description),
                    2,
                    true);
            infoDialog.show(location);
        });

        // Same popup text and offset as the WPA2 note, anchored to this icon.
        ivWPA3Note.setOnClickListener(view -> {
            int[] location = new int[2];
            ivWPA3Note.getLocationInWindow(location);
            location[1] += EzmUtils.convertDPtoPixel(view.getContext(), 24);
            InfoDialog infoDialog = new InfoDialog(view.getContext(),
                    view.getContext().getString(R.string.dashboard_ssid_enterprise_description),
                    2,
                    true);
            infoDialog.show(location);
        });
    }

    /**
     * Runs before listeners exist, so it calls selectRadioButton itself for the PSK types to set
     * up the layout. Because newType still equals oldType at that point, no password view is
     * attached. An unrecognised type leaves every button unchecked.
     */
    private void initValues() {
        switch (oldType) {
            case "Open":
                rbOpen.setChecked(true);
                selectRadioButton = rbOpen;
                break;
            case "WPA3/WPA2-PSK mixed":
                rbMixed.setChecked(true);
                selectRadioButton = rbMixed;
                selectRadioButton(rbMixed);
                break;
            case "WPA2-PSK":
                rbWpa2.setChecked(true);
                selectRadioButton = rbWpa2;
                selectRadioButton(rbWpa2);
                break;
            case "WPA3-PSK(SAE) - WPA3 only":
                rbWpa3.setChecked(true);
                selectRadioButton = rbWpa3;
                selectRadioButton(rbWpa3);
                break;
            case "OWE":
                rbOwe.setChecked(true);
                selectRadioButton = rbOwe;
                break;
            case "WPA2 Enterprise":
                rbWpa2Enterprise.setChecked(true);
                selectRadioButton = rbWpa2Enterprise;
                break;
            case "WPA3 Enterprise":
                rbWpa3Enterprise.setChecked(true);
                selectRadioButton = rbWpa3Enterprise;
                break;
        }
    }

    public void show() {
        mDialog.show();
    }

    private void close() {
        mDialog.dismiss();
    }

    /**
     * Enterprise ids leave newType unchanged because the switch has no case for them.
     */
    private void selectRadioButton(CompoundButton compoundButton) {
        // Detaches the password view and resets row weights before deciding where the view should
        // go.
        initLayout();

        int id = compoundButton.getId();
        switch (id) {
            case R.id.rb_mixed:
                newType = "WPA3/WPA2-PSK mixed";
                break;
            case R.id.rb_open:
                newType = "Open";
                break;
            case R.id.rb_owe:
                newType = "OWE";
                break;
            case R.id.rb_wpa2:
                newType = "WPA2-PSK";
                break;
            case R.id.rb_wpa3:
                newType = "WPA3-PSK(SAE) - WPA3 only";
                break;
        }
        // Keeps only the chosen button checked among those in radioButtons.
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.getId() != id) {
                radioButton.setChecked(false);
            } else {
                // The password view appears only for a PSK choice that differs from the starting
                // type. Selecting the starting PSK type again leaves it hidden.
                if ((id == R.id.rb_wpa2 || id == R.id.rb_wpa3 || id == R.id.rb_mixed) && !oldType.equals(newType)) {
                    LinearLayout selectedParent = null;
                    if (id == R.id.rb_mixed) {
                        selectedParent = mDialog.findViewById(R.id.ll_mixed);
                    } else if (id == R.id.rb_wpa2) {
                        selectedParent = mDialog.findViewById(R.id.ll_wpa2);
                    } else if (id == R.id.rb_wpa3) {
                        selectedParent = mDialog.findViewById(R.id.ll_wpa3);
                    }
                    this.selectedParent = selectedParent;
                    if (selectedParent != null) {
                        setEditTextView(selectedParent);
                    }
                }
            }
        }
    }

    private void initLayout() {
        // A view can have only one parent, so the password view must be removed before it is added
        // to another row.
        if (editTextView.getParent() != null) {
            ((LinearLayout) editTextView.getParent()).removeView(editTextView);
        }
        setAverageLayout();
    }

    /**
     * Restores the default layout: 65 dp bottom padding and each row given weight 1 against a sum
     * of 7.
     */
    private void setAverageLayout() {
        clMain.setPaddingRelative(0, 0, 0, EzmUtils.convertDPtoPixel(mDialog.getContext(), 65f));

        llRadio.setWeightSum(7f);
        for (int i = 0; i < llRadio.getChildCount(); i++) {
            llRadio.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    /**
     * Fills in the stored password and, if the password was shown in clear, clicks the eye icon
     * once to mask it again. The chosen row gets weight 2 while the sum rises from 7 to 8, so it
     * takes twice a normal row's share.
     */
    private void setEditTextView(LinearLayout parent) {
        clMain.setPaddingRelative(0, 0, 0, 0);

        etPassword.setText(password);

        if ((boolean) ivVisible.getTag()) {
            ivVisible.callOnClick();
        }

        llRadio.setWeightSum(8f);
        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2f));
        parent.addView(editTextView);
    }

    /**
     * Applied while the field has focus. The weight sum drops to 3, every row except the last two
     * gets 0.5, and then the selected row gets 1. The last two rows keep the weights they already
     * had. Depends on selectedParent, which is set whenever the password view is attached.
     */
    private void hideEnterprise() {
        llRadio.setWeightSum(3f);

        for (int i = 0; i < llRadio.getChildCount() - 2; i++) {
            if (i < llRadio.getChildCount() - 2) {
                llRadio.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, .5f));
            } else {
                llRadio.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0f));
            }
        }
        selectedParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Built once: a "Password" label above a bordered row holding the input (weight .925) and the
     * eye toggle (weight .075).
     */
    private LinearLayout initEditTextView() {
        final Context context = mDialog.getContext();

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) convertDpToPixel(36, context),
                (int) convertDpToPixel(8, context),
                0,
                0);
        linearLayout.setLayoutParams(params);
        linearLayout.setWeightSum(1f);

        int padding = (int) convertDpToPixel(14, context);
        linearLayout.setPadding(padding, 0, padding, 0);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.border_edit_text));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);


        etPassword = new CustomEditText(context);
        etPassword.setId(ID_EDIT_TEXT);
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        editTextParams.weight = .925f;
        etPassword.setLayoutParams(editTextParams);
        etPassword.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        etPassword.setBackground(null);
        etPassword.setHint(context.getString(R.string.dashboard_ssid_password_hint));
        etPassword.setTextSize(16f);
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        etPassword.setTextColor(ContextCompat.getColor(context, R.color.text_description_black4));
        etPassword.setText(password);
        // Gaining focus switches to the compact layout. Losing it runs selectRadioButton on the
        // last chosen button after 125 ms to restore the normal layout.
        etPassword.setOnFocusChangeListener((view, b) -> {
            if (etPassword.isFocused()) {
                hideEnterprise();
            } else {
                Handler handler = new Handler();
                handler.postDelayed(() -> selectRadioButton(selectRadioButton), 125);
            }
        });
        // Apply follows the typed text's validity on every edit, whether or not the type changed.
        etPassword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                setApplyButtonEnable(checkChangePassword(s.toString()));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        etPassword.setLongClickable(false);


        ivVisible = new ImageView(context);
        int height = (int) convertDpToPixel(20, context);
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(0, height);
        ivParams.setMargins((int) convertDpToPixel(12, context), (int) convertDpToPixel(1, context), 0, 0);
        ivParams.weight = .075f;
        ivVisible.setLayoutParams(ivParams);
        ivVisible.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_visible));
        // The tag holds a Boolean for whether the password is shown in clear. setEditTextView
        // casts it, so it must be set before any selection.
        ivVisible.setTag(false);
        // Flips the tag, swaps the icon and the masking, then moves the cursor to the end of the
        // text.
        ivVisible.setOnClickListener(viewIV -> {
            boolean visible = !(boolean) ivVisible.getTag();

            ivVisible.setTag(visible);

            if (visible) {
                ivVisible.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.eye_slash));
                etPassword.setTransformationMethod(null);
            } else {
                ivVisible.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_visible));
                etPassword.setTransformationMethod(new PasswordTransformationMethod());
            }
            etPassword.setSelection(etPassword.getEditableText()
                    .toString()
                    .length());
        });


        linearLayout.addView(etPassword);
        linearLayout.addView(ivVisible);

        LinearLayout frameLayout = new LinearLayout(context);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        frameLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) convertDpToPixel(36.5f, context), (int) convertDpToPixel(2, context), 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setText("Password");
        textView.setTextSize(15f);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_description_black3));

        frameLayout.addView(textView);
        frameLayout.addView(linearLayout);
        return frameLayout;
    }

    /**
     * Accepts 8 to 64 ASCII characters, and a 64-character value must also be all hex. For
     * example, a 64-character string containing 'g' fails, while the same text cut to 63
     * characters passes.
     */
    private boolean checkChangePassword(String password) {
        return password.length() >= 8
                && password.length() <= 64
                && checkValidASCII(password)
                && (password.length() != 64 || checkValidHEX(password));
    }

    private void setApplyButtonEnable(boolean enable) {
        tvApply.setEnabled(enable);
        if (enable) {
            tvApply.setTextColor(ContextCompat.getColor(mDialog.getContext(), R.color.textColorAction));
        } else {
            tvApply.setTextColor(ContextCompat.getColor(mDialog.getContext(), R.color.textColorAction_disable));
        }
    }

    /**
     * Collects every character outside 0x00–0x7F; the '+' and '$' inside the class already fall in
     * that range. Returns true when none was found, so an empty string returns true.
     */
    private boolean checkValidASCII(String password) {
        Pattern ASCII_PATTERN = Pattern.compile("[^\\x00-\\x7F+$]");
        Matcher m = ASCII_PATTERN.matcher(password);
        StringBuilder s = new StringBuilder();
        while (m.find()) {
            s.append(m.group());
        }
        return s.toString()
                .equals("");
    }

    /**
     * True when no character outside 0-9, a-f and A-F is found. For example, "00Ff" passes and
     * "0x1f" fails on 'x'.
     */
    private boolean checkValidHEX(String password) {
        Pattern HEX_PATTERN = Pattern.compile("[^a-fA-F0-9]");
        Matcher m = HEX_PATTERN.matcher(password);
        StringBuilder s = new StringBuilder();
        while (m.find()) {
            s.append(m.group());
        }
        return s.toString()
                .equals("");
    }





    /**
     * Scales by densityDpi / 160, so at 480 dpi, 14 dp becomes 42 px. Callers truncate the result
     * with an int cast.
     */
    private static float convertDpToPixel(float dp, Context context) {
        return dp * getDensity(context);
    }

    private static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi / 160f;
    }

    /**
     * Requests the soft keyboard for the given field. A missing input service or any other failure
     * is printed and ignored.
     */
    private void openKeyboard(EditText editText) {
        try {
            ((InputMethodManager) Objects.requireNonNull(mDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
