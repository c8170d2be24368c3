/*
 * Click listener for the two-factor registration screen. Action 0 leaves the confirm step and
 * re-clicks editLayout 150 ms later through TFARegisterDelayedClickRunnable. Any other action
 * sends the user to the first empty code input, or clicks the verify button when every input is
 * filled.
 */
package app.listeners;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melberel.melberelCloud.TFARegisterActivity;

public final class TFARegisterFocusClickListener implements View.OnClickListener {
    public final int action;
    public final TFARegisterActivity activity;

    public TFARegisterFocusClickListener(TFARegisterActivity tFARegisterActivity, int n) {
        this.action = n;
        this.activity = tFARegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                activity.showConfirmStep(false);
                // The delay lets the step change take effect before editLayout's click runs.
                new Handler().postDelayed(new TFARegisterDelayedClickRunnable(activity, 1), 150L);
                return;
            }
            default: {
                EditText[] editTextArray = activity.codeInputs;
                boolean foundEmpty = false;
                for (EditText editText : editTextArray) {
                    if (!editText.getEditableText().toString().isEmpty()) {
                        continue;
                    }
                    // move the focus to the first empty input
                    try {
                        editText.requestFocus();
                        // Places the cursor after any existing text and asks the keyboard to show
                        // for this input.
                        editText.setSelection(editText.getText().length());
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // Set even if focusing threw, so a failed focus attempt still prevents the
                    // automatic verify click.
                    foundEmpty = true;
                    break;
                }
                if (!foundEmpty) {
                    // All inputs are filled, including when the array is empty, so verification
                    // runs as if the verify button had been pressed.
                    activity.verifyButton.callOnClick();
                }
                return;
            }
        }
    }
}
