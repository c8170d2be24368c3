/*
 * Six-digit code entry page inside Activity_TFA. onCreateView finds the six single-digit fields
 * and wires them and the paste, Go, backup and cancel controls to listener objects that receive
 * this fragment. onViewCreated later focuses the first digit and raises the keyboard. The
 * invalid-code label appears when the host's googleError flag is set at inflation time.
 */
package com.melberel.melberelCloud.Login;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

import app.base.HostedFragment;

import app.dashboard.ActivityActionClickListener;

import app.dashboard.ClickDispatcher;


import app.callbacks.FocusClickListener;

import app.callbacks.TouchActionListener;

import app.callbacks.LoginFieldKeyListener;

import app.listeners.DigitTextWatcher;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class TfaVerifyCodeFragment extends HostedFragment<Activity_TFA> implements Activity_TFA.KeyHandler {
    public ConstraintLayout layout;
    public static final int DEFAULT_VALUE = 0;
    public EditText digit1, digit2, digit3, digit4, digit5, digit6;
    /**
     * This array is replaced by the inflated fields in onCreateView, ordered et_1 to et_6.
     */
    public EditText digitInputs[] = new EditText[6];
    public TextView pasteText;
    public Button goButton;
    public TextView goBackupText;
    public TextView cancelText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // create layout based on its XML definition file
        View layoutRoot = inflater.inflate(R.layout.activity_tfa_verify, container, false);

        // config all views declared in layout
        if (getHostActivity().googleError)
            ((TextView)layoutRoot.findViewById(R.id.tv_invalid)).setVisibility(View.VISIBLE);

        layout = (ConstraintLayout) layoutRoot.findViewById(R.id.cl_edit);

        digit1 = (EditText) layoutRoot.findViewById(R.id.et_1); // reference to the text field
        digit2 = (EditText) layoutRoot.findViewById(R.id.et_2); // reference to the text field
        digit3 = (EditText) layoutRoot.findViewById(R.id.et_3); // reference to the text field
        digit4 = (EditText) layoutRoot.findViewById(R.id.et_4); // reference to the text field
        digit5 = (EditText) layoutRoot.findViewById(R.id.et_5); // reference to the text field
        digit6 = (EditText) layoutRoot.findViewById(R.id.et_6); // reference to the text field
        digitInputs =  new EditText[]{digit1, digit2, digit3, digit4, digit5, digit6};

        pasteText   = (TextView)layoutRoot.findViewById(R.id.tv_paste);
        goButton    = (Button)  layoutRoot.findViewById(R.id.btn_go);
        goBackupText= (TextView)layoutRoot.findViewById(R.id.tv_go_backup);
        cancelText  = (TextView)layoutRoot.findViewById(R.id.tv_cancel);

        // Each click listener receives this fragment and an integer that its class uses to pick
        // the action. Cancel and Go use two different ClickDispatcher classes.
        pasteText.setOnClickListener(new ActivityActionClickListener(this, 6));
        goBackupText.setOnClickListener(new FocusClickListener(this, 0));
        cancelText.setOnClickListener(new ClickDispatcher(this, 5));
        goButton.setOnClickListener(new app.click.ClickDispatcher(this, 3));

        // Tapping the container background also goes through FocusClickListener, with a different
        // integer from the backup link.
        layout.setOnClickListener(new FocusClickListener(this, 1));
        // One touch listener, one text watcher and one key listener instance are each shared by
        // all six fields.
        TouchActionListener touchListener = new TouchActionListener(this, DEFAULT_VALUE);
        for (EditText digitInput : digitInputs)
            digitInput.setOnTouchListener(touchListener);

        DigitTextWatcher watcher = new DigitTextWatcher(this);
        for (EditText digitInput : digitInputs)
            digitInput.addTextChangedListener(watcher);

        LoginFieldKeyListener keyListener = new LoginFieldKeyListener(this);
        for (EditText digitInput : digitInputs)
            digitInput.setOnKeyListener(keyListener);

        return layoutRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Handler() binds to the current thread's looper, which is the main thread during
        // onViewCreated.
        Handler focusHandle = new Handler();
        // The first digit takes focus and the keyboard opens once the view is on screen.
        focusHandle.postDelayed(() -> {
            // The delayed runnable can run after the fragment is detached or its view destroyed.
            // The guard keeps requireContext from throwing and avoids focusing a discarded view.
            if (getContext() == null || getView() == null) return;
            digit1.requestFocus();
            ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(digit1, InputMethodManager.SHOW_IMPLICIT);
        }, 250L);
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Returning false leaves key events to their normal handling.
        return false;
    }
}
