package signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.pelvato.R;

import org.junit.Test;

import app.databinding.DialogFormBinding;
import testing.AppTest;

/** Log in with email and password from the launcher's form; the form's checks; its legal links. */
public class EmailLoginTest extends AppTest {
    @Test
    public void loginButtonSignsInAndOpensOrgHome() {
        Activity_Login login = launchLogin();
        DialogFormBinding form = login.loginPresenter.binding;
        form.nameEdit.setText(EMAIL);
        form.passwordEdit.setText(PASSWORD);
        tap(form.backButton);
        Intent next = nextStarted(login);
        assertEquals("com.melberel.melberelCloud.QuariVia.QuariViaActivity", next.getComponent().getClassName());
    }

    @Test
    public void badInputShowsTheFormsMessageAndAWrongPasswordTheServers() {
        Activity_Login login = launchLogin();
        DialogFormBinding form = login.loginPresenter.binding;
        form.nameEdit.setText("not-an-email");
        form.passwordEdit.setText(PASSWORD);
        tap(form.backButton);
        assertEquals(login.getString(R.string.login_invalid_username), form.titleText.getText().toString());

        form.nameEdit.setText(EMAIL);
        form.passwordEdit.setText("Wrong-pass-1");
        tap(form.backButton);
        waitUntil("the server's error", () -> form.titleText.getVisibility() == View.VISIBLE);
        assertEquals("Incorrect email or password", form.titleText.getText().toString());
        assertEquals(View.VISIBLE, form.backButton.getVisibility());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        Activity_Login login = launchLogin();
        DialogFormBinding form = login.loginPresenter.binding;
        tap(form.messageText);
        Intent terms = shadowOf(login).getNextStartedActivity();
        tap(form.subtitleText);
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://www.vendor.example/terms-of-use", terms.getDataString());
        assertEquals("https://www.vendor.example/privacy-policy", privacy.getDataString());
    }
}
