package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.melberel.melberelCloud.Login.Activity_CreateAccount;
import com.melberel.melberelCloud.Login.Activity_CreateAccount_OAuth;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.Login.CreateAccountFragment;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ForgotPasswordDialog;
import my.util.EzmUtils;
import standin.CloudServer;
import testing.AppTest;

/** Create an account (email, or a third-party token), reset a password, a first login with no org. */
public class AccountTest extends AppTest {
    static boolean hasAccount(String email) {
        synchronized (standIns.cloud().state()) {
            for (JsonElement account : standIns.cloud().state().getAsJsonArray("accounts")) {
                if (email.equals(account.getAsJsonObject().get("email").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean received(String method, String path) {
        for (CloudServer.Recorded request : standIns.cloud().requests()) {
            if (request.method.equals(method) && request.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void createAccountWithEmailFillsTheLoginForm() {
        Activity_Login login = launchLogin();
        tap(login.loginPresenter.binding.applyButton);
        Intent request = nextStarted(login);
        Activity_CreateAccount signUp = (Activity_CreateAccount) start(request);
        ((EditText) signUp.findViewById(R.id.et_mail)).setText("created@pelvato.example");
        tap(signUp.findViewById(R.id.btn_register));
        showPage(signUp.viewPager, 1);
        CreateAccountFragment page = (CreateAccountFragment) signUp.getSupportFragmentManager().getFragments().get(1);
        app.databinding.SignupFormBinding binding = androidx.databinding.DataBindingUtil.getBinding(page.getView());
        binding.executePendingBindings();
        binding.usernameInput.setText("Cora");
        binding.emailInput.setText("Created");
        binding.passwordInput.setText("Created-pass-1");
        binding.confirmInput.setText("Created-pass-1");
        tap(binding.submitButton);
        waitUntil("the success dialog", () -> signUp.regularDialog != null);
        assertTrue(hasAccount("created@pelvato.example"));
        tap(signUp.regularDialog.positiveButton);
        shadowOf(login).receiveResult(request, shadowOf(signUp).getResultCode(), shadowOf(signUp).getResultIntent());
        assertEquals("created@pelvato.example", login.loginPresenter.emailField.getText().toString());
        assertEquals("Created-pass-1", login.loginPresenter.passwordField.getText().toString());
    }

    @Test
    public void leavingSignUpDuringTheEmailCheckDropsItsReply() throws Exception {
        Activity_Login login = launchLogin();
        tap(login.loginPresenter.binding.applyButton);
        org.robolectric.android.controller.ActivityController<Activity_CreateAccount> signUp =
                org.robolectric.Robolectric.buildActivity(Activity_CreateAccount.class, nextStarted(login)).setup();
        idle(500);
        ((EditText) signUp.get().findViewById(R.id.et_mail)).setText(EMAIL);
        int before = standIns.cloud().requests().size();
        // The stand-in answers only when the lock is free, so the reply comes after the screen is gone.
        synchronized (standIns.cloud().state()) {
            tap(signUp.get().findViewById(R.id.btn_register));
            waitUntil("the email check", () -> standIns.cloud().requests().stream().skip(before).anyMatch(r -> r.path.equals("/user/auth")));
            signUp.pause().stop().destroy();
        }
        Thread.sleep(1000);
        idle(100);
    }

    @Test
    public void createAccountFromAFacebookTokenThenSignsIn() {
        Activity_Login login = launchLogin();
        String token = standIns.cloud().issueProviderToken("facebook", "new@pelvato.example", "Facebook-pass-1");
        Activity_Login.startCreateAccount(login, EzmUtils.SigninType.Facebook, token, "new@pelvato.example");
        Intent request = nextStarted(login);
        Activity_CreateAccount_OAuth signUp = (Activity_CreateAccount_OAuth) start(request);
        assertEquals("new@pelvato.example", signUp.accountView.getText().toString());
        assertEquals(String.format(signUp.getString(R.string.SignUpSocialMessage), "Facebook"), signUp.signupInfoView.getText().toString());
        tap(signUp.regionView);
        Dialog regions = ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) regions.findViewById(R.id.picker_month)).setValue(1);
        tap(regions.findViewById(R.id.tv_apply));
        assertEquals("Canada", signUp.regionView.getText().toString());
        tap(signUp.signupButton);
        waitUntil("the sign-up result", signUp::isFinishing);
        assertTrue(hasAccount("new@pelvato.example"));
        assertTrue(standIns.cloud().requests().stream().anyMatch(r -> r.path.equals("/users/facebook") && r.body.contains("\"Canada\"")));
        shadowOf(login).receiveResult(request, shadowOf(signUp).getResultCode(), shadowOf(signUp).getResultIntent());
        nextStarted(login);
        assertTrue(received("GET", "/user/auth/facebook"));
    }

    @Test
    public void forgotPasswordSendsTheResetRequest() {
        Activity_Login login = launchLogin();
        tap(login.loginPresenter.binding.resetButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_email)).setText(EMAIL);
        tap(dialog.findViewById(R.id.tv_positive));
        waitUntil("the reset request", () -> !login.loginPresenter.loading);
        assertTrue(received("GET", "/user/password/forgetting") || received("POST", "/user/password/forgetting"));
        assertEquals(login.loginPresenter.errorText.getText().toString(), View.GONE, login.loginPresenter.errorText.getVisibility());

        tap(login.loginPresenter.binding.resetButton);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.et_email)).setText("nobody@pelvato.example");
        tap(again.findViewById(R.id.tv_positive));
        waitUntil("the error", () -> login.loginPresenter.errorShown);
        assertEquals("User not found", login.loginPresenter.errorText.getText().toString());
    }

    @Test
    public void firstLoginWithNoOrgCreatesADefaultOrgAndNetwork() {
        Activity_Login login = launchLogin();
        login.loginWithTarget("noorg@pelvato.example", "Noorg-pass-1", false, null, null, my.util.EzmConfigs.LoginTarget.Product);
        String[] opened = new String[1];
        waitUntil("the org home", () -> {
            Intent next = shadowOf(login).getNextStartedActivity();
            opened[0] = next == null ? opened[0] : next.getComponent().getClassName();
            return opened[0] != null && opened[0].endsWith(".QuariViaActivity");
        });
        long orgs = standIns.cloud().requests().stream().filter(r -> r.method.equals("POST") && r.path.equals("/orgs")).count();
        assertEquals(1, orgs);
        assertTrue(standIns.cloud().requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.matches("/orgs/[^/]+/hvs/[^/]+/networks") && r.body.contains("Taiwan")));
    }
}
