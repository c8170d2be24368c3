package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.UserProfile.ChangePasswordActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Changing the password, on the screen the profile's password row opens. */
public class ChangePasswordTest extends AppTest {

    static ChangePasswordActivity open() {
        signInOnly(EMAIL, PASSWORD);
        ChangePasswordActivity screen = (ChangePasswordActivity) start(
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class));
        assertEquals("", screen.oldPassInput.getText().toString());
        screen.oldPassInput.setText(PASSWORD);
        return screen;
    }

    static String password() {
        return standIns.cloud().state().getAsJsonArray("accounts").get(0).getAsJsonObject().get("password").getAsString();
    }

    @Test
    public void changesPasswordAndAsksToLogOut() {
        ChangePasswordActivity screen = open();
        screen.newPassInput.setText("New-pass-22");
        screen.confirmPassInput.setText("New-pass-22");
        tap(screen.saveView);
        waitUntil("the change", screen::isFinishing);
        assertEquals("New-pass-22", password());
        assertEquals(10001, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("PARAM_IS_LOGOUT", false));
        standIns.cloud().state().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("password", PASSWORD);
    }

    @Test
    public void mismatchedOrShortPasswordShowsTheCodesMessage() {
        ChangePasswordActivity screen = open();
        screen.newPassInput.setText("New-pass-22");
        screen.confirmPassInput.setText("New-pass-23");
        tap(screen.saveView);
        assertEquals(View.VISIBLE, screen.errorView.getVisibility());
        assertEquals(screen.getString(R.string.PasswordnorMatchMessage), screen.errorView.getText().toString());

        screen.newPassInput.setText("short");
        screen.confirmPassInput.setText("short");
        tap(screen.saveView);
        assertEquals(screen.getString(R.string.PasswordInvalidMessage), screen.errorView.getText().toString());
        assertEquals(PASSWORD, password());
    }
}
