package signin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.melberel.melberelCloud.Login.Activity_Login;

import org.junit.Test;

import app.databinding.DialogFormBinding;
import testing.AppTest;

/** Log in with email and password from the launcher's form. */
public class EmailLoginTest extends AppTest {
    @Test
    public void loginButtonSignsInAndOpensOrgHome() {
        Activity_Login login = launchLogin();
        DialogFormBinding form = login.loginPresenter.binding;
        form.nameEdit.setText(EMAIL);
        form.passwordEdit.setText(PASSWORD);
        form.backButton.performClick();
        Activity next = follow(login);
        assertEquals("QuariViaActivity", next.getClass().getSimpleName());
    }
}
