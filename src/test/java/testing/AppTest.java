package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melberel.melberelCloud.Login.Activity_Login;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import my.util.EzmConfigs;
import standin.StandIns;

/**
 * Base of the job tests: one set of stand-in servers per test class (seeded from stubs/seed.json),
 * the app started by Robolectric as its host starts it, and helpers to wait for the app's
 * background work and to follow the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    public static final String EMAIL = "demo@pelvato.example";
    public static final String PASSWORD = "Demo-pass-1";

    protected static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StandIns.start(Paths.get("stubs/seed.json"));
    }

    @AfterClass
    public static void stopStandIns() {
        standIns.stop();
    }

    /**
     * The app restarts itself with System.exit (EzmApplication.restartApp); while this is on, the
     * exit throws and the app's own catch takes it, so the test JVM goes on. Off again after the class.
     */
    public static void refuseExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit refused in a test");
            }
        });
    }

    @AfterClass
    public static void allowExit() {
        System.setSecurityManager(null);
    }

    /** Runs the main looper, its clock moving, until the condition holds; fails after 60 s (a loaded machine is slow). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle(50);
        }
    }

    /** Runs the main looper for a while of its clock, letting background threads post to it. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The launcher activity of the manifest, started as the host starts it. */
    public static Activity_Login launchLogin() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity_Login login = (Activity_Login) Robolectric.buildActivity(Activity_Login.class, launch).setup().get();
        idle(3000);
        return login;
    }

    /**
     * Signs in with the login screen's own call (the one its login button makes) and returns the
     * screen it opens next, started.
     */
    public static Activity signIn(String email, String password) {
        Activity_Login login = launchLogin();
        login.loginWithTarget(email, password, false, null, null, EzmConfigs.LoginTarget.Product);
        return follow(login);
    }

    /** Signs in as signIn does, but leaves the screen it opens unstarted; returns that screen's intent. */
    public static Intent signInOnly(String email, String password) {
        Activity_Login login = launchLogin();
        login.loginWithTarget(email, password, false, null, null, EzmConfigs.LoginTarget.Product);
        Intent[] next = new Intent[1];
        waitUntil("signed in", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until `from` starts another activity, and starts that one as the host would. */
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil("a screen opened from " + from.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return start(next[0]);
    }

    /** Waits until `from` starts another activity and returns its intent, not starting it. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil("a screen opened from " + from.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /** Starts the activity an intent names, as the host would. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(500);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
