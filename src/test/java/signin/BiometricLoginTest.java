package signin;

import static org.junit.Assert.assertEquals;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.view.View;

import com.melberel.melberelCloud.Login.Activity_Login;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;

import my.util.EzmUtils;
import testing.AppTest;

/** Log in with biometrics from the credentials a remembered login saved. */
public class BiometricLoginTest extends AppTest {
    @Test
    public void biometricPromptSignsInWithTheSavedAccount() {
        Context context = RuntimeEnvironment.getApplication();
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                context.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        EzmUtils.setAccountInfo(context, EMAIL, PASSWORD);
        EzmUtils.setBiometricEnable(context, true);
        Activity_Login login = launchLogin();
        assertEquals(View.VISIBLE, login.loginPresenter.binding.helpButton.getVisibility());
        tap(login.loginPresenter.binding.helpButton);
        waitUntil("the system prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals("com.melberel.melberelCloud.QuariVia.QuariViaActivity",
                nextStarted(login).getComponent().getClassName());
        assertEquals(EMAIL, login.loginPresenter.emailField.getText().toString());
    }
}
