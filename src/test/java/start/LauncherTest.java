package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.LocalConnection.LocalConnectionActivity;
import com.melberel.melberelCloud.Login.Activity_Login;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.databinding.DialogFormBinding;
import testing.AppTest;

/**
 * The start: the manifest's launcher intent opens the login screen, its form shown after the splash;
 * any other first screen of the process makes the application relaunch the launcher.
 */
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

    @Test
    public void anotherFirstScreenRelaunchesTheLauncher() {
        refuseExit();
        // A new process starts with no activities; the static stack still holds an earlier test's.
        EzmApplication.activityStack.clear();
        Activity first = Robolectric.buildActivity(LocalConnectionActivity.class).setup().get();
        Intent relaunch = shadowOf(first).getNextStartedActivity();
        assertEquals(Activity_Login.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(first.isFinishing());
    }
}
