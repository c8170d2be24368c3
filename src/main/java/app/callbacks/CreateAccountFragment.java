/*
 * Drives the first step of account creation. It validates the typed email and, when the email is
 * valid, starts an EmailCheckTask whose result goes to an EmailCheckResultListener through this
 * fragment's handler. The three provider buttons close the host activity with RESULT_OK, and its
 * own intent carries the provider name under "type". The sign-in link closes it through
 * finishWithCancel. The handler is shared with the email check and emptied in onDestroy, so no
 * queued result is delivered after the fragment is gone.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.base.HostedFragment;
import com.melberel.melberelCloud.Login.Activity_CreateAccount;
import com.melberel.pelvato.R;

import my.util.EzmUtils;

public class CreateAccountFragment
        extends HostedFragment<Activity_CreateAccount>
        implements View.OnClickListener {
    public static final int NO_STATE = 0;

    public EditText emailInput;
    public TextView invalidEmailText;
    public Button registerButton;
    /**
     * Created with the fragment, so it is bound to the looper of the creating thread.
     */
    public Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_create_account1, container, false);

        emailInput = view.findViewById(R.id.et_mail);
        invalidEmailText = view.findViewById(R.id.tv_invalid_email);
        registerButton = view.findViewById(R.id.btn_register);

        // The watcher gets the whole fragment, so it can reach the input and error views set just
        // above.
        emailInput.addTextChangedListener(new CreateAccountTextWatcher(this));
        registerButton.setOnClickListener(this);
        view.findViewById(R.id.btn_facebook).setOnClickListener(this);
        view.findViewById(R.id.btn_account_signin).setOnClickListener(this);
        view.findViewById(R.id.btn_google).setOnClickListener(this);
        view.findViewById(R.id.btn_melberel).setOnClickListener(this);

        TextView textViewTermsOfService =
                view.findViewById(R.id.textview_terms_of_service);
        textViewTermsOfService.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString content = new SpannableString(getString(R.string.Sign_in));
        // The span runs from 0 to the full length with no flags, so the whole sign-in label is
        // underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        ((Button)view.findViewById(R.id.btn_account_signin)).setText(content);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register: {
                // The keypad is hidden first, so the error text or the next screen is not covered.
                EzmUtils.hideKeypad(getHostActivity());
                // Clears any earlier error before checking again, so a corrected email does not
                // keep a stale message.
                invalidEmailText.setVisibility(View.GONE);
                String email = emailInput.getEditableText().toString();
                // An invalid email never starts a network check and only shows the error text.
                if (EzmUtils.isValidEmail(email)) {
                    EmailCheckResultListener listener = new EmailCheckResultListener(this, email);
                    // No reference to the task is kept. The handler passed here is what ties it to
                    // the fragment, and onDestroy clears that handler's queue.
                    new EmailCheckTask(this, handler, listener, email);
                } else {
                    invalidEmailText.setText(requireContext().getString(R.string.login_create_register_invalid));
                    invalidEmailText.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.btn_facebook: {
                Activity_CreateAccount activity = getHostActivity();
                Intent data = activity.getIntent();
                // Facebook, Google and Melberel all return RESULT_OK with the host's own intent,
                // with the enum name stored under "type".
                data.putExtra("type", EzmUtils.SigninType.Facebook.name());
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                break;
            }
            case R.id.btn_account_signin: {
                // The sign-in link returns to the caller through the host's cancel path instead of
                // RESULT_OK.
                getHostActivity().finishWithCancel();
                break;
            }
            case R.id.btn_google: {
                Activity_CreateAccount activity = getHostActivity();
                Intent data = activity.getIntent();
                data.putExtra("type", EzmUtils.SigninType.Google.name());
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                break;
            }
            case R.id.btn_melberel: {
                Activity_CreateAccount activity = getHostActivity();
                Intent data = activity.getIntent();
                data.putExtra("type", EzmUtils.SigninType.Melberel.name());
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message on this handler, whichever task
        // posted it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
