/*
 * Text watcher that keeps a button enabled only while an input field holds non-blank text, and
 * dims the button to half alpha when it is disabled. Only afterTextChanged acts, and the other two
 * callbacks are empty. The OrgListActivity argument is not stored.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.melberel.melberelCloud.OrgListActivity;

public class InputToggleWatcher implements TextWatcher {

    public final EditText input;
    public final TextView buttonView;

    public InputToggleWatcher(OrgListActivity context, EditText input, TextView buttonView) {
        this.input = input;
        this.buttonView = buttonView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // While the field lacks focus, text changes such as a programmatic setText leave the
        // button as it is.
        if (!this.input.isFocused()) {
            return;
        }

        // Enable the button only when the input holds non-blank text
        if (this.input.getEditableText().toString().trim().isEmpty()) {
            this.buttonView.setEnabled(false);
            this.buttonView.setAlpha(0.5f);
        } else {
            this.buttonView.setEnabled(true);
            this.buttonView.setAlpha(1f);
        }
    }
}
