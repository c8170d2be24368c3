/*
 * Binds the sign-in screen's views from a generated binding and turns user actions into calls on a
 * LoginBinderCallback. Text-change handlers keep copies of the username and password; these drive
 * the login button's look through validAccount and enableSignin, and they clear any error on
 * screen. startAnimation plays the intro, and its end listener releases the touch lock, refreshes
 * the button and removes the intro layer. showLoading sets the same isLoading flag, so
 * isTouchLocked covers both the intro and a sign-in in progress. setBlurLayout replaces
 * main_layout with a blurred snapshot of itself and can switch back.
 */
package my.binder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.melberel.melberelCloud.databinding.LoginBinding;
import com.melberel.pelvato.R;

import my.BaseBinder;
import my.util.EzmUtils;

public class LoginBinder extends BaseBinder {

    /**
     * Used as a start offset, not a duration. With ANIMATION_START_OFFSET at 0, both the
     * main_layout fade-in and the init_layout2 fade-out begin at 1600 ms.
     */
    private final int ANIMATION_DURATION = 1600;
    private final int ANIMATION_START_OFFSET = 0;
    /**
     * Holds the login button's last applied state so enableSignin can skip repeated drawable and
     * color changes. It starts false, so a first call with false changes nothing on the button.
     */
    private boolean enabled = false;
    /**
     * Acts as the touch lock. It is true during the intro animation and while showLoading(true) is
     * in effect.
     */
    private boolean isLoading = false;
    /**
     * True while the error text is visible, so the text-change handlers clear it only once rather
     * than on every keystroke.
     */
    private boolean hasError = false;
    private Context context;
    /**
     * Kept in step with the edit texts by setAccount and the text-change handlers. validAccount
     * reads these copies, not the views.
     */
    private String username = "";
    private String password = "";
    private LoginBinderCallback callback;
    private EditText et_pass;
    private EditText et_account;
    private TextView tv_ErrorMessage;
    private ProgressBar pb_login;
    private RelativeLayout layout_all;
    private FrameLayout layout_blur;
    private RelativeLayout main_layout;
    private ConstraintLayout init_layout;
    private ConstraintLayout init_layout2;
    private CheckBox rememberMe;
    private Button btn_login;

    public interface LoginBinderCallback {
        void trySigninAccount(String mUserName, String mPassword, boolean mIsRemember);

        void tryForgetAccount();

        void trySigninFacebook();

        void trySigninGoogle();

        void trySigninMelberel();

        void tryAnimationEnd();

        void tryShowPrivacy();

        void tryShowTermsOfUse();

        void tryAccountCreate();

        void tryRetrievePassword();
    }

    /**
     * Only caches the views, context and callback and attaches no listeners. The public on...
     * methods are the entry points for input and must be called from outside.
     */
    public LoginBinder(Context context, LoginBinding binding, LoginBinderCallback callback) {
        et_pass = binding.edittextPassword;
        et_account = binding.edittextAccount;
        tv_ErrorMessage = binding.textviewErrorMessage;
        pb_login = binding.pbLogining;
        layout_all = binding.layoutAll;
        layout_blur = binding.layoutBlur;
        main_layout = binding.mainLayout;
        init_layout = binding.initLayout;
        init_layout2 = binding.initLayout2;
        rememberMe = binding.checkboxRememberme;
        btn_login = binding.btn;

        this.callback = callback;
        this.context = context;
    }

    ///////////////////////////////////////////////////////
    //       Public
    ///////////////////////////////////////////////////////
    public void setAccount(String acc, String pass, boolean remember) {
        // The fields are assigned directly as well as the views, so validAccount sees the values
        // whether or not setText reaches a text-change handler. The button look is not refreshed
        // here; that waits for a text change, validateSignin or the end of the intro.
        et_account.setText(acc);
        username = acc;
        et_pass.setText(pass);
        password = pass;
        rememberMe.setChecked(remember);
    }

    /**
     * Intro timeline: init_layout2 fades in over 0–800 ms. It then fades out over 1600–1900 ms
     * while main_layout fades in over 1600–2400 ms. Touch stays locked until the whole fade set
     * reports its end.
     */
    public void startAnimation(DisplayMetrics dMatrics) {
        // Set before any animation starts so isTouchLocked reports true for the whole intro. Only
        // endListener clears it.
        this.isLoading = true;

        //LogoAnimation
        AlphaAnimation logoAnimation = new AlphaAnimation(0.0f, 1.0f);

        logoAnimation.setDuration(800);
        logoAnimation.setRepeatCount(0);
        // 1600 + 0 gives a 1600 ms delay before main_layout fades in. The fill-after on the next
        // line keeps it at full alpha once the fade finishes.
        logoAnimation.setStartOffset(ANIMATION_DURATION + ANIMATION_START_OFFSET);
        main_layout.startAnimation(logoAnimation);
        logoAnimation.setFillAfter(true);

        ConstraintSet set = new ConstraintSet();

        // Starts from init_layout2's current constraints and changes only the logo's bias and the
        // text's anchor, placing the text directly below the logo.
        set.clone(init_layout2);

        set.setVerticalBias(R.id.iv_welcome_logo_animation, 0.43f);
        set.connect(R.id.tv_welcome_animation, ConstraintSet.TOP, R.id.iv_welcome_logo_animation, ConstraintSet.BOTTOM);
        set.setVerticalBias(R.id.tv_welcome_animation, 0f);

        AutoTransition transition = new AutoTransition();
        transition.setDuration(800);
        transition.setStartDelay(0);
        // Must run before applyTo so the constraint change is captured and animated over 800 ms
        // rather than applied at once.
        TransitionManager.beginDelayedTransition(init_layout2, transition);
        set.applyTo(init_layout2);

        AlphaAnimation backgroundAnimation = new AlphaAnimation(0.0f, 1.0f);
        backgroundAnimation.setDuration(800);
        backgroundAnimation.setRepeatCount(0);
        backgroundAnimation.setStartOffset(ANIMATION_START_OFFSET);
        Animation.AnimationListener endListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { /* do nothing */ }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Recomputes the button from whatever username and password hold now, including
                // values set or typed during the intro. It then makes init_layout2 GONE so the
                // faded layer stops covering main_layout.
                isLoading = false;
                enableSignin(validAccount());
                init_layout2.setClickable(false);
                init_layout2.setVisibility(View.GONE);
                if (callback != null) {
                    callback.tryAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) { /* do nothing */ }
        };

        backgroundAnimation.setFillAfter(true);

        // Fades init_layout2 from 1.0 to 0 over 300 ms starting at 1600 ms, so the set's last
        // child ends at 1900 ms.
        AlphaAnimation align = new AlphaAnimation(1.0f, 0.0f);
        align.setDuration(300);
        align.setRepeatCount(0);
        align.setStartOffset(ANIMATION_DURATION + ANIMATION_START_OFFSET);
        align.setFillAfter(true);

        // Both fades share one set and the listener sits on the set, so onAnimationEnd fires once,
        // after the later fade ends. The true argument makes the children use the set's
        // interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(backgroundAnimation);
        animationSet.addAnimation(align);
        animationSet.setAnimationListener(endListener);

        init_layout2.startAnimation(animationSet);


    }

    private void showErrorMessage(int statusCode, String error) {
        // An empty error hides the text and resets hasError. A null error throws here.
        if (error.isEmpty()) {
            tv_ErrorMessage.setVisibility(View.GONE);
            this.hasError = false;
        } else {
            String message = error;
            // Only two cases get localized text; anything else is shown as received. For example,
            // (403, "Signature expired ...") shows login_expired_time, and (0, "Unable to resolve
            // host x") shows login_network_error. (500, "Unable to resolve host x") shows the raw
            // text, because the status is not 0.
            if (statusCode == 403 && error.startsWith("Signature expired")) {
                message = context.getString(R.string.login_expired_time);
            } else if (statusCode == 0) {
                if (error.startsWith("Unable to resolve host") || error.startsWith("failed to connect to")) {
                    message = context.getString(R.string.login_network_error);
                }
            }

            tv_ErrorMessage.setVisibility(View.VISIBLE);
            tv_ErrorMessage.setText(message);
            this.hasError = true;
        }
    }

    public boolean isTouchLocked() {
        return isLoading;
    }

    public boolean isRememberMe() {
        return rememberMe.isChecked();
    }

    public void clearErrorMessage() {
        // Uses the empty-string path of showErrorMessage to hide the error.
        showErrorMessage(0, "");
    }

    public void showAccountError(String error) {
        // Passes status 0, so host-resolution and connection failures are still mapped to the
        // network message.
        showErrorMessage(0, error);
    }

    public void showSigninError(String error, int statusCode) {
        showErrorMessage(statusCode, error);
    }

    /**
     * button click events start
     */
    public void onFacebookSigninClick() {
        if (callback != null) {
            callback.trySigninFacebook();
        }
    }

    public void onGoogleSigninClick() {
        if (callback != null) {
            callback.trySigninGoogle();
        }
    }

    public void onMelberelSigninClick() {
        if (callback != null) {
            callback.trySigninMelberel();
        }
    }

    public void onCheckboxClick() {
        // post defers the check until after the click is handled, so isChecked reflects the new
        // state. Only unchecking leads to tryForgetAccount.
        rememberMe.post(() -> {
            if (!rememberMe.isChecked())
                callback.tryForgetAccount();
        });
    }

    public void onPasswordTextForget() {
        if (callback != null) {
            callback.tryRetrievePassword();
        }
    }

    public void onAccountCreate() {
        if (callback != null) {
            callback.tryAccountCreate();
        }
    }

    public void onUsernameTextChange(CharSequence charSequence) {
        // Each keystroke updates the copy and re-evaluates the button. The first edit after an
        // error hides it.
        username = charSequence.toString();
        enableSignin(validAccount());
        if (this.hasError) {
            clearErrorMessage();
        }
    }

    public void onPasswordTextChange(CharSequence charSequence) {
        password = charSequence.toString();
        enableSignin(validAccount());
        if (this.hasError) {
            clearErrorMessage();
        }
    }

    public void onPrivacyClick() {
        if (callback != null) {
            callback.tryShowPrivacy();
        }
    }

    public void onTermsOfUseClick() {
        if (callback != null) {
            callback.tryShowTermsOfUse();
        }
    }

    /**
     * button click events end
     */
    public void showLoading(boolean b) {
        // Showing loading also sets the touch lock, swaps the login button for the progress bar,
        // and dims and disables layout_all. Passing false reverses all of these.
        isLoading = b;
        pb_login.setVisibility(b ? View.VISIBLE : View.GONE);
        btn_login.setVisibility(b ? View.GONE : View.VISIBLE);
        layout_all.setAlpha(b ? 0.5f : 1.0f);
        layout_all.setEnabled(!b);
    }

    private void enableSignin(boolean enable) {
        // Returns early when the state is unchanged; this is why enabled must match the button.
        if (enable == this.enabled) {
            return;
        }

        this.enabled = enable;
        if (enable) {
            btn_login.setBackground(context.getResources().getDrawable(R.drawable.corner_create_account_button));
            btn_login.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            btn_login.setBackground(context.getResources().getDrawable(R.drawable.corner_create_account_button_disabled));
            btn_login.setTextColor(context.getResources().getColor(R.color.white_60alpha));
        }
        // setEnabled follows the visual change, so a disabled-looking button also ignores clicks.
        btn_login.setEnabled(enable);
    }

    public void validateSignin() {
        this.enableSignin(this.validAccount());
    }

    public void setBlurLayout(boolean visible) {
        // Hiding the blur drops the foreground and shows main_layout again. Showing it places a
        // blurred snapshot over layout_blur and makes main_layout INVISIBLE, which keeps its
        // space. If the snapshot is null, nothing changes.
        if (!visible) {
            layout_blur.setForeground(null);
            main_layout.setVisibility(View.VISIBLE);

        } else {
            Bitmap bitScreen = getMainLayoutScreenshot();
            if (bitScreen != null) {
                BitmapDrawable dwScreen = new BitmapDrawable(context.getResources(), bitScreen);
                layout_blur.setForeground(dwScreen);
                main_layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void onAccountLoginClick() {
        if (callback != null) {
            // Reads the edit texts directly rather than the cached fields. The local password
            // shadows the field of the same name.
            String account = et_account.getText().toString();
            String password = et_pass.getText().toString();
            callback.trySigninAccount(account, password, rememberMe.isChecked());
        }
    }

    private boolean validAccount() {
        // Both copies must be non-empty. Whitespace counts as content, so " " passes.
        return !password.isEmpty() && !username.isEmpty();
    }

    private Bitmap getMainLayoutScreenshot() {
        RelativeLayout content = main_layout;
        // The snapshot is taken at main_layout's current width and height and then passed to
        // EzmUtils.blur with radius 8.
        Bitmap screenshot = EzmUtils.takeSnapshotOfView(content, content.getWidth(), content.getHeight());
        float radius = 8;
        Bitmap blurredBitmap = EzmUtils.blur(context, screenshot, radius);

        return blurredBitmap;
    }

    /**
     * Unblurred snapshot of layout_all at its current size, returned to the caller.
     */
    public Bitmap getAllLayoutScreenshot() {
        RelativeLayout content = layout_all;
        Bitmap screenshot = EzmUtils.takeSnapshotOfView(content, content.getWidth(), content.getHeight());
        return screenshot;
    }
}
