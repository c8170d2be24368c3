package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.databinding.ActivityBinding;
import app.databinding.OverviewBinding;
import my.util.EzmConfigs;
import my.view.ScrollableListItemLayout;
import standin.StandIns;

/**
 * Base of the app tests: one set of stand-in servers per test class (seeded from stubs/seed.json),
 * the app started by Robolectric as its host starts it, and helpers to wait for the app's
 * background work and to follow the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Sets org-1's licence mode ("free", "enterprise") in the cloud stand-in's state, as a seed would hold it. */
    public static void orgLicence(String mode) {
        com.google.gson.JsonObject state = standIns.cloud().state();
        synchronized (state) {
            state.getAsJsonObject("data").getAsJsonArray("/orgs").get(0).getAsJsonObject().addProperty("license_mode", mode);
        }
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

    /**
     * Taps a view as a user would: scrolls it into its window as a user scrolls, then fails unless it
     * is shown and enabled, has a size, lies inside its window, is the top view at its centre (no
     * other view that takes touches or draws a background covers it) and, for a text, shows it whole.
     * As under a finger, the view is pressed while its click runs.
     */
    public static void tap(View view) {
        String name = describe(view);
        if (!view.isShown()) throw new AssertionError(name + " is not shown");
        if (!view.isEnabled()) throw new AssertionError(name + " is disabled");
        idle(0);
        // A screen still laying out its loaded content can move the view after a scroll: as a user
        // does, scroll again until it stays in the window.
        Rect shown = new Rect();
        for (int scrolls = 0; scrolls == 0 || (scrolls < 10 && !inWindow(view, shown)); scrolls++) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle(scrolls == 0 ? 20 : 100);
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError(name + " has no size: " + view.getWidth() + "x" + view.getHeight());
        }
        if (!inWindow(view, shown)) {
            throw new AssertionError(name + " is outside its window: " + shown);
        }
        int[] root = new int[2];
        view.getRootView().getLocationOnScreen(root);
        int x = root[0] + shown.centerX(), y = root[1] + shown.centerY();
        View top = topAt(view.getRootView(), x, y);
        if (top != null && !related(top, view)) {
            throw new AssertionError(name + " is under " + describe(top));
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            Layout layout = text.getLayout();
            if (text.length() > 0 && layout != null) {
                for (int line = 0; line < layout.getLineCount(); line++) {
                    if (layout.getEllipsisCount(line) > 0) throw new AssertionError(name + " shows its text cut: " + text.getText());
                }
                if (layout.getHeight() > text.getHeight() - text.getCompoundPaddingTop() - text.getCompoundPaddingBottom() + 2) {
                    throw new AssertionError(name + " is lower than its text: " + text.getText());
                }
            }
        }
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /**
     * Draws the activity's window for 40 frames, as a display does, the looper running 20 ms of its clock
     * between frames. Robolectric draws nothing by itself; a draw runs each shown view's computeScroll,
     * so slides and scrolls (the drawer, a pager's pages, a row's menu) run to their ends.
     */
    public static void drawFrames(Activity activity) {
        drawFrames(activity.getWindow().getDecorView());
    }

    private static void drawFrames(View window) {
        int[] frames = {0};
        drawUntil(window, "40 frames", () -> ++frames[0] == 40);
    }

    /** Draws the pager's window as drawFrames does until the pager rests on the page `index`. */
    public static void showPage(ViewPager pager, int index) {
        drawUntil(pager.getRootView(), "page " + index + " shown",
                () -> pager.getCurrentItem() == index && pager.getScrollX() == index * pager.getWidth());
    }

    private static void drawUntil(View window, String what, BooleanSupplier done) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        long end = System.currentTimeMillis() + 60_000;
        do {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            window.draw(canvas);
            idle(20);
        } while (!done.getAsBoolean());
    }

    /** The org home's binding: its drawer, and the toolbar and buttons it includes. */
    public static ActivityBinding drawer(Activity home) {
        return DataBindingUtil.getBinding(((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Opens the org home's drawer as a user does, with the toolbar's menu button, and lets it slide open. */
    public static ActivityBinding openDrawer(QuariViaActivity home) {
        ActivityBinding drawer = drawer(home);
        tap(((OverviewBinding) drawer.fabBinding.includedBinding).iconClear);
        drawFrames(home);
        if (!drawer.drawerLayout.isDrawerOpen(drawer.navigationView)) throw new AssertionError("the drawer did not open");
        return drawer;
    }

    /** The row at a position, scrolled into the list as a user scrolls. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Swipes a list row to the left as a user does to uncover the menu behind it, with touches sent to
     * the row's window, and draws the frames of its slide. A first swipe may only close another row's
     * menu: then the user swipes again.
     */
    public static void swipeLeft(View row) {
        View window = row.getRootView();
        for (int tries = 0; tries < 2 && !((ScrollableListItemLayout) row).menuOpen; tries++) {
            int[] at = new int[2];
            row.getLocationInWindow(at);
            float x = at[0] + row.getWidth() * 0.9f, y = at[1] + row.getHeight() / 2f, step = row.getWidth() * 0.08f;
            long time = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int move = 1; move <= 10; move++) {
                window.dispatchTouchEvent(MotionEvent.obtain(time, time + move * 20, MotionEvent.ACTION_MOVE, x - move * step, y, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x - 10 * step, y, 0));
            drawFrames(window);
        }
    }

    /** Whether the view's shown part (put into `shown`) lies in its window, big enough to tap. */
    private static boolean inWindow(View view, Rect shown) {
        View root = view.getRootView();
        return view.getGlobalVisibleRect(shown) && shown.width() >= Math.min(view.getWidth(), 8) && shown.height() >= Math.min(view.getHeight(), 8)
                && shown.left >= 0 && shown.top >= 0 && shown.right <= root.getWidth() && shown.bottom <= root.getHeight();
    }

    /** The top view at a point of the screen that takes touches or draws a background, or null. */
    private static View topAt(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f || view.getScaleX() == 0f || view.getScaleY() == 0f) return null;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = topAt(children.get(i), x, y);
                if (found != null) return found;
            }
        }
        return view.isClickable() || view.isLongClickable() || view.getBackground() != null ? view : null;
    }

    private static boolean related(View a, View b) {
        for (View v = a; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == b) return true;
        for (View v = b; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == a) return true;
        return false;
    }

    private static String describe(View view) {
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id) + text;
    }
}
