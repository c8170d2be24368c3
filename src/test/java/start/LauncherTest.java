package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melberel.melberelCloud.Login.Activity_Login;

import org.junit.Test;

import app.databinding.DialogFormBinding;
import testing.AppTest;

/** The start: the manifest's launcher intent opens the login screen, its form shown after the splash. */
public class LauncherTest extends AppTest {
    @Test
    public void launcherIntentShowsLoginForm() {
        Activity_Login login = launchLogin();
        DialogFormBinding form = login.loginPresenter.binding;
        assertEquals(View.GONE, form.contentLayout.getVisibility());
        View[] shown = {form.nameEdit, form.passwordEdit, form.enableCheckBox, form.backButton, form.applyButton,
                form.resetButton, form.dnsLayout, form.portLayout, form.vlanLayout, form.messageText, form.subtitleText};
        for (View view : shown) {
            assertTrue(view + " on screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        assertEquals(login.getString(com.melberel.pelvato.R.string.Create_account), form.applyButton.getText().toString());
    }
}
