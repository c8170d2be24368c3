/*
 * Handles clicks on the two-factor code fragment, with the mode chosen by kind. Kind 0 hides the
 * keypad of the host Activity_TFA and moves its pager to page 1. Any other kind walks the
 * fragment's digit inputs in order and raises the soft keyboard on the first empty one, or clicks
 * the go button.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melberel.melberelCloud.Login.Activity_TFA;
import com.melberel.melberelCloud.Login.TfaVerifyCodeFragment;

import java.util.Objects;

import app.base.HostedFragment;

import my.util.EzmUtils;

public final class FocusClickListener implements View.OnClickListener {
    public final int kind;
    public final TfaVerifyCodeFragment fragment;
    public FocusClickListener(TfaVerifyCodeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HostedFragment hostedFragment = this.fragment;
                // The cast means this only works when the fragment is hosted by Activity_TFA. A
                // null host fails the requireNonNull check.
                Activity_TFA tfaActivity = (Activity_TFA) hostedFragment.getHostActivity();
                Objects.requireNonNull(tfaActivity);
                int pageIndex = 1;
                EzmUtils.hideKeypad(tfaActivity);
                tfaActivity.pager.setCurrentItem(pageIndex);
                return;
            default:
                EditText[] inputs = fragment.digitInputs;
                int count = inputs.length;
                int index = 0;
                boolean ok = false;
                // Focus the first empty digit field; submit when all are filled
                while (index < count) {
                    EditText input = inputs[index];
                    if (!input.getEditableText().toString().isEmpty()) {
                        ++index;
                    } else {
                        ok = true;
                        // A focus or keyboard failure is printed and swallowed. The loop still
                        // stops, because ok is already true, so the go button is not clicked.
                        try {
                            input.requestFocus();
                            // The cursor is placed at the end of any text.
                            input.setSelection(input.getText().length());
                            ((InputMethodManager)fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                // ok is still false here when every input has text or when the array is empty.
                if (!ok) {
                    fragment.goButton.callOnClick();
                }
        }
    }
}
