/*
 * Asks for an email address and enables the submit button only when the input has a valid format.
 * After every edit, a TextWatcher checks the input against Android's Patterns.EMAIL_ADDRESS and
 * sets the positive button's enabled state and opacity together. The positive click goes to an
 * ActionClickListener that receives the caller's EmailListener, and the negative click goes to a
 * ViewClickDispatcher; both are built from this dialog and a variant number. The constructor does
 * not show the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.melberel.pelvato.R;

import app.diag.EditTextUtils;
import app.listeners.ActionClickListener;
import app.quarivia.ViewClickDispatcher;

public class ForgotPasswordDialog {
    public EditText emailInput;
    public TextView negativeButton;
    public TextView positiveButton;

    public Dialog dialog;

    public interface EmailListener {
        void onEmailSubmitted(String str);
    }

    public ForgotPasswordDialog(Context context, EmailListener emailListener) {
        Dialog dialog = new Dialog(context, R.style.RegularDialog);
        this.dialog = dialog;
        dialog.setContentView(R.layout.dialog_forgot_password);
        this.emailInput = (EditText) this.dialog.findViewById(R.id.et_email);
        this.positiveButton = (TextView) this.dialog.findViewById(R.id.tv_positive);
        this.negativeButton = (TextView) this.dialog.findViewById(R.id.tv_negative);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        // Only afterTextChanged does any work, and it runs after each change. Until the first
        // edit, the positive button keeps the enabled state and alpha that the layout gives it.
        this.emailInput.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                String trimmedText = EditTextUtils.getTrimmedText(ForgotPasswordDialog.this.emailInput);
                boolean matches = Patterns.EMAIL_ADDRESS.matcher(trimmedText).matches();
                ForgotPasswordDialog.this.positiveButton.setEnabled(matches);
                if (matches) {
                    ForgotPasswordDialog.this.positiveButton.setAlpha(1.0f);
                } else {
                    ForgotPasswordDialog.this.positiveButton.setAlpha(0.5f);
                }
            }
        });
        this.positiveButton.setOnClickListener(new ActionClickListener(this, emailListener, 14));
        this.negativeButton.setOnClickListener(new ViewClickDispatcher(this, 18));
        // If the window is absent, the exception thrown here is printed and construction still
        // finishes, leaving the default window size and background.
        try {
            Window window = this.dialog.getWindow();
            if (window == null) {
                throw new NullPointerException();
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
