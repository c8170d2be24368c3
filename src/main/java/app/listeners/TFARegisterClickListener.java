/*
 * Click listener for the two-factor registration screen. Action 0 closes the activity. Any other
 * action hides the keyboard and then starts verification only if every code input holds text.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melberel.melberelCloud.TFARegisterActivity;

public final class TFARegisterClickListener implements View.OnClickListener {
    public final int action;
    public final TFARegisterActivity activity;

    public TFARegisterClickListener(TFARegisterActivity activity, int n) {
        this.action = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.activity.finish();
                return;
            }
            default: {
                try {
                    // Clears focus from the last digit box and hides the keyboard. Any failure is
                    // swallowed so the check below still runs.
                    activity.digit6.clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    EditText editText = activity.digit6;
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception exception) {
                    // hiding the keyboard is best effort
                }
                // Acts as a flag: 1 means all inputs are filled, and the first empty input sets it
                // to 0 and ends the scan. An empty codeInputs array leaves it at 1.
                int n = 1;
                EditText[] codeInputs = activity.codeInputs;
                int n2 = codeInputs.length;
                for (int i = 0; i < n2; ++i) {
                    if (!codeInputs[i].getEditableText().toString().isEmpty()) continue;
                    n = 0;
                    break;
                }
                if (n != 0) {
                    // The loading state is shown before the verify task is created with the
                    // activity's handler and a TfaRegisterResultListener that receives the result.
                    activity.setLoading(true);
                    TfaRegisterResultListener otpResendApiProcess = new TfaRegisterResultListener(activity);
                    new TfaVerifyTask(activity, activity.handler, otpResendApiProcess);
                }
                return;
            }
        }
    }
}
