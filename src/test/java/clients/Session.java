package clients;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.melberel.melberelCloud.Login.Activity_Login;

import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmUtils;
import my.util.EzmResultList;
import testing.AppTest;

/** TEMPORARY until QuariViaActivity starts cleanly: signs in, loads the org's hierarchy. */
public final class Session {
    public static void open() {
        Activity_Login login = AppTest.launchLogin();
        login.loginWithTarget(AppTest.EMAIL, AppTest.PASSWORD, false, null, null, EzmConfigs.LoginTarget.Product);
        AppTest.waitUntil("next", () -> shadowOf(login).peekNextStartedActivity() != null);
        boolean[] done = new boolean[1];
        EzmUtils.getOrgHvs("org-1", null, null, new Handler(Looper.getMainLooper()), new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object r) {
                EzmUtils.getOrgIDInfo().setHVList(((EzmResultList) r).list);
                done[0] = true;
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError e) {
                done[0] = true;
            }
        });
        AppTest.waitUntil("hvs", () -> done[0]);
    }

    /** The texts that a view and its descendants show. */
    public static String texts(android.view.View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
