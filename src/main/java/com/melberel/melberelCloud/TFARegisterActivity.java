/*
 * Screen that registers an authenticator in two steps: a code display step in codeLayout and a
 * confirm step with six single-digit inputs in confirmLayout. On create it binds views, gives all
 * six inputs one shared touch listener, one text watcher and one key handler, and wires button
 * listeners that take this activity and a 0 or 1 selector. In manual mode the code from the intent
 * is shown and saveText's listener runs before the code step is displayed; otherwise the confirm
 * step is displayed. On each resume during the confirm step it posts a delayed runnable and shows
 * the paste option only when the clipboard holds six characters that parse as an int.
 */
package com.melberel.melberelCloud;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

import java.util.Objects;

import app.base.FragmentHostActivity;
import app.click.KeyHandler;
import app.listeners.DigitTextWatcher;
import app.listeners.PasteCodeClickListener;
import app.listeners.TFARegisterClickListener;
import app.listeners.TFARegisterDelayedClickRunnable;
import app.listeners.TFARegisterFocusClickListener;
import app.listeners.TouchListener;
import app.quarivia.ViewClickDispatcher;

public class TFARegisterActivity extends FragmentHostActivity {

    public static final int INITIAL_STATE = 0;
    public LinearLayout codeLayout;
    public ConstraintLayout backLayout;
    public TextView codeText;
    public TextView saveText;
    public Button nextButton;
    public LinearLayout confirmLayout;
    public ConstraintLayout cancelLayout;
    public ConstraintLayout editLayout;
    /**
     * Same six inputs as digit1 to digit6, in position order, so loops over it reach the digits
     * left to right.
     */
    public EditText[] codeInputs;
    public EditText digit1;
    public EditText digit2;
    public EditText digit3;
    public EditText digit4;
    public EditText digit5;
    public EditText digit6;
    public TextView pasteText;
    public TextView errorText;
    public Button verifyButton;
    public ConstraintLayout loadingLayout;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_tfa_register);

        codeLayout = findViewById(R.id.ll_view_code);
        backLayout = findViewById(R.id.cl_back);
        codeText = findViewById(R.id.tv_code);
        saveText = findViewById(R.id.tv_save);
        nextButton = findViewById(R.id.btn_next);
        confirmLayout = findViewById(R.id.ll_view_confirm);
        cancelLayout = findViewById(R.id.cl_cancel);
        editLayout = findViewById(R.id.cl_edit);
        digit1 = findViewById(R.id.et_1);
        digit2 = findViewById(R.id.et_2);
        digit3 = findViewById(R.id.et_3);
        digit4 = findViewById(R.id.et_4);
        digit5 = findViewById(R.id.et_5);
        digit6 = findViewById(R.id.et_6);

        codeInputs = new EditText[] {digit1, digit2, digit3, digit4, digit5, digit6};
        pasteText = findViewById(R.id.tv_paste);
        errorText = findViewById(R.id.tv_error);
        verifyButton = findViewById(R.id.btn_verify);
        loadingLayout = findViewById(R.id.cl_loading);

        backLayout.setOnClickListener(new TFARegisterClickListener(this, 0));
        cancelLayout.setOnClickListener(new PasteCodeClickListener(this, 0));
        saveText.setOnClickListener(new ViewClickDispatcher(this, 6));
        nextButton.setOnClickListener(new TFARegisterFocusClickListener(this, 0));
        verifyButton.setOnClickListener(new TFARegisterClickListener(this, 1));
        pasteText.setOnClickListener(new PasteCodeClickListener(this, 1));
        editLayout.setOnClickListener(new TFARegisterFocusClickListener(this, 1));

        // One listener instance serves all six inputs, and likewise the text watcher and key
        // handler below.
        app.listeners.TouchListener touchListener = new app.listeners.TouchListener(this, 0);
        for (EditText ci : codeInputs) {
            ci.setOnTouchListener(touchListener);
        }

        DigitTextWatcher digitTextWatcher = new DigitTextWatcher(this);
        for (EditText ci : codeInputs) {
            ci.addTextChangedListener(digitTextWatcher);
        }

        KeyHandler keyHandler = new KeyHandler(this, 1);
        for (EditText ci : codeInputs) {
            ci.setOnKeyListener(keyHandler);
        }


        Intent intent = getIntent();
        boolean isManual = intent.getBooleanExtra("PARAMS_IS_MANUALLY", false);
        if (isManual) {
            String manualCode = intent.getStringExtra("PARAMS_MANUALLY_CODE");
            codeText.setText(manualCode);
            // callOnClick runs saveText's click listener at once, while the layouts are still in
            // their inflated state and before showConfirmStep picks the step.
            saveText.callOnClick();
        }

        // Manual mode shows the code step; non-manual mode goes straight to the confirm step.
        showConfirmStep(isManual);
    }

    /**
     * The overlay and the FLAG_NOT_TOUCHABLE window flag are set and cleared together, so input is
     * blocked exactly while the overlay is visible.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(LayoutParams.FLAG_NOT_TOUCHABLE, LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clipboard checks and the delayed runnable happen only in the confirm step, not while the
        // code step is showing.
        if (confirmLayout.getVisibility() == View.VISIBLE) {
            // A fresh Handler, not the field, posts the runnable 250 ms after resume.
            new Handler().postDelayed(new TFARegisterDelayedClickRunnable(this, 0), 250);

            try {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //检查剪贴板是否有内容
                if(!clipboard.hasPrimaryClip()){
                    pasteText.setVisibility(View.INVISIBLE);
                }

                ClipData clip = clipboard.getPrimaryClip();
                Objects.requireNonNull(clip);
                // Only the first clip item is read; a null text makes toString throw, and the
                // catch hides the option.
                String codeClip = clip.getItemAt(0).getText().toString();
                if (codeClip.length() != 6) {
                    pasteText.setVisibility(View.INVISIBLE);
                    return;
                }
                // The parsed value is discarded and the call serves only as a check; for example
                // "123456" passes and shows the option, while "12a456" throws
                // NumberFormatException and the catch hides it.
                Integer.parseInt(codeClip);
                pasteText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                pasteText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * showCode true shows codeLayout and hides confirmLayout, false does the reverse; only the
     * layout being hidden has its visibility set before the chosen one is made visible.
     */
    public final void showConfirmStep(boolean showCode) {
        LinearLayout displayLayout;
        if (showCode) {
            confirmLayout.setVisibility(View.INVISIBLE);
            displayLayout = codeLayout;
        } else {
            codeLayout.setVisibility(View.INVISIBLE);
            displayLayout = confirmLayout;
        }
        displayLayout.setVisibility(View.VISIBLE);
    }
}
