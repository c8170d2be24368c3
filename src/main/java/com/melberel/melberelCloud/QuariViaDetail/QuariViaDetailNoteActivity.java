/*
 * Edits a device note. The text from the intent's "description" extra is shown in an editor, and
 * Save stays disabled until the text differs from it. Save then starts a PatchDescriptionTask with
 * the organisation id taken from EzmUtils, while setLoading locks the screen. Only one task runs
 * at a time, and onStop cancels it when the activity finishes.
 */
package com.melberel.melberelCloud.QuariViaDetail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.LocalizedActivity;
import app.belvavan.DescriptionPatchListener;
import app.belvavan.PatchDescriptionTask;

import com.melberel.pelvato.R;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class QuariViaDetailNoteActivity extends LocalizedActivity implements View.OnClickListener {
    public String deviceId;
    public String originalDescription;
    public EditText noteEditText;
    public Button cancelButton;
    public TextView saveButton;
    public RelativeLayout loadingLayout;

    public EzmAsyncTask task = null;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_tab_detail_note);

        // Without extras, onCreate returns before any view is bound or any listener is set.
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra == null) {
            return;
        }
        originalDescription = bundleExtra.getString("description");
        deviceId = bundleExtra.getString("deviceId");

        loadingLayout = (RelativeLayout) findViewById(R.id.layout_note_loading);

        saveButton = (TextView) findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        noteEditText = (EditText)findViewById(R.id.edittext_note);
        noteEditText.setOnClickListener(this);
        // The text is set before the watcher is attached, so it does not fire here; Save is
        // disabled explicitly further down instead.
        noteEditText.setText(this.originalDescription);

        if (originalDescription != null) {
            // Places the cursor after the existing text.
            noteEditText.setSelection(originalDescription.length());
        }
        noteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares against the original: with "abc" loaded, typing "abcd" enables Save and
                // deleting back to "abc" disables it again; when the original is null, any edit
                // enables it.
                boolean enableSave = !s.toString().equals(originalDescription);
                saveButton.setAlpha(enableSave ? 1.0f : 0.5f);
                saveButton.setEnabled(enableSave);
            }
        });
        saveButton.setAlpha(0.5f);
        saveButton.setEnabled(false);

        View toolBar = findViewById(R.id.toolbar);
        applyStatusBarPadding(toolBar, true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                noteEditText.setCursorVisible(false);
                String description = noteEditText.getText().toString();
                // A new task starts only when none exists or the previous one has ended, so a
                // second tap while saving is ignored.
                if (task == null || task.isCanceled() || task.isFinished()) {
                    String orgId = EzmUtils.getOrgIDInfo().getOrgInfo().getId();
                    DescriptionPatchListener l = new DescriptionPatchListener(this, description);
                    PatchDescriptionTask patchDescriptionTask = new PatchDescriptionTask(this, handler, l, orgId, description);
                    // Hides the soft keyboard from whichever view has focus before the loading
                    // layer is shown.
                    View focusedView = getCurrentFocus();
                    if (focusedView != null) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                    }

                    setLoading(true);
                    task = patchDescriptionTask;
                }
                return;
            case R.id.edittext_note:
                // Tapping the editor shows the cursor again after Save has hidden it.
                noteEditText.setCursorVisible(true);
                return;
            case R.id.btn_cancel:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            if (task != null) {
                if (!task.isFinished() && !task.isCanceled()) {
                    task.cancel();
                }
                // Cleared so that a finishing activity keeps no reference to the task.
                task = null;
            }
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Also locks the editor; passing false enables Save whether or not the text has changed.
     */
    public void setLoading(boolean z) {
        loadingLayout.setVisibility(z ? View.VISIBLE : View.GONE);
        cancelButton.setEnabled(!z);
        saveButton.setEnabled(!z);
        noteEditText.setEnabled(!z);
    }
}
