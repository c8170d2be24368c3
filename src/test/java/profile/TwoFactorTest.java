package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.google.gson.JsonObject;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.TFABackupCodeActivity;
import com.melberel.melberelCloud.TFAOverviewActivity;
import com.melberel.melberelCloud.TFARegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.CloudServer;
import testing.AppTest;

/** Two-factor set-up, turning it off and backup codes, from the profile screen's TFA row. */
public class TwoFactorTest extends AppTest {

    static JsonObject demoAccount() {
        return standIns.cloud().state().getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    /** Signs in and opens the TFA overview with the extra UserProfileBinding case 8 puts; TFA is on or off. */
    static TFAOverviewActivity openOverview(boolean tfaOn) {
        demoAccount().addProperty("tfa_enable", false);
        signInOnly(EMAIL, PASSWORD);
        demoAccount().addProperty("tfa_enable", tfaOn);
        TFAOverviewActivity overview = (TFAOverviewActivity) start(new Intent(RuntimeEnvironment.getApplication(),
                TFAOverviewActivity.class).putExtra("PARAMS_SHOW_INTRODUCTION", false));
        waitUntil("the TFA profile", () -> overview.profile != null);
        return overview;
    }

    /** Opens the register screen the way "set up manually" does, with an authenticator app installed. */
    static TFARegisterActivity openRegister(TFAOverviewActivity overview) {
        PackageInfo authenticator = new PackageInfo();
        authenticator.packageName = "com.google.android.apps.authenticator2";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(authenticator);
        tap(overview.manualText);
        return (TFARegisterActivity) follow(overview);
    }

    /** Goes on from the key to the code step, as "Next" does, and types the code. */
    static void enter(TFARegisterActivity register, String code) {
        tap(register.nextButton);
        idle(200);
        for (int i = 0; i < 6; i++) {
            register.codeInputs[i].setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void setUpWithAuthenticatorCode() {
        TFAOverviewActivity overview = openOverview(false);
        assertEquals(View.VISIBLE, overview.activateLayout.getVisibility());
        TFARegisterActivity register = openRegister(overview);
        String secret = demoAccount().get("tfa_secret").getAsString();
        assertEquals(secret, register.codeText.getText().toString());

        enter(register, CloudServer.totp(secret, System.currentTimeMillis()));
        waitUntil("registration done " + standIns.cloud().requests(), register::isFinishing);
        assertTrue(demoAccount().get("tfa_enable").getAsBoolean());
        assertTrue(shadowOf(register).getResultIntent().getBooleanExtra("PARAMS_RESULT_IS_REGISTER", false));
    }

    @Test
    public void wrongCodeShowsErrorAndClearsDigits() {
        TFARegisterActivity register = openRegister(openOverview(false));
        String secret = demoAccount().get("tfa_secret").getAsString();
        String wrong = CloudServer.totp(secret, System.currentTimeMillis()).equals("000000") ? "111111" : "000000";
        enter(register, wrong);
        waitUntil("the error", () -> register.errorText.getVisibility() == View.VISIBLE);
        assertEquals("", register.digit1.getText().toString());
        assertFalse(register.isFinishing());
    }

    @Test
    public void turnOffAndRegenerateBackupCodes() {
        refuseExit();
        TFAOverviewActivity overview = openOverview(true);
        assertEquals(View.VISIBLE, overview.deactivateLayout.getVisibility());

        tap(overview.backupCodeText);
        TFABackupCodeActivity codes = (TFABackupCodeActivity) follow(overview);
        String before = codes.codeText.getText().toString();
        tap(codes.newCodeText);
        waitUntil("new codes", () -> !codes.codeText.getText().toString().equals(before));
        String first = demoAccount().getAsJsonArray("backup_codes").get(0).getAsString();
        assertTrue(codes.codeText.getText().toString().startsWith(first.substring(0, 3) + "  " + first.substring(3, 6)));

        tap(overview.deactivateButton);
        waitUntil("TFA turned off", () -> overview.registered);
        assertFalse(demoAccount().get("tfa_enable").getAsBoolean());
        assertEquals(Activity_Login.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
    }
}
