/*
 * Backup-code page inside Activity_TFA, an alternative to the authenticator-code page. A single
 * text field controls whether the Go button is enabled. Go returns the entered code to the host
 * through finishWithBackupCode, Cancel returns null, paste fills the field from the clipboard, and
 * the verify link moves the host pager back to the first page.
 */
package com.melberel.melberelCloud.Login;

import android.content.ClipData;
import android.content.ClipDescription;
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

import com.melberel.pelvato.R;

import java.util.Objects;

import my.util.EzmUtils;

import app.base.HostedFragment;

public class TfaBackupCodeFragment extends HostedFragment<Activity_TFA>
        implements View.OnClickListener, Activity_TFA.KeyHandler {
    public Button goButton;
    public EditText codeInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // create layout based on its XML definition file
        View layoutRoot = inflater.inflate(R.layout.activity_tfa_backup, container, false);

        // config all views declared in layout
        if (getHostActivity().backupError)
            ((TextView)layoutRoot.findViewById(R.id.tv_invalid)).setVisibility(View.VISIBLE);

        goButton = (Button)layoutRoot.findViewById(R.id.btn_go);
        goButton.setOnClickListener(this);

        TextView text = (TextView)layoutRoot.findViewById(R.id.tv_paste);
        text.setOnClickListener(this);

        text = (TextView)layoutRoot.findViewById(R.id.tv_cancel);
        text.setOnClickListener(this);

        codeInput = (EditText)layoutRoot.findViewById(R.id.et_code);
        // The Go button tracks the field: it is enabled with white text once the field holds any
        // character, and disabled with the progress-bar color when the field is empty. Only
        // onTextChanged does any work.
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (! codeInput.getText().toString().isEmpty()) {
                    TfaBackupCodeFragment.this.goButton.setEnabled(true);
                    TfaBackupCodeFragment.this.goButton.setTextColor(getHostActivity().getColor(R.color.textWhite));
                } else {
                    TfaBackupCodeFragment.this.goButton.setEnabled(false);
                    TfaBackupCodeFragment.this.goButton.setTextColor(getHostActivity().getColor(R.color.background_progressbar_color));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // The keyboard's Go action clicks the button, so the same empty-code check applies.
        // Returning false lets the default editor handling continue.
        codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO)
                    TfaBackupCodeFragment.this.goButton.performClick();
                return false;
            }
        });

        text = (TextView)layoutRoot.findViewById(R.id.tv_go_google_verify);
        text.setOnClickListener(this);

        return layoutRoot;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            default:
                break;

            case R.id.tv_cancel:
                // Cancel hands null to finishWithBackupCode, while Go only ever passes a non-empty
                // code.
                getHostActivity().finishWithBackupCode(null);
                break;

            case R.id.btn_go: {
                String code = codeInput.getText().toString();
                // Whitespace is not trimmed, so a single space counts as a code.
                if (! code.isEmpty())
                    getHostActivity().finishWithBackupCode(code);
            }
                break;

            case R.id.tv_go_google_verify: {
                Activity_TFA activity = getHostActivity();
                Objects.requireNonNull(activity);
                // The keypad is hidden before the pager moves to page 0.
                EzmUtils.hideKeypad(activity);
                activity.pager.setCurrentItem(0);
            }
                break;

            case R.id.tv_paste: {
                Context ctx = getHostActivity();
                ClipboardManager clipboardManager = (ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE);

                String token = null;
                // Only a plain-text clip is read, and only its first item; anything else leaves
                // token null and the field unchanged.
                if (clipboardManager.hasPrimaryClip()){
                    if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){
                        ClipData.Item pasteItem = clipboardManager.getPrimaryClip().getItemAt(0);
                        token = pasteItem.getText().toString();
                    }
                }

                if (token != null) {
                    // setText fires the text watcher, so a non-empty paste also enables Go.
                    codeInput.setText(token);
                    EzmUtils.hideKeypad(getHostActivity());
                }
            }
                break;
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }
}
