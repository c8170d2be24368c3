/*
 * Shows a full-screen dialog that asks for an email address and hands the trimmed address to a
 * Callback. A text watcher re-checks the field after every edit against Android's built-in email
 * pattern, enabling the confirm button at full opacity only when it matches and dimming it to half
 * otherwise. Confirming passes the address to the callback and then dismisses. Cancelling, tapping
 * outside or the negative button just dismisses.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melberel.pelvato.R;

public class ForgotPasswordDialog {
    private Dialog mDialog;
    private EditText etEmail;
    private TextView tvPositive;
    private TextView tvNegative;

    public ForgotPasswordDialog(Context context, Callback callback) {
        mDialog = new Dialog(context, R.style.RegularDialog);
        mDialog.setContentView(R.layout.dialog_forgot_password);
        etEmail = mDialog.findViewById(R.id.et_email);
        tvPositive = mDialog.findViewById(R.id.tv_positive);
        tvNegative = mDialog.findViewById(R.id.tv_negative);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        // Validation runs after each edit, so the confirm button's enabled state always follows
        // the field's current contents.
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean checkEnable = checkEnable();
                tvPositive.setEnabled(checkEnable);
                if (checkEnable) {
                    tvPositive.setAlpha(1.0f);
                }
                else {
                    tvPositive.setAlpha(0.5f);
                }
            }
        });
        // The callback gets the same trimmed string that checkEnable validated, and it runs before
        // the dialog is dismissed.
        tvPositive.setOnClickListener(v -> {
            callback.onPasswordCallback(etEmail.getEditableText().toString().trim());
            close();
        });
        tvNegative.setOnClickListener(v -> {
            close();
        });

        // When no window is available, the thrown NullPointerException is caught below and only
        // logged, so the dialog keeps its default size and background.
        try {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            else {
                throw new NullPointerException();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkEnable() {
        String emailString = etEmail.getEditableText().toString().trim();
        boolean checkValid = Patterns.EMAIL_ADDRESS.matcher(emailString).matches();

        return checkValid;
    }

    public void show() {
        mDialog.show();
    }

    public void close() {
        mDialog.dismiss();
    }

    public interface Callback {
        void onPasswordCallback(String email);
    }
}
