package signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.Login.Activity_TFA;
import com.melberel.melberelCloud.Login.TfaBackupCodeFragment;
import com.melberel.melberelCloud.Login.TfaVerifyCodeFragment;

import org.junit.Test;

import app.databinding.DialogFormBinding;
import standin.CloudServer;
import testing.AppTest;

/** Two-factor verify at login: a 401 asks for the code; the code, or a backup code, finishes the sign-in. */
public class TwoFactorLoginTest extends AppTest {
    static final String TFA_EMAIL = "tfa@pelvato.example";
    static final String SECRET = "JBSWY3DPEHPK3PXP";

    /** Signs in as the two-factor user from the form and returns the code screen it opens. */
    static Activity_TFA askForCode(Activity_Login login) {
        DialogFormBinding form = login.loginPresenter.binding;
        form.nameEdit.setText(TFA_EMAIL);
        form.passwordEdit.setText("Tfa-pass-1");
        tap(form.backButton);
        return (Activity_TFA) start(nextStarted(login));
    }

    static void enterCode(Activity_TFA tfa, String code) {
        TfaVerifyCodeFragment page = (TfaVerifyCodeFragment) tfa.pageHandlers.get(0);
        for (int i = 0; i < 6; i++) {
            page.digitInputs[i].setText(code.substring(i, i + 1));
        }
        tap(page.goButton);
    }

    @Test
    public void codeFromTheAuthenticatorCompletesTheLogin() {
        Activity_Login login = launchLogin();
        Activity_TFA tfa = askForCode(login);
        enterCode(tfa, CloudServer.totp(SECRET, System.currentTimeMillis()));
        shadowOf(login).receiveResult(tfa.getIntent(), shadowOf(tfa).getResultCode(), shadowOf(tfa).getResultIntent());
        Intent next = nextStarted(login);
        assertEquals("com.melberel.melberelCloud.QuariVia.QuariViaActivity", next.getComponent().getClassName());
    }

    @Test
    public void wrongCodeAsksAgainWithTheInvalidNotice() {
        Activity_Login login = launchLogin();
        Activity_TFA tfa = askForCode(login);
        String code = CloudServer.totp(SECRET, System.currentTimeMillis() + 120_000);
        enterCode(tfa, code);
        assertEquals(Activity.RESULT_OK, shadowOf(tfa).getResultCode());
        shadowOf(login).receiveResult(tfa.getIntent(), shadowOf(tfa).getResultCode(), shadowOf(tfa).getResultIntent());
        Activity_TFA again = (Activity_TFA) start(nextStarted(login));
        View invalid = again.findViewById(com.melberel.pelvato.R.id.tv_invalid);
        assertEquals(View.VISIBLE, invalid.getVisibility());
    }

    @Test
    public void backupCodeCompletesTheLogin() {
        Activity_Login login = launchLogin();
        Activity_TFA tfa = askForCode(login);
        tap(((TfaVerifyCodeFragment) tfa.pageHandlers.get(0)).goBackupText);
        showPage(tfa.pager, 1);
        assertEquals(1, tfa.pager.getCurrentItem());
        TfaBackupCodeFragment page = (TfaBackupCodeFragment) tfa.pageHandlers.get(1);
        page.codeInput.setText("11112222");
        tap(page.goButton);
        shadowOf(login).receiveResult(tfa.getIntent(), shadowOf(tfa).getResultCode(), shadowOf(tfa).getResultIntent());
        Intent next = nextStarted(login);
        assertEquals("com.melberel.melberelCloud.QuariVia.QuariViaActivity", next.getComponent().getClassName());
    }
}
