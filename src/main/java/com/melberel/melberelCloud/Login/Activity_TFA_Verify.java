/*
 * Two-factor verification page that takes a six-digit authenticator code in six one-character
 * fields. A click on the clEdit container serves as the central step. It focuses the first empty
 * field and opens the keyboard, or, when all six are filled, presses Verify. Touches on the fields
 * and every text change go through that step, so typing moves forward on its own and the sixth
 * digit submits the code. Verify joins the digits into an int for the host's finishWithVerifyCode;
 * cancel sends -1. Backspace and paste have their own handlers.
 */
package com.melberel.melberelCloud.Login;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.melberelCloud.R;

import java.util.Objects;

import my.BaseFragment;

public class Activity_TFA_Verify extends BaseFragment<Activity_TFA> implements Activity_TFA.KeyHandler {

    private TextView tvPaste;
    private TextView tvRecoveryCode;
    private TextView tvCancel;
    private Button btnVerify;

    /**
     * The array order sets the focus order and the digit order. findViews replaces the initial
     * empty array with the inflated fields.
     */
    private EditText[] etArray = new EditText[6];
    private EditText etCode1, etCode2, etCode3, etCode4, etCode5, etCode6;
    private ConstraintLayout clEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tfa_verify, container, false);

        // googleError is read from the host when the view is inflated and shows the invalid-code
        // notice.
        if(((Activity_TFA)getRootActivity()).googleError)
            ((TextView)view.findViewById(R.id.tv_invalid)).setVisibility(View.VISIBLE);

        findViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 250 ms after creation, the container click runs once, so the first empty field gets
        // focus and the keyboard without a tap.
        new Handler().postDelayed(()-> clEdit.callOnClick(), 250);
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        return false;
    }

    private void findViews(View v) {
        clEdit = v.findViewById(R.id.cl_edit);
        etCode1 = v.findViewById(R.id.et_1);
        etCode2 = v.findViewById(R.id.et_2);
        etCode3 = v.findViewById(R.id.et_3);
        etCode4 = v.findViewById(R.id.et_4);
        etCode5 = v.findViewById(R.id.et_5);
        etCode6 = v.findViewById(R.id.et_6);
        etArray = new EditText[]{etCode1, etCode2, etCode3, etCode4, etCode5, etCode6};

        tvPaste = v.findViewById(R.id.tv_paste);
        btnVerify = v.findViewById(R.id.btn_go);
        tvRecoveryCode = v.findViewById(R.id.tv_go_backup);
        tvCancel = v.findViewById(R.id.tv_cancel);
    }

    private void setListeners() {
        tvPaste.setOnClickListener((view) -> pastTFACode());

        // Switches the host pager to page 1, where the backup-code entry lives.
        tvRecoveryCode.setOnClickListener(view -> getRootActivity().pager.setCurrentItem(1));

        // -1 tells the host the user cancelled, since no real code reaches it as a negative
        // number.
        tvCancel.setOnClickListener(view -> getRootActivity().finishWithVerifyCode(-1));

        btnVerify.setOnClickListener(view -> {
            closeKeyboard();
            try {
                Integer[] codes = new Integer[6];
                for (int pos = 0; pos < etArray.length; ++pos) {
                    // An empty or non-numeric field throws NumberFormatException, which the catch
                    // below turns into the "Invalid input." toast.
                    codes[pos] = Integer.parseInt(etArray[pos].getText().toString());
                }
                int totalCode = 0;
                for (int i = 0; i < 6; i++) {
                    // Builds the value in decimal, digit by digit. For example, fields 0,1,2,3,4,5
                    // give 12345, because a leading zero does not survive in an int.
                    totalCode = totalCode * 10 + codes[i];
                }
                getRootActivity().finishWithVerifyCode(totalCode);

            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(getRootActivity(), "Invalid input.", Toast.LENGTH_SHORT).show();
            }
        });

        setCustomEditTextListener();
    }

    private void setCustomEditTextListener() {

        clEdit.setOnClickListener(view -> {
            //Check if there is an empty edit text. If so, put focus to that edit text
            boolean isFocusChecked = false;
            // Checks the fields in array order and stops at the first empty one.
            for(EditText editText : etArray){
                String editTextString = editText.getEditableText().toString();
                if(editTextString.isEmpty()){
                    isFocusChecked = true;
                    openKeyboard(editText);
                            break;
                }
            }
            // No field is empty, so Verify is pressed automatically.
            if(!isFocusChecked)
                btnVerify.callOnClick();
        });

        // Consuming the touch stops the tapped field from taking focus itself; focus always goes
        // to the first empty field instead.
        View.OnTouchListener oTL = (view, motionEvent) -> {
            //touch to open keyboard, if needed.
            clEdit.callOnClick();
            return true;
        };



        for(EditText editText : etArray){
            editText.setOnTouchListener(oTL);
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // After any change, the dispatcher moves focus on. For example, typing into field
                // 3 moves focus to field 4, and filling field 6 submits.
                clEdit.callOnClick();
            }
        };
        for(EditText editText : etArray){
            editText.addTextChangedListener(textWatcher);
        }

        View.OnKeyListener oKL = (view, keyCode, keyEvent) ->{

            try {
                int id_edit = view.getId();
                EditText et = (EditText) view;
                // On backspace, a field with text is cleared. An empty field clears the field
                // before it, and that field's text change then moves focus back to it. An empty
                // first field does nothing. Returning true consumes the key in every backspace
                // case.
                if ((keyCode == KeyEvent.KEYCODE_DEL)
                        && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    String etTextString = et.getEditableText().toString();
                    if (etTextString.isEmpty()) {
                        if(id_edit == etCode6.getId()) {
                            etCode5.getEditableText().clear();
                        }else if(id_edit == etCode5.getId()) {
                            etCode4.getEditableText().clear();
                        }else if(id_edit == etCode4.getId()) {
                            etCode3.getEditableText().clear();
                        }else if(id_edit == etCode3.getId()) {
                            etCode2.getEditableText().clear();
                        }else if(id_edit == etCode2.getId()) {
                            etCode1.getEditableText().clear();
                        }
                    } else {
                        et.getEditableText().clear();
                    }
                    return true;
                }
                // Other keys pass through for normal input.
                return false;
            }
            catch (Exception ex){
                ex.printStackTrace();
                return false;
            }

        };

        for(EditText editText : etArray){
            editText.setOnKeyListener(oKL);
        }
    }

    @SuppressLint("SetTextI18n")
    private void pastTFACode() {
        try {
            ClipboardManager clipboard = ((ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE));
            // With no clip, the fields are left as they are.
            if (!clipboard.hasPrimaryClip()) {
                return;
            }

            ClipData.Item item = Objects.requireNonNull(clipboard.getPrimaryClip()).getItemAt(0);
            String code = item.getText().toString();
            // Only exactly six characters are accepted, and they must also parse as an integer
            // below.
            if (code.length() != 6) {
                return;
            }

            //If the code is not a number, it will cause an exception
            Integer.parseInt(code);

            // Each setText fires the text watcher. The first five move focus forward, and the
            // sixth finds no empty field and submits, so pasting "123456" verifies at once.
            etCode1.setText(code.substring(0, 1));
            etCode2.setText(code.substring(1, 2));
            etCode3.setText(code.substring(2, 3));
            etCode4.setText(code.substring(3, 4));
            etCode5.setText(code.substring(4, 5));
            etCode6.setText(code.substring(5, 6));

        } catch (Exception ex) {
            // Errors such as a non-numeric clip, or a clip item with no text, end the paste
            // quietly without changing anything.
            ex.printStackTrace();
        }
    }

    private void openKeyboard(EditText editText){
        try{
            editText.requestFocus();
            // The cursor goes to the end, so the next typed digit follows any existing text.
            editText.setSelection(editText.getText().length());
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the soft keyboard without forcing it.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Focus is cleared from the last field, and its window token is used to hide the keyboard;
     * every field sits in the same window. Failures are ignored.
     */
    private void closeKeyboard() {
        try {
            etCode6.clearFocus();
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etCode6.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception ignored){

        }
    }
}
