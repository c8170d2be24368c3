/*
 * One page of the two-factor Activity_TFA, where the user enters a backup code instead of an
 * authenticator code. A notice is shown when the host's backupError flag is set. The Go button
 * follows whether the field has text, and Go, or the keyboard's Go action, passes the code to the
 * host's finishWithBackupCode; cancel passes null. Paste fills the field from the clipboard, and
 * the verify link switches the host pager to its first page.
 */
package com.melberel.melberelCloud.Login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;

import my.BaseFragment;
import my.util.EzmUtils;

public class Activity_TFA_Backup extends BaseFragment<Activity_TFA> implements View.OnClickListener,
        Activity_TFA.KeyHandler{

    private Button btn_go;
    private EditText et_code;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tfa_backup, container, false);
        // backupError is read from the host only when the view is inflated, so the notice reflects
        // the state at that moment.
        if (getRootActivity().backupError) {
            TextView tv_invalid = view.findViewById(R.id.tv_invalid);
            tv_invalid.setVisibility(View.VISIBLE);
        }
        btn_go = view.findViewById(R.id.btn_go);
        btn_go.setOnClickListener(this);
        (view.findViewById(R.id.tv_paste)).setOnClickListener(this);
        (view.findViewById(R.id.tv_cancel)).setOnClickListener(this);
        et_code = view.findViewById(R.id.et_code);
        // Go's state is updated only on text changes; until then it keeps the state set in the
        // layout.
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableGo(!et_code.getText().toString().isEmpty());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        et_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action is routed through the button's click, so the
                // empty-input check applies to both. Returning false leaves the editor's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    btn_go.performClick();
                }
                return false;
            }
        });
        (view.findViewById(R.id.tv_go_google_verify)).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        String inputString;
        switch (view.getId()) {
            case R.id.tv_go_google_verify:
                getRootActivity().pager.setCurrentItem(0);
                break;
            case R.id.btn_go:
                inputString = et_code.getText().toString();
                // This repeats the empty check, so a click cannot send an empty code.
                if (!inputString.isEmpty()) {
                    getRootActivity().finishWithBackupCode(inputString);
                }
                break;
            case R.id.tv_cancel:
                // null tells the host the user cancelled rather than entering a code.
                getRootActivity().finishWithBackupCode(null);
                break;
            case R.id.tv_paste:
                // Pasted text is not validated. An empty clipboard leaves the field and keyboard
                // unchanged.
                ClipData clipData = ((ClipboardManager) getRootActivity().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
                // Only the first clip item is used, converted to text; no clip yields null and
                // leaves the field untouched.
                String clip = clipData != null ? clipData.getItemAt(0).coerceToText(getRootActivity()).toString() : null;
                if (clip != null) {
                    et_code.setText(clip);
                    EzmUtils.hideKeypad(getRootActivity());
                }
                break;
        }
    }

    /**
     * Enables or disables Go and dims its text colour to match.
     */
    private void enableGo(boolean bool) {
        if (bool) {
            btn_go.setEnabled(true);
            btn_go.setTextColor(getRootActivity().getColor(R.color.white));
        } else {
            btn_go.setEnabled(false);
            btn_go.setTextColor(getRootActivity().getColor(R.color.white_50alpha));
        }
    }

    /**
     * Returning false lets every key event go on to normal handling.
     */
    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        return false;
    }
}
