/*
 * Binds the login form's views to click and text-change callbacks and carries out each action
 * either on the LoginFormController in viewModel or on the Activity_Login held as its listener.
 * The constructor takes the views from the array that mapBindings fills and creates twelve
 * listeners, each tagged with an index. It then calls invalidateAll, which sets bit 0x2 so that
 * the next executeBindings attaches the listeners to their views. When a callback fires, its index
 * selects a case in _internalCallbackOnClick or _internalCallbackOnTextChanged, and that case
 * reads viewModel at that moment. This is why setModel needs no view update of its own.
 */
package app.databinding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import app.ui.dispatch2.CallbackDispatcher;
import app.generated.callback.ClickHandler;
import app.generated.callback.TextWatcherImpl;
import app.dialog.ForgotPasswordDialog;
import app.report.TaskRunner;
import app.ui.LoginFormController;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melberel.melberelCloud.LocalConnection.LocalQrCodeScanActivity;
import com.melberel.melberelCloud.Login.Activity_CreateAccount;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.pelvato.R;

import my.util.EzmConfigs;
import my.util.EzmUtils;

public class LoginBinding extends DialogFormBinding implements ClickHandler.Listener, TextWatcherImpl.Listener {
    /**
     * Maps the ids of untagged layout views to slots 13–35 of the array that mapBindings fills.
     * Slots 0–12 hold the views that carry binding tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final TextViewBindingAdapter.OnTextChanged mUsernameWatcher;
    public final TextViewBindingAdapter.OnTextChanged mPasswordWatcher;
    public final View.OnClickListener mSecondaryActionListener;
    public final View.OnClickListener mQrScanListener;
    public final View.OnClickListener mCreateAccountListener;
    public final View.OnClickListener mOption2Listener;
    public final View.OnClickListener mTermsListener;
    public final View.OnClickListener mPrivacyListener;
    public final View.OnClickListener mHelpListener;
    public final View.OnClickListener mDialogListener;
    public final View.OnClickListener mRetryPostListener;
    public final View.OnClickListener mLoginClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs. Bit 0x2 means the listeners must be attached; bit 0x1 is set by setModel.
     */
    public long mDirtyFlags = -1L;
    static {
        VIEW_IDS.put(R.id.main_layout, 13);
        VIEW_IDS.put(R.id.imageView_title, 14);
        VIEW_IDS.put(R.id.layout_all, 15);
        VIEW_IDS.put(R.id.layout_info, 16);
        VIEW_IDS.put(R.id.layout_corner, 17);
        VIEW_IDS.put(R.id.iv_mail, 18);
        VIEW_IDS.put(R.id.iv_lock, 19);
        VIEW_IDS.put(R.id.iv_face_id, 20);
        VIEW_IDS.put(R.id.textview_error_message, 21);
        VIEW_IDS.put(R.id.pb_logining, 22);
        VIEW_IDS.put(R.id.layout_buttons, 23);
        VIEW_IDS.put(R.id.layout_3rd_party, 24);
        VIEW_IDS.put(R.id.tv_or, 25);
        VIEW_IDS.put(R.id.tv_server, 26);
        VIEW_IDS.put(R.id.init_layout, 27);
        VIEW_IDS.put(R.id.gl_top, 28);
        VIEW_IDS.put(R.id.tv_welcome, 29);
        VIEW_IDS.put(R.id.iv_welcome, 30);
        VIEW_IDS.put(R.id.iv_welcome_logo, 31);
        VIEW_IDS.put(R.id.init_layout2, 32);
        VIEW_IDS.put(R.id.gl_top2, 33);
        VIEW_IDS.put(R.id.iv_welcome_logo_animation, 34);
        VIEW_IDS.put(R.id.tv_welcome_animation, 35);
    }
    public LoginBinding(androidx.databinding.DataBindingComponent state, android.view.View target) {
        // 36 is the slot count: the 13 tagged views in slots 0–12 plus the 23 VIEW_IDS entries in
        // slots 13–35.
        this(state, target, mapBindings(state, target, 36, null, VIEW_IDS));
    }
    private LoginBinding(androidx.databinding.DataBindingComponent state, android.view.View target, Object[] bindings) {
        // Views are passed by slot. The superclass names don't match their roles here: backButton
        // (slot 5) gets the login click, and messageText (slot 11) gets the terms link.
        super(state, target, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[35]
            );
        // Clears the lookup tags on the 13 tagged views (slots 0–12) now that they are bound.
        this.backButton.setTag(null);
        this.applyButton.setTag(null);
        this.dnsLayout.setTag(null);
        this.vlanLayout.setTag(null);
        this.resetButton.setTag(null);
        this.portLayout.setTag(null);
        this.testButton.setTag(null);
        this.enableCheckBox.setTag(null);
        this.nameEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.frame.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be fetched from
        // that view.
        target.setTag(R.id.dataBinding, this);
        // Each number is the case it selects in the callback switches. For example, 9 runs the
        // Facebook SDK login, 12 opens the privacy page, 1 and 2 are the username and password
        // watchers.
        mSecondaryActionListener = new ClickHandler(this, 9);
        mLoginClickListener = new ClickHandler(this, 5);
        mUsernameWatcher = new TextWatcherImpl(this, 1);
        mQrScanListener = new ClickHandler(this, 6);
        mPasswordWatcher = new TextWatcherImpl(this, 2);
        mOption2Listener = new ClickHandler(this, 10);
        mCreateAccountListener = new ClickHandler(this, 7);
        mRetryPostListener = new ClickHandler(this, 3);
        mTermsListener = new ClickHandler(this, 11);
        mHelpListener = new ClickHandler(this, 8);
        mDialogListener = new ClickHandler(this, 4);
        mPrivacyListener = new ClickHandler(this, 12);
        // Sets bit 0x2 and schedules a rebind, so the first executeBindings attaches all twelve
        // listeners.
        invalidateAll();
    }

    /**
     * Index 1 is the username field and index 2 the password field. Each copies the new text into
     * the model and recomputes the button's enabled state from isFormFilled. It also clears a
     * shown error, so the error goes away as soon as the user edits. With no model set, the change
     * is dropped.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int index, CharSequence cs, int start, int count, int after) {
        boolean temp0 = false;
        switch(index) {
        case 2: {
            temp0 = (viewModel) != null;
            if (temp0) {
                viewModel.password = cs.toString();
                viewModel.setButtonEnabled(viewModel.isFormFilled());
                if (viewModel.errorShown) {
                    viewModel.clearError();
                }
            }
            break;
        }
        case 1: {
            temp0 = (viewModel) != null;
            if (temp0) {
                viewModel.email = cs.toString();
                viewModel.setButtonEnabled(viewModel.isFormFilled());
                if (viewModel.errorShown) {
                    viewModel.clearError();
                }
            }
            break;
        }
        }
    }
    /**
     * Dispatches a click by its listener's index. Most cases also need viewModel.listener, cast to
     * Activity_Login, and do nothing while it or the model is null. A listener that is not an
     * Activity_Login makes the cast throw.
     */
    @Override
    public final void _internalCallbackOnClick(int index, android.view.View listenerArg_0) {
        boolean temp0 = false;
        switch(index) {
        // Index 10 (dnsLayout) starts the Google SDK login. Index 9 (portLayout) below starts the
        // Facebook one.
        case 10: {
            temp0 = (viewModel) != null;
            if (temp0) {
                LoginFormController.LoginListener listener = viewModel.listener;
                if (listener != null) {
                    ((Activity_Login) listener).loginWithGoogleSdk();
                }
            }
            break;
        }
        case 9: {
            temp0 = (viewModel) != null;
            if (temp0) {
                LoginFormController.LoginListener listener = viewModel.listener;
                if (listener != null) {
                    ((Activity_Login) listener).loginWithFacebookSdk();
                }
            }
            break;
        }
        // Indexes 11 and 12 open the terms and privacy pages through an ACTION_VIEW intent, which
        // hands the URL to whichever app handles it.
        case 11: {
            temp0 = (viewModel) != null;
            if (temp0) {
                LoginFormController.LoginListener listener = viewModel.listener;
                if (listener != null) {
                    ((Activity_Login) listener).startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.vendor.example/terms-of-use")));
                }
            }
            break;
        }
        // Index 6 (testButton) opens the QR code scan screen.
        case 6: {
            temp0 = (viewModel) != null;
            if (temp0) {
                LoginFormController.LoginListener listener = viewModel.listener;
                if (listener != null) {
                    Activity activity = (Activity_Login) listener;
                    activity.startActivity(new Intent(activity, LocalQrCodeScanActivity.class));
                }
            }
            break;
        }
        // Index 7 (applyButton) clears any login error first. It then opens account creation with
        // startActivityForResult and request code 9002, so the result returns to the same
        // Activity_Login.
        case 7: {
            temp0 = (viewModel) != null;
            if (temp0) {
                LoginFormController.LoginListener listener = viewModel.listener;
                if (listener != null) {
                    Activity_Login login = (Activity_Login) listener;
                    login.loginPresenter.clearError();
                    Intent intent = new Intent();
                    intent.setClass(login, Activity_CreateAccount.class);
                    login.startActivityForResult(intent, 9002);
                }
            }
            break;
        }
        case 12: {
            temp0 = (viewModel) != null;
            if (temp0) {
                LoginFormController.LoginListener listener = viewModel.listener;
                if (listener != null) {
                    ((Activity_Login) listener).startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.vendor.example/privacy-policy")));
                }
            }
            break;
        }
        // Index 3 (enableCheckBox) posts a TaskRunner with code 5 to the checkbox, so the task
        // runs on the UI thread after the current click handling returns.
        case 3: {
            temp0 = (viewModel) != null;
            if (temp0) {
                viewModel.rememberCheck.post(new TaskRunner(viewModel, 5));
            }
            break;
        }
        // Index 4 (resetButton) shows the forgot-password dialog, with a CallbackDispatcher for
        // the same activity as its callback.
        case 4: {
            temp0 = (viewModel) != null;
            if (temp0) {
                LoginFormController.LoginListener listener = viewModel.listener;
                if (listener != null) {
                    Activity_Login login = (Activity_Login) listener;
                    new ForgotPasswordDialog(login, new CallbackDispatcher(login, 3)).dialog.show();
                }
            }
            break;
        }
        // Index 8 (vlanLayout) shows the partner login.
        case 8: {
            temp0 = (viewModel) != null;
            if (temp0) {
                LoginFormController.LoginListener listener = viewModel.listener;
                if (listener != null) {
                    ((Activity_Login) listener).showPartnerLogin();
                }
            }
            break;
        }
        // Index 5 (backButton) is the email login. It reads the text straight from emailField and
        // passwordField, not from the copies that the text callbacks keep in the model.
        case 5: {
            temp0 = (viewModel) != null;
            if (temp0 && viewModel.listener != null) {
                String username = viewModel.emailField.getText().toString();
                String password = viewModel.passwordField.getText().toString();
                LoginFormController.LoginListener listener = viewModel.listener;
                boolean remember = viewModel.rememberCheck.isChecked();
                Activity_Login login = (Activity_Login) listener;
                // Pending auto-login and the stored account name and password are reset before
                // validation, so they stay cleared even when validation then fails.
                login.autoLoginPending = false;
                EzmUtils.hideKeypad(login);
                login.accountPassword = "";
                login.accountName = "";
                login.loginPresenter.clearError();
                // The username may carry a suffix that selects the login target.
                EzmConfigs.LoginTarget loginTarget = EzmConfigs.LoginTarget.getLoginTarget(username);
                // The target is chosen from the full username, and then its suffix is removed. The
                // validation below sees only the stripped email.
                String email = EzmConfigs.LoginTarget.removeSuffix(username, loginTarget);
                int errorRes;
                // Checks run in order and the first failure wins. An empty or malformed email
                // gives the username error even if the password is also bad. A valid email with a
                // 7-character password gives the password error, while 8 or more characters pass.
                // A value of -1 means no error was found.
                if (email == null || email.isEmpty() || !EzmUtils.isValidEmail(email)) {
                    errorRes = R.string.login_invalid_username;
                } else if (password == null || password.length() < 8) {
                    errorRes = R.string.login_invalid_password;
                } else {
                    errorRes = -1;
                }
                if (errorRes != -1) {
                    // A failed check shows its message through the presenter and sends no login
                    // request.
                    login.loginPresenter.showError(0, login.getString(errorRes));
                } else {
                    // Only a valid email with a password of at least 8 characters gets here. The
                    // remember checkbox state and the suffix target are passed along.
                    login.loginWithTarget(email, password, remember, null, null, loginTarget);
                }
            }
            break;
        }
        }
    }

    /**
     * Copies and clears the dirty bits under the lock, so bits set by another call during this
     * pass are kept for the next one. Only bit 0x2 does work here, attaching all twelve listeners.
     * A 0x1 from setModel alone changes no view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                this.backButton.setOnClickListener(mLoginClickListener);
                this.applyButton.setOnClickListener(mCreateAccountListener);
                this.dnsLayout.setOnClickListener(mOption2Listener);
                this.vlanLayout.setOnClickListener(mHelpListener);
                this.resetButton.setOnClickListener(mDialogListener);
                this.portLayout.setOnClickListener(mSecondaryActionListener);
                this.testButton.setOnClickListener(mQrScanListener);
                this.enableCheckBox.setOnClickListener(mRetryPostListener);
                TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, mUsernameWatcher, null, null);
                TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, mPasswordWatcher, null, null);
                this.subtitleText.setOnClickListener(mPrivacyListener);
                this.messageText.setOnClickListener(mTermsListener);
        }
    }
    /**
     * Reports a pending pass for any set bit, including a 0x1 left by setModel, even though that
     * bit alone makes executeBindings do nothing.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Replaces the bits with 0x2 rather than adding to them, which drops a pending 0x1 that
     * executeBindings would not act on.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * No observable fields are tracked, so a field change never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the model first, so a click that comes after this call sees it. The property id 3 is
     * the same one that setVariable accepts.
     */
    @Override
    public void setModel(LoginFormController Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Only id 3 is this binding's variable. For any other id it returns false and leaves the
     * variable unset.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setModel((LoginFormController) variable);
        } else {
            return false;
        }
        return true;
    }
}
